/*
 * Signs user 501 in by opening the chat square on a group chat. It then fires two invitations at
 * the shared call kit and checks which call screen each one starts, and with what extras.
 * Activities the square started itself are drained first, so the next started intent can only come
 * from an invitation. The finally block leaves the chat, logs out and stops the call even when an
 * assertion fails.
 */
package com.zy.gamapp.ui.chat.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.chat.chat.ChatSquareActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import appserver.StandInServer;

/** An invitation reaching a signed-in user (the chat square signs IM in and hands the call kit the app's listener) opens the call screen. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anInvitationOpensTheVideoOrTheAudioCallScreen() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        // Logs out first so the square's sign-in starts from a signed-out IM manager.
        V2TIMManager.getInstance().logout(null);
        UserInfo.getInstance().setUserId("501");
        // The square signs in with this user id and signature.
        UserInfo.getInstance().setUserSig("sig501");
        ChatInfo info = new ChatInfo();
        // The square is given a group chat of type 2 with this id.
        info.setType(2);
        info.setId("@TGS#1001");
        ActivityController<ChatSquareActivity> square = Robolectric.buildActivity(ChatSquareActivity.class,
                new Intent(app, ChatSquareActivity.class).putExtra("ChatInfo", info)).setup();
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the square itself opened
        try {
            // Call type 2 in room 555 starts the video screen as being called. Its extras carry
            // the caller's id, the room and faceOpen true.
            TRTCAVCallImpl.sharedInstance(app).onInvitedBy("900", 2, 555);
            Intent video = shadowOf(app).getNextStartedActivity();
            assertEquals(TCVideoCallActivity.class.getName(), video.getComponent().getClassName());
            assertEquals(TCVideoCallActivity.CALL_TYPE_BEING_CALLED, video.getIntExtra(TCVideoCallActivity.TYPE_EXTRA, -1));
            UserModel caller = (UserModel) video.getSerializableExtra(TCVideoCallActivity.BEING_CALL_USER_MODEL_EXTRA);
            assertEquals("900", caller.userId);
            assertEquals(555, caller.roomId);
            assertTrue(caller.faceOpen);

            // Call type 1 starts the voice screen instead, with the caller stored under that
            // screen's own extra key.
            TRTCAVCallImpl.sharedInstance(app).onInvitedBy("901", 1, 556);
            Intent audio = shadowOf(app).getNextStartedActivity();
            assertEquals(TCAudioCallActivity.class.getName(), audio.getComponent().getClassName());
            assertEquals("901", ((UserModel) audio.getSerializableExtra(TCAudioCallActivity.PARAM_BEINGCALL_USER)).userId);
        } finally {
            square.pause().stop().destroy();
            GroupChatManagerKit.getInstance().destroyChat();
            V2TIMManager.getInstance().logout(null);
            // Stops whatever the two invitations left in the shared kit, so later tests do not
            // inherit it.
            TRTCAVCallImpl.sharedInstance(app).stopCall();
        }
    }
}
