/*
 * View contract the home presenter drives, grouping the screen's reactions to tab changes, login
 * and token state, notices and toasts, live-room and call events, sign-in tasks, update checks,
 * bans and user guidance.
 */
package app.home;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.BannedRecord;
import com.zy.gamapp.model.responseBean.CheckTokenBean;
import com.zy.gamapp.model.responseBean.CheckUpdateResponse;
import com.zy.gamapp.model.responseBean.DiallingResponse;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.model.responseBean.PushCallResponse;
import com.zy.gamapp.model.responseBean.SignInResponse;
import com.zy.gamapp.model.responseBean.UserFateResponse;
import com.zy.gamapp.model.responseBean.UserGuideBean;

import java.util.List;

public interface HomeView extends MvpView {

    void onTabSwitch(int index);

    void onLogout();

    void onLoginExpired();

    /**
     * Receives the failure text as a plain string, whereas onCheckToken gets the parsed token
     * bean.
     */
    void onTokenFailed(String content);

    void onCheckToken(CheckTokenBean checkTokenBean);

    void showNotice(String content);

    void showToast(String toast);

    void onRefresh();

    void onLiveRoomInfo(LiveRoomResponse body);

    void updateUnread(int number);

    /**
     * The position and room id travel alongside the dialling response rather than inside it.
     */
    void onDialling(DiallingResponse body, int position, String roomId);

    void onSignIn(SignInResponse data);

    /**
     * Invitation details arrive as separate values instead of a response object.
     */
    void onCallInvite(String roomId, String callId, int signMoney, String faceUrl, boolean videoEnable);

    void onCheckUpdate(CheckUpdateResponse body);

    void onPushCall(PushCallResponse body);

    void onBanned(BannedRecord body);

    /**
     * Receives only the inner list of fates, not the whole fate response.
     */
    void onUserFates(List<UserFateResponse.UserFate> list);

    /**
     * Takes just the day-task part of a sign-in response, plus a flag passed through from the
     * caller.
     */
    void onDaySignTask(SignInResponse.DaySignTasksBean daySignTasksBean, boolean isCheckReal);

    void showRealNameDialog();

    void onUserGuide(UserGuideBean data);
}
