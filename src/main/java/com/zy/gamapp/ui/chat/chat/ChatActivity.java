/*
 * Opens a chat from the intent extras: type, id and chatName become a ChatInfo, and the screen
 * then hosts a ChatSquareFragment. When a tipMessage extra is present it is stored in the peer's
 * conversation as a local custom message before the fragment is added. When no name was passed,
 * the nickname is fetched and shown in the toolbar once it arrives. onDestroy ends the chat of
 * every hosted chat fragment. All static launchers build the same intent, adding NEW_TASK for
 * non-Activity contexts.
 */
package com.zy.gamapp.ui.chat.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.base.LoadingSupport;
import com.zy.gamapp.model.responseBean.SearchResponse;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The one-to-one / group chat screen, as its callers open it: hosts the chat (ChatSquareFragment) given a ChatInfo of the extras, as
 * ChatSquareActivity does; a system tip's chat (openChat) shows the tip and the user's name.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Holds whatever LoadingSupport.show returned, so hideLoading hides that same dialog.
     */
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("chatName"));
        // After recreation the fragment manager restores the fragment itself. Running this again
        // would add a second fragment and insert the tip a second time.
        if (savedInstanceState == null) {
            ChatInfo info = new ChatInfo();
            // A missing "type" extra gives 1.
            info.setType(getIntent().getIntExtra("type", 1));
            info.setId(getIntent().getStringExtra("id"));
            info.setChatName(getIntent().getStringExtra("chatName"));
            // The request is asynchronous, so the toolbar title stays empty until loadName's
            // answer sets it.
            if (info.getChatName() == null) loadName(info);
            String tip = getIntent().getStringExtra("tipMessage");
            if (tip != null) {
                // the tip (a system tip about this user) goes into the chat with them, as the system list shows it
                JsonObject data = new JsonObject();
                data.addProperty("customType", 152);
                data.addProperty("id", info.getId());
                data.addProperty("tipMessage", tip);
                // The peer id is passed as both the conversation and the sender, so the tip sits
                // in that one-to-one chat as if it came from them. The null callback means the
                // result is not checked.
                V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(V2TIMManager.getMessageManager()
                        .createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8)), info.getId(), info.getId(), null);
            }
            // The fragment receives a copy of every extra (faceUrl, tipMessage and so on) plus the
            // built ChatInfo under "ChatInfo".
            Bundle args = new Bundle(getIntent().getExtras());
            args.putSerializable("ChatInfo", info);
            ChatSquareFragment fragment = new ChatSquareFragment();
            fragment.setArguments(args);
            // commitNow attaches the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }

    /** A chat opened without its name takes the user's nickname from the server (60 userBase: the user whose id it is). */
    private void loadName(ChatInfo info) {
        NetUtils.requestRechargeData(this, 60, "userBase", Collections.singletonMap("searchKey", info.getId()), SearchResponse.class,
                new HttpCallback<SearchResponse>() {
                    @Override
                    public void onSuccess(SearchResponse response) {
                        // On an empty answer the title stays as it is.
                        if (response.getResponseBean() == null || response.getResponseBean().getUserBases() == null) return;
                        for (UserBasesBean user : response.getResponseBean().getUserBases()) {
                            // Only the user whose id equals the chat id is used. If several match,
                            // the last one's nickname wins.
                            if (!info.getId().equals(user.getUserId())) continue;
                            info.setChatName(user.getNickName());
                            ((TextView) findViewById(R.id.toolbar_title)).setText(user.getNickName());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only ChatSquareFragment instances with a chatLayout already set are ended. This runs
        // before super.onDestroy, while the fragments are still listed.
        for (androidx.fragment.app.Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatSquareFragment && ((ChatSquareFragment) f).chatLayout != null) ((ChatSquareFragment) f).chatLayout.getChatManager().destroyChat();
        }
        super.onDestroy();
    }

    private static Intent intent(Context context, int type, String id) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startChat(Context context, int type, String id, String chatName, String faceUrl) {
        context.startActivity(intent(context, type, id).putExtra("chatName", chatName).putExtra("faceUrl", faceUrl));
    }

    public static void startChat(Context context, int type, String id, String chatName) {
        startChat(context, type, id, chatName, null);
    }

    /**
     * start and launch behave exactly like startChat without a faceUrl.
     */
    public static void start(Context context, int type, String id, String chatName) {
        startChat(context, type, id, chatName, null);
    }

    public static void launch(Context context, int type, String id, String chatName) {
        startChat(context, type, id, chatName, null);
    }

    /** Opens the chat with a tip message to show in it. */
    public static void openChat(Context context, int type, String id, String tipMessage) {
        // No chatName is passed here, so onCreate fetches the name through loadName.
        context.startActivity(intent(context, type, id).putExtra("tipMessage", tipMessage));
    }

    public void showLoading() {
        loading = LoadingSupport.show(this, loading, null);
    }

    public void hideLoading() {
        LoadingSupport.hide(loading);
    }
}
