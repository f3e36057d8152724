package certification;

import com.zy.gamapp.base.MvpView;

/** What the real-person certification screen hears from its presenter. */
public interface CertificationView extends MvpView {
    void onHeadImageUrl(String url);

    void onCertificationImageReady(String certificationImgUrl);

    /** The face check's verdict: authStatus, reason, reasonImg. */
    void onCertificationResult(String json);

    void onShowMessage(String message);

    /** The photos were submitted for review. */
    void onFaceVerifySuccess();

    /** The submission was refused (1002: the photo was used before). */
    void onFaceVerifyFail(int code, String tip);

    void onSubmitFail(String reason);

    /** The face check's order: faceId, orderNo, sign, nonce. */
    void startFaceVerify(String verifyResult);
}
