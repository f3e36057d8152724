package mvp;

import com.zy.gamapp.base.MvpView;

import java.util.List;

/** What the voice-greeting recorder hears from its presenter. */
public interface InterviewView extends MvpView {
    void networkError(int errorCode, String errorMessage);

    void onError(int code);

    void onGreetExamplesLoaded(List<String> list);

    boolean isNetworkConnected();

    void showLoading(String... args);

    void showMessage(int resId);

    void showKeyBoard();

    void hideKeyboard();

    /** The recording was saved. */
    void onSuccess();
}
