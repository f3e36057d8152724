package com.zy.gamapp.ui.chat.chat;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.zy.gamapp.model.responseBean.ChatSquareMembersResponse;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * The chat pages' entry reports: a page tells the server its entry button (scene) was shown or
 * clicked; the reply to a show holds the scene's task entries, which getSceneTasks hands on.
 * Action 245 on the /ac path is this build's own number (no other caller names one).
 */
public class ChatSquareViewModel extends ViewModel {
    public static final int ACTION_SCENE_EVENT = 245;

    /** The task entries of a scene as the server sends them. */
    public static class SceneTasksResponse extends BaseResponse<List<Conf>> {
    }

    private final MutableLiveData<List<Conf>> sceneTasks = new MutableLiveData<>();

    /** Action 601 {familyId, page, size}: a page of a chat square's members; 602 {familyId, searchKey}: the members found. */
    public static final int ACTION_SQUARE_MEMBERS = 601;
    public static final int ACTION_SEARCH_SQUARE_MEMBERS = 602;
    public static final int MEMBER_PAGE_SIZE = 20;

    public static class SquareMembersResponse extends BaseResponse<ChatSquareMembersResponse> {
    }

    private final MutableLiveData<ChatSquareMembersResponse> squareMembersData = new MutableLiveData<>();
    private final MutableLiveData<ChatSquareMembersResponse> searchMembersData = new MutableLiveData<>();
    private int memberPage = 1;
    private boolean moreMembers = true;

    public MutableLiveData<ChatSquareMembersResponse> getSquareMembersData() {
        return squareMembersData;
    }

    public MutableLiveData<ChatSquareMembersResponse> getSearchMembersData() {
        return searchMembersData;
    }

    /** Whether the last page of members was full, so a next one may follow. */
    public boolean hasMore() {
        return moreMembers;
    }

    /** Asks for the next page of the square's members; it arrives in getSquareMembersData (empty on failure). */
    public void loadSquareMembers(int familyId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        params.put("page", memberPage++);
        params.put("size", MEMBER_PAGE_SIZE);
        requestMembers(ACTION_SQUARE_MEMBERS, params, squareMembersData, true);
    }

    /** Searches the square's members by key; the result arrives in getSearchMembersData. */
    public void searchSquareMembers(int familyId, String key) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        params.put("searchKey", key);
        requestMembers(ACTION_SEARCH_SQUARE_MEMBERS, params, searchMembersData, false);
    }

    private void requestMembers(int action, Map<String, Object> params, MutableLiveData<ChatSquareMembersResponse> target, boolean paged) {
        NetUtils.requestChatData(this, action, "", params, SquareMembersResponse.class, new HttpCallback<SquareMembersResponse>() {
            @Override
            public void onSuccess(SquareMembersResponse response) {
                ChatSquareMembersResponse page = response == null || response.getResponseBean() == null
                        ? new ChatSquareMembersResponse() : response.getResponseBean();
                if (paged) {
                    List<?> members = page.getFamilySquareMembers();
                    moreMembers = members != null && members.size() >= MEMBER_PAGE_SIZE;
                }
                target.postValue(page);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (paged) memberPage--;
                target.postValue(new ChatSquareMembersResponse());
            }
        });
    }

    public LiveData<List<Conf>> getSceneTasks() {
        return sceneTasks;
    }

    /** Reports that the scene was shown; its task entries arrive in getSceneTasks. */
    public void reportEvent(String scene) {
        NetUtils.requestAcData(this, ACTION_SCENE_EVENT, eventParams(scene, "show"), SceneTasksResponse.class,
                new HttpCallback<SceneTasksResponse>() {
                    @Override
                    public void onSuccess(SceneTasksResponse response) {
                        if (response != null && response.getResponseBean() != null) {
                            sceneTasks.postValue(response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /** Reports a click on the scene's entry. */
    public void reportClickEvent(String scene) {
        NetUtils.requestAcData(this, ACTION_SCENE_EVENT, eventParams(scene, "click"), BaseResponse.class,
                new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    private static Map<String, Object> eventParams(String scene, String eventType) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", scene);
        params.put("eventType", eventType);
        return params;
    }

    /** The chat's load state: 0 loaded (the messages may load), 3 the square is full, 4 failed (getErrorMessage says why). */
    private final MutableLiveData<Integer> loadState = new MutableLiveData<>();
    private String errorMessage;

    public LiveData<Integer> getLoadState() {
        return loadState;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Loads the user's quick messages (action 59) on entering the chat; the answer sets the load state. */
    public void loadFastMessageRecord(String chatId) {
        NetUtils.requestRechargeData(this, 59, "", "", RecordResponse.class, new HttpCallback<RecordResponse>() {
            @Override
            public void onSuccess(RecordResponse response) {
                loadState.postValue(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                errorMessage = msg;
                loadState.postValue(code == 3 ? 3 : 4);
            }
        });
    }

    /** Drops the chat's pending requests. */
    public void clearChat(String chatId) {
        NetUtils.cancelRequests(this);
    }
}
