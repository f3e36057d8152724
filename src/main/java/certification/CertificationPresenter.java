/*
 * Presenter for real-person certification that reports each outcome to CertificationView.
 * uploadHeadFile and uploadCertificationFile push a file through CosUploader and return its URL.
 * uploadHead opens a face check order from a base64 avatar and hands the order's JSON to
 * startFaceVerify. postFaceVerifyResult reports the check with its order details and returns the
 * server's JSON verdict, and submit sends the gathered params for review. Every callback that
 * reaches the view first checks that the view is still attached.
 */
package certification;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.io.File;
import java.util.List;

import app.analytics.CosUploader;

/** Real-person certification: uploads the avatar and photo, submits them, or runs the face check. */
public class CertificationPresenter extends BasePresenter<CertificationView> {
    public static final int ACTION_FACE_ORDER = 536;
    public static final int ACTION_FACE_RESULT = 537;
    public static final int ACTION_SUBMIT = 538;

    /**
     * Typed response, so the network layer parses the body as a JSON object.
     */
    public static class JsonResponse extends BaseResponse<JsonObject> {
    }

    /**
     * Flattens the body to a JSON string, giving "{}" when it is absent, so the view always gets
     * text it can parse.
     */
    private String json(JsonResponse response) {
        return response.getResponseBean() == null ? "{}" : response.getResponseBean().toString();
    }

    /** Opens a face check order for the avatar's face. */
    public void uploadHead(LifecycleOwner owner, String headImageBase64) {
        // The base64 avatar goes as a single value named sourcePhotoStr rather than in a params
        // map.
        NetUtils.requestRechargeData(owner, ACTION_FACE_ORDER, "sourcePhotoStr", headImageBase64, JsonResponse.class,
                new HttpCallback<JsonResponse>() {
                    @Override
                    public void onSuccess(JsonResponse response) {
                        if (isViewAttached()) mvpView.startFaceVerify(json(response));
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        if (isViewAttached()) mvpView.onSubmitFail(errMsg);
                    }
                });
    }

    public void uploadHeadFile(File file) {
        upload(file, true);
    }

    public void uploadCertificationFile(File file) {
        upload(file, false);
    }

    /**
     * head chooses which view callback gets the URL: onHeadImageUrl for the avatar,
     * onCertificationImageReady for the photo.
     */
    private void upload(File file, boolean head) {
        CosUploader.getInstance().uploadFile(file, new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                if (!isViewAttached()) return;
                if (head) mvpView.onHeadImageUrl(url);
                else mvpView.onCertificationImageReady(url);
            }

            // The list form of the result is ignored, because each call here uploads one file.
            @Override
            public void cosUploadSuccess(List<String> urls) {
            }

            @Override
            public void cosUploadFail() {
                // Either upload failing reaches the view through onSubmitFail, the same path as a
                // failed face order.
                if (isViewAttached()) mvpView.onSubmitFail("图片上传失败");
            }
        });
    }

    /** Sends the avatar and the photo for review. */
    public void submit(LifecycleOwner owner, ArrayMap<String, Object> params) {
        NetUtils.requestRechargeData(owner, ACTION_SUBMIT, "", params, JsonResponse.class, new HttpCallback<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse response) {
                if (isViewAttached()) mvpView.onFaceVerifySuccess();
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // The code is passed on so the view can tell failures apart, for example 1002.
                if (isViewAttached()) mvpView.onFaceVerifyFail(code, errMsg);
            }
        });
    }

    /** Hands the face check's outcome to the server, which answers the verdict. */
    public void postFaceVerifyResult(LifecycleOwner owner, WbFaceVerifyResult result, String faceId, String orderNo, String headImageUrl) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("faceId", faceId);
        params.put("orderNo", orderNo);
        params.put("headImgUrl", headImageUrl);
        // From the SDK result, only its success flag is sent; the server's reply carries the
        // verdict.
        params.put("success", result.isSuccess());
        NetUtils.requestRechargeData(owner, ACTION_FACE_RESULT, "", params, JsonResponse.class, new HttpCallback<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse response) {
                if (isViewAttached()) mvpView.onCertificationResult(json(response));
            }

            @Override
            public void onFailure(int code, String errMsg) {
                if (isViewAttached()) mvpView.onShowMessage(errMsg);
            }
        });
    }
}
