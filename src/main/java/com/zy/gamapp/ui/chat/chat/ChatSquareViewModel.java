package com.zy.gamapp.ui.chat.chat;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * The chat pages' entry reports: a page tells the server its entry button (scene) was shown or
 * clicked; the reply to a show holds the scene's task entries, which M1mMMm1llm hands on.
 * Action 245 on the /ac path is this build's own number (no other caller names one).
 */
public class ChatSquareViewModel extends ViewModel {
    public static final int ACTION_SCENE_EVENT = 245;

    /** The task entries of a scene as the server sends them. */
    public static class SceneTasksResponse extends BaseResponse<List<Conf>> {
    }

    private final MutableLiveData<List<Conf>> sceneTasks = new MutableLiveData<>();

    public LiveData<List<Conf>> M1mMMm1llm() {
        return sceneTasks;
    }

    /** Reports that the scene was shown; its task entries arrive in M1mMMm1llm. */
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
}
