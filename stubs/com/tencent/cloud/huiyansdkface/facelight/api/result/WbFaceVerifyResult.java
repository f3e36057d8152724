// Stand-in: the face verification SDK; no verification service here, so every attempt is refused.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceVerifyResult implements Serializable {
    private boolean isSuccess;
    private WbFaceError error;

    public boolean isSuccess() { return isSuccess; }

    public void setIsSuccess(boolean success) { this.isSuccess = success; }

    public WbFaceError getError() { return error; }

    public void setError(WbFaceError error) { this.error = error; }
}
