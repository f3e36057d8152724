// Stand-in: the face verification SDK (WbCloudFaceVerifyLoginListener).
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

public class WbCloudFaceVerifyLoginListener {
}
