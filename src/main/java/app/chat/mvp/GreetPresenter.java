/*
 * Backs a greeting screen by fetching the user's saved voice, word and photo messages and a set of
 * flirt lines, and pushing each result into the ChatView. It also keeps a map of the messages the
 * user has picked, and stores per-user default choices for each of the three kinds. It sends the
 * greeting for a list of target users, with an analytics event before the request and another
 * after it resolves. The list helpers keep at most one item flagged as playing or checked and tell
 * the adapter which rows to redraw.
 */
package app.chat.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.FlirtResponse;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsTracker;

public class GreetPresenter extends BasePresenter<ChatView> {
    public static final String TAG = "mm1lM11M";
    public static final String VOICE_KEY = "key_voice";
    public static final String WORD_KEY = "key_word";
    public static final String PHOTO_KEY = "key_photo";


    /**
     * Keyed by the id passed to putMessage, so putting the same id again replaces the earlier
     * bean. getMessages hands out this same map, so changes made by callers are what checkSelected
     * later sees.
     */
    public Map<String, FastMessageBean> selectedMessages = new HashMap<>();


    @Override
    public void handleApiError(Exception e) {
    }


    /**
     * One response carries all three lists. Voices go to showTopFastMessages, words to
     * showFastMessages and photos to showSearchResults. On failure only the server message is
     * shown.
     */
    public void loadUserSendData(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner, 59, RecordResponse.class, new HttpCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse baseResponse) {
                mvpView.showTopFastMessages(baseResponse.getResponseBean().getUserSendVoices());
                mvpView.showFastMessages(baseResponse.getResponseBean().getUserSendWords());
                mvpView.showSearchResults(baseResponse.getResponseBean().getUserSendPhotos());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    /**
     * hideLoading runs in all three outcomes, so a loading indicator started by the caller is
     * always dismissed. A server failure runs the base handling first and then shows a fixed
     * message instead of the server's text.
     */
    public void loadFlirtLines(LifecycleOwner owner) {
        NetUtils.requestChatClass(owner, 55, FlirtResponse.class, new HttpCallback<FlirtResponse>() {
            @Override
            public void onSuccess(FlirtResponse baseResponse) {
                mvpView.hideLoading();
                mvpView.showFlirt(baseResponse.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.showMessage("服务器请求失败");
                mvpView.hideLoading();
            }
        });
    }


    public boolean isAllowed(String id) {
        return true;
    }

    public void putMessage(String id, FastMessageBean messageBean) {
        selectedMessages.put(id, messageBean);
    }


    /**
     * Settings live in an SPUtils store named by the current user id, so each account keeps its
     * own defaults. Each getter returns -2 when nothing has been stored under its key yet.
     */
    public int getDefaultVoiceSetting() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_is_greet_default_voice", -2);
    }


    public void setDefaultVoiceSetting(int default_setting) {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_voice", default_setting);
    }

    public void setDefaultWordSetting(int default_setting) {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_word", default_setting);
    }

    public int getDefaultWordSetting() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_is_greet_default_word", -2);
    }

    public void setDefaultPhotoSetting(int default_setting) {
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_photo", default_setting);
    }

    public int getDefaultPhotoSetting() {
        return SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("sp_is_greet_default_photo", -2);
    }

    public Map<String, FastMessageBean> getMessages() {
        return selectedMessages;
    }

    public void removeMessage(String id) {
        selectedMessages.remove(id);
    }

    /**
     * Clears the play flag on every row and notifies each row that had it set, then sets the flag
     * on messageBean and notifies its row if an item with the same id is found. For example, with
     * rows [A playing, B, C] and C passed in, row 0 is cleared and notified, then C is set and row
     * 2 is notified. Passing null just stops all playback flags. Each list item must be non-null
     * with a non-null id, because the loop reads both without a check.
     */
    public void setPlaying(BaseQuickAdapter adapter, List<FastMessageBean> messageList, FastMessageBean messageBean) {
        int currentPir = -1;
        for (int i = 0; i < messageList.size(); i++) {

            FastMessageBean oldMessage = messageList.get(i);
            if (oldMessage.isPlay()) {
                oldMessage.setPlay(false);
                adapter.notifyItemChanged(i);
            }
            // The flag is set on the passed object itself. If that object is not the list's own
            // instance, the row found by id is redrawn without its flag changing.
            if (messageBean != null && oldMessage.getId().equals(messageBean.getId())) {
                currentPir = i;
            }

        }
        if (messageBean != null) {
            messageBean.setPlay(true);
        }
        if (currentPir != -1) {
            adapter.notifyItemChanged(currentPir);
        }
    }

    /**
     * Uses the same single-selection pattern as setPlaying, but for the check flag. If the chosen
     * bean was already checked, its row is cleared and notified inside the loop, then checked
     * again and notified a second time.
     */
    public void setCheckedMessage(BaseQuickAdapter adapter, List<FastMessageBean> messageList, FastMessageBean messageBean) {
        int currentPir = -1;
        for (int i = 0; i < messageList.size(); i++) {
            FastMessageBean oldMessage = messageList.get(i);
            if (oldMessage.isCheck()) {
                oldMessage.setCheck(false);
                adapter.notifyItemChanged(i);
            }
            if (messageBean != null && oldMessage.getId().equals(messageBean.getId())) {
                currentPir = i;
            }
        }
        if (messageBean != null) {
            messageBean.setCheck(true);
        }
        if (currentPir != -1) {
            adapter.notifyItemChanged(currentPir);
        }
    }

    // Picks one message with status 1 from the list, or null if there is none
    public FastMessageBean getRandomMessage(List<FastMessageBean> messages) {
        List<FastMessageBean> availableMessages = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            FastMessageBean messageBean = messages.get(i);
            if (messageBean != null && messageBean.getStatus() == 1) {
                availableMessages.add(messageBean);
            }
        }
        // The value from randomInt(size) is used directly as an index into the filtered list. With
        // statuses [1, 0, 1], only the first and third beans can be returned.
        return !availableMessages.isEmpty()
                ? availableMessages.get(CommonUtils2.randomInt(availableMessages.size()))
                : null;
    }

    /**
     * Returns the first bean whose status is 1 and whose id matches. A bean with the right id but
     * any other status is skipped, so the result is null exactly when no usable match exists.
     */
    public FastMessageBean findById(List<FastMessageBean> messages, String mSelectedVoiceId) {
        FastMessageBean messageBean;
        for (int i = 0; i < messages.size(); i++) {
            messageBean = messages.get(i);
            if (messageBean != null && messageBean.getStatus() == 1 && messageBean.getId().equals(mSelectedVoiceId)) {
                return messageBean;
            }
        }
        return null;
    }

    /**
     * Returns false and shows a short toast when nothing has been put into selectedMessages.
     */
    public boolean checkSelected() {
        if (selectedMessages.isEmpty()) {
            ToastUtil.toastShortMessage("请选择搭讪方式");
            return false;
        }
        return true;
    }

    /**
     * The first analytics event is sent before the request with an empty result field. The
     * completion events reuse the same labels and put "success" or "error=" plus the message in
     * that field. toUserId.toString() formats the list, for example [12, 34].
     */
    public void sayHello(LifecycleOwner owner, List<Integer> toUserId, List<Integer> userSendVoiceIds, int type) {
        //发送埋点
        AnalyticsTracker.getInstance().sendEventWithExtras(App.getSdkContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG,
                UserInfo.getInstance().getUserId(), toUserId.toString(), "click", "");

        // content is always sent empty. The message choice travels only as the ids in
        // userSendVoiceIds, together with type.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("toUserIds", toUserId);
        arrayMap.put("userSendVoiceIds", userSendVoiceIds);
        arrayMap.put("type", type);
        arrayMap.put("content", "");
        NetUtils.requestLiveResponse(owner, 56, "sayHello", arrayMap, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mvpView.showEmpty();
                AnalyticsTracker.getInstance().sendEventWithExtras(App.getSdkContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG,
                        UserInfo.getInstance().getUserId(), toUserId.toString(), "click", "success");
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showSendError(code, msg);
                AnalyticsTracker.getInstance().sendEventWithExtras(App.getSdkContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG,
                        UserInfo.getInstance().getUserId(), toUserId.toString(), "click", "error=" + msg);
            }

            // A server failure runs the base handling and then only hides loading. Unlike
            // onFailure, it sends no analytics event and calls no error callback.
            @Override
            public void onServerFailure(int code, String msg) {
                super.onServerFailure(code, msg);
                mvpView.hideLoading();
            }
        });
    }
}
