// Stand-in: beauty SDK's AI processor kinds (none run here).
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
}
