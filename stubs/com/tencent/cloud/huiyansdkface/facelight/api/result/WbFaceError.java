// Stand-in: the face verification SDK (WbFaceError).
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError {
}
