/*
 * Turns a call invitation into the incoming-call screen. It builds a caller model from the inviter
 * id and the call SDK's current room id, then starts the video screen for a video call and the
 * audio screen for any other call type.
 */
package com.zy.gamapp.ui.chat.videocall;

import android.content.Context;

import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;
import com.zy.gamapp.App;

import java.util.ArrayList;
import java.util.List;

/** The app's call listener (App.callListener): an invitation opens the video or audio call screen, where it is answered or refused. */
public class IncomingCallListener implements TRTCAVCallListener {
    @Override
    public void onInvited(int callType, String inviter, List<String> userList, boolean isFirstCall, int callScenes, boolean isFromGroup) {
        // Uses the app-wide context, since this listener has no screen of its own to start an
        // activity from.
        Context context = App.getSdkContext();
        UserModel caller = new UserModel();
        caller.userId = inviter;
        // The room id is read from the SDK's shared instance at the moment of the invitation.
        caller.roomId = TRTCAVCallImpl.sharedInstance(context).getCurRoomID();
        caller.faceOpen = callType == ITRTCAVCall.TYPE_VIDEO_CALL;
        if (callType == ITRTCAVCall.TYPE_VIDEO_CALL) {
            TCVideoCallActivity.startBeingCall(context, caller, new ArrayList<>());
        } else {
            TCAudioCallActivity.startBeingCall(context, caller, new ArrayList<>());
        }
    }
}
