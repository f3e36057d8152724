// Stand-in: the face verification SDK (FaceVerifyStatus).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
}
