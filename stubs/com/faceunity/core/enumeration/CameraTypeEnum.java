// Stand-in: beauty SDK camera API choice.
package com.faceunity.core.enumeration;

public enum CameraTypeEnum {
    CAMERA1,
    CAMERA2
}
