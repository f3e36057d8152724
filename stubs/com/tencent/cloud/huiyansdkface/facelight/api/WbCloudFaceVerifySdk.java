// Stand-in: the face verification SDK (WbCloudFaceVerifySdk).
package com.tencent.cloud.huiyansdkface.facelight.api;

public class WbCloudFaceVerifySdk {
}
