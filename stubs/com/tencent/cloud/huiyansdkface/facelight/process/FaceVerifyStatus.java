// Stand-in: the face verification SDK; no verification service here, so every attempt is refused.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
