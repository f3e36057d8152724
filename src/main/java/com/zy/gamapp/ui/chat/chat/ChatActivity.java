package com.zy.gamapp.ui.chat.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.base.LoadingSupport;

/** The one-to-one / group chat screen, as its callers open it. */
public class ChatActivity extends AppCompatActivity {
    private Dialog loading;

    private static Intent intent(Context context, int type, String id) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startChat(Context context, int type, String id, String chatName, String faceUrl) {
        context.startActivity(intent(context, type, id).putExtra("chatName", chatName).putExtra("faceUrl", faceUrl));
    }

    public static void startChat(Context context, int type, String id, String chatName) {
        startChat(context, type, id, chatName, null);
    }

    public static void start(Context context, int type, String id, String chatName) {
        startChat(context, type, id, chatName, null);
    }

    public static void launch(Context context, int type, String id, String chatName) {
        startChat(context, type, id, chatName, null);
    }

    /** Opens the chat with a tip message to show in it. */
    public static void openChat(Context context, int type, String id, String tipMessage) {
        context.startActivity(intent(context, type, id).putExtra("tipMessage", tipMessage));
    }

    public void showLoading() {
        loading = LoadingSupport.show(this, loading, null);
    }

    public void hideLoading() {
        LoadingSupport.hide(loading);
    }
}
