package app.nickname;

/** The phone-number login screen as its presenter reports to it. */
public interface PhoneLoginView extends LoginView {
    void onSendCodeSuccess();

    void onSendCodeFailed(String message);

    void onRegisterSuccess();

    void onRegisterFailed(String errorMsg);

    void onLoginRequest();

    String getVerifyCode();

    String getPhone();

    @Override
    default void onLogout() {
    }
}
