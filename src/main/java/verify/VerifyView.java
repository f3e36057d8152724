package verify;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CustomServerResponse;

/** The real-name screen: the name and ID number typed in, and what the certify steps hand back. */
public interface VerifyView extends MvpView {
    String getRealName();

    String getIdCardNumber();

    void showErrorDialog(int resCode, String errorMsg);

    /** The server opened a certification: the face check runs with the second id. */
    void startFaceVerify(String certifyIdLeft, String certifyIdRight);

    void onVerifySuccess();

    void onVerifyFailed(String errorMsg);

    void onCustomServerLoaded(CustomServerResponse serverResponse);

    void onVerifyClosed();
}
