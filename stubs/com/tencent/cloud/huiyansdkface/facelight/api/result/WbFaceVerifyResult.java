// Stand-in: the face verification SDK (WbFaceVerifyResult).
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
}
