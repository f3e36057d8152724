// Stand-in: the TRTC calling kit (TRTCAVCallImpl): moves one call through dial, answer and hang-up, telling the listeners.
package com.tencent.liteav.model;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCAVCallImpl implements ITRTCAVCall {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DIALING = 1;
    public static final int STATE_IN_CALL = 2;

    /** Asks the app's server for the room of a call. */
    public interface OnGetServerRoomIdCallBack {
        void getRoomId(OnGetServerRoomIdCallBackState state);
    }

    /** The server's answer: the room to enter, or why there is none. */
    public interface OnGetServerRoomIdCallBackState {
        void onSuccess(int roomId, String sdkAppId, String userSig, String privateMapKey);

        void onFail(String msg);
    }

    private static TRTCAVCallImpl instance;
    public static boolean isCallViewDestory;

    private final Context context;
    private final CopyOnWriteArrayList<TRTCAVCallListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> remoteUsers = new HashSet<>();
    private OnGetServerRoomIdCallBack roomIdCallBack;
    private boolean waitingLastActivityFinished;
    private int state = STATE_IDLE;
    private int curRoomID;
    private String peer;
    private boolean micMute;
    private boolean handsFree = true;
    private boolean cameraOpen;

    private TRTCAVCallImpl(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (instance == null) instance = new TRTCAVCallImpl(context);
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) instance.stopCall();
        instance = null;
    }

    public int getState() { return state; }

    public boolean isWaitingLastActivityFinished() { return waitingLastActivityFinished; }

    public void setWaitingLastActivityFinished(boolean waiting) { waitingLastActivityFinished = waiting; }

    @Override
    public void addListener(TRTCAVCallListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(TRTCAVCallListener listener) { listeners.remove(listener); }

    @Override
    public void setOnGetServerRoomIdCallBack(OnGetServerRoomIdCallBack callBack) { roomIdCallBack = callBack; }

    /** Dials userId: the room comes from the server callback when one is set, else roomId. */
    @Override
    public void call(String userId, int type, boolean firstCall, int roomId, String privateMapKey) {
        // No invitation reaches userId in this stub, unlike the kit, which signals the call over
        // IM; the callee only shows up through onPeerAccepted.
        if (state != STATE_IDLE) {
            for (TRTCAVCallListener l : listeners) l.onError(-1, "already in a call");
            return;
        }
        peer = userId;
        state = STATE_DIALING;
        curRoomID = roomId;
        if (roomIdCallBack != null) {
            roomIdCallBack.getRoomId(new OnGetServerRoomIdCallBackState() {
                @Override
                public void onSuccess(int serverRoomId, String sdkAppId, String userSig, String key) {
                    if (state != STATE_DIALING) return;
                    curRoomID = serverRoomId;
                    enterRoom();
                }

                @Override
                public void onFail(String msg) {
                    if (state != STATE_DIALING) return;
                    for (TRTCAVCallListener l : listeners) l.onError(-1, msg);
                    stopCall();
                }
            });
        } else {
            enterRoom();
        }
    }

    private void enterRoom() {
        getTRTCCloud().enterRoom();
        for (TRTCAVCallListener l : listeners) l.onSelfEnter();
    }

    /** Answers the call in roomId: the peer is in the room with us. */
    @Override
    public void accept(String privateMapKey, int roomId, boolean videoEnabled, String sdkAppId, String userSig) {
        if (state == STATE_IN_CALL) return;
        curRoomID = roomId;
        state = STATE_IN_CALL;
        getTRTCCloud().enterRoom();
        if (peer != null) {
            remoteUsers.add(peer);
            for (TRTCAVCallListener l : listeners) l.onUserEnter(peer);
        }
    }

    /** The called user answers a call this side dialed. */
    public void onPeerAccepted(String userId) {
        if (state != STATE_DIALING || !userId.equals(peer)) return;
        state = STATE_IN_CALL;
        remoteUsers.add(userId);
        for (TRTCAVCallListener l : listeners) {
            l.onUserAccept(true, userId);
            l.onUserEnter(userId);
        }
    }

    /** An incoming invitation from inviter to the call's room; the screens hear onInvited. */
    public void onInvitedBy(String inviter, int callType, int roomId) {
        if (state != STATE_IDLE) return;
        peer = inviter;
        curRoomID = roomId;
        for (TRTCAVCallListener l : listeners) l.onInvited(callType, inviter, Collections.singletonList(inviter), true, 0, false);
    }

    @Override
    public void reject() {
        if (state == STATE_IN_CALL) return;
        stopCall();
        for (TRTCAVCallListener l : listeners) l.onCallEnd();
    }

    /** Leaves the call: a dialed call is cancelled, a running one ends for both sides. */
    @Override
    public void hangup() {
        if (state == STATE_IDLE) return;
        List<String> left = new ArrayList<>(remoteUsers);
        stopCall();
        for (TRTCAVCallListener l : listeners) {
            for (String u : left) l.onUserLeave(u);
            l.onCallEnd();
        }
    }

    public void stopCall() {
        state = STATE_IDLE;
        peer = null;
        curRoomID = 0;
        remoteUsers.clear();
        cameraOpen = false;
        getTRTCCloud().exitRoom();
    }

    public void clearCurRoomRemoteUserSet() { remoteUsers.clear(); }

    @Override
    public int getCurRoomID() { return curRoomID; }

    @Override
    public TRTCCloud getTRTCCloud() { return TRTCCloud.sharedInstance(context); }

    @Override
    public void openCamera(boolean isFrontCamera, TXCloudVideoView view) {
        cameraOpen = true;
        getTRTCCloud().startLocalPreview(isFrontCamera, view);
    }

    @Override
    public void closeCamera() {
        cameraOpen = false;
        getTRTCCloud().stopLocalPreview();
    }

    /**
     * Does nothing in this stub, unlike the kit, which switches between front and back camera
     * through TRTCCloud.
     */
    @Override
    public void switchCamera(boolean isFrontCamera) {
    }

    /**
     * Draws nothing in this stub, unlike the kit, which starts userId's remote video in the view
     * through TRTCCloud.
     */
    @Override
    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    /**
     * Does nothing in this stub, unlike the kit, which stops userId's remote video through
     * TRTCCloud.
     */
    @Override
    public void stopRemoteView(String userId) {
    }

    /**
     * Only stores the flag here, unlike the kit, which mutes or unmutes local audio through
     * TRTCCloud.
     */
    @Override
    public void setMicMute(boolean isMute) { micMute = isMute; }

    /**
     * Only stores the flag here, unlike the kit, which routes audio to speaker or earpiece through
     * TRTCCloud.
     */
    @Override
    public void setHandsFree(boolean isHandsFree) { handsFree = isHandsFree; }

    /** No video frames flow here, so a snapshot has no picture. */
    @Override
    public void snapshotVideo(String userId, int streamType, com.tencent.trtc.TRTCCloudListener.TRTCSnapshotListener listener) {
        listener.onSnapshotComplete(null);
    }

    @Override
    public void setGSensorMode() {
    }
}
