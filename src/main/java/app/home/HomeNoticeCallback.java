/*
 * Dialog callback for the home screen: a result is cast to a String and sent as a message through
 * the activity, while show and cancel are routed to the shared dispatcher with this callback.
 */
package app.home;

import com.zy.gamapp.ui.home.HomeActivity;

import callback.CallbackDispatcher;
import callback.DialogCallback;

public final class HomeNoticeCallback implements DialogCallback {

    public final HomeActivity activity;

    public HomeNoticeCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onShow() {
        CallbackDispatcher.dispatchShow(this);
    }

    @Override
    public final void onResult(Object data) {
        HomeActivity.sendMessageTo(activity, (String) data);
    }

    @Override
    public void cancel() {
        CallbackDispatcher.cancel(this);
    }
}
