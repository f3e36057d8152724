/*
 * Popup-queue callback for the home screen: a result is cast to a List and shown as a fate list in
 * the activity, while both dismissal and cancellation remove this callback from the popup queue.
 */
package app.home;

import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamlib.base.popmanager.PopupCallback;
import com.zy.gamlib.base.popmanager.PopupQueue;

import java.util.List;

public final class HomePopCallback implements PopupCallback {

    public final HomeActivity activity;

    public HomePopCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        PopupQueue.dequeue(this);
    }

    @Override
    public final void onResult(Object data) {
        HomeActivity.showFateListOf(activity, (List) data);
    }

    @Override
    public void cancel() {
        PopupQueue.dequeue(this);
    }
}
