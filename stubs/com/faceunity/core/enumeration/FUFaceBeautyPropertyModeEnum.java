// Stand-in: beauty SDK's face beauty property mode enum.
package com.faceunity.core.enumeration;

public enum FUFaceBeautyPropertyModeEnum {
    MODE1, MODE2, MODE3
}
