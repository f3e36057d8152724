/*
 * Wraps four asynchronous friend-list calls of the Tencent IM V2TIM SDK: add, delete, relation
 * check and remark change. Each method builds its request, hands it to
 * V2TIMManager.getFriendshipManager(), and returns at once. The SDK callback later logs the result
 * and, when the caller passed a non-null Handler, sends it a Message. In that Message, what holds
 * one of the constants below and obj holds the caller's value or the SDK error text. The class
 * keeps no state, so calls are independent and may be made in any order.
 */
package com.zy.gamapp.helper;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zy.gamapp.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class FriendHelper {
    /**
     * Prefixed to every log line this class writes.
     */
    public static final String TAG = "m1lMlmM1mm";

    /**
     * Message.what codes sent to the caller's Handler. Every value from 0x1001 to 0x1009 is
     * distinct, so one handleMessage switch can tell apart the outcomes of all four operations.
     */
    public static final int ADD_SUCCESS = 0x1003;
    public static final int ADD_ERROR = 0x1002;
    public static final int MODIFY_REMARK_ERROR = 0x1004;
    public static final int MODIFY_REMARK_SUCCESS = 0x1005;
    public static final int DELETE_ERROR = 0x1006;
    public static final int DELETE_SUCCESS = 0x1007;
    public static final int IS_FRIEND = 0x1008;
    public static final int NOT_FRIEND = 0x1009;
    public static final int CHECK_ERROR = 0x1001;

    /*
    添加好友
     */
    public static void addFriend(String userId, String remark, Handler handler) {
        // Asks the SDK for a one-direction (single) add that carries the remark. The outcome comes
        // only through the callback below, never as a return value.
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        application.setFriendRemark(remark);
        application.setAddType(V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE);
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2ResultInfo) {
                // A null handler is allowed; the result is then only logged.
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = ADD_SUCCESS;
                    // On success, obj is the remark the caller passed in, not data read back from
                    // the server.
                    message.obj = remark;
                    handler.sendMessage(message);
                }
                AppLogger.d(TAG + "/addFriend success ");
            }

            @Override
            public void onError(int code, String desc) {
                // The numeric error code is only logged; the Handler receives the description
                // alone.
                AppLogger.d(TAG + "/addFriend err code = " + code + ", desc = " + desc);
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = ADD_ERROR;
                    message.obj = desc;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /*
    删除好友
     */
    public static void deleteFriend(String userId, Handler handler) {
        // The SDK deletes by list, so the single userId is wrapped in a one-element list.
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        V2TIMManager.getFriendshipManager().deleteFromFriendList(userIdList, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                AppLogger.i(TAG + "/deleteFriend success ");
                if (handler != null) {
                    Message message = Message.obtain();
                    // DELETE_SUCCESS carries no obj, unlike the error branch, which sends the SDK
                    // description.
                    message.what = DELETE_SUCCESS;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.i(TAG + "/deleteFriend err code = " + code + ", desc = " + desc);
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = DELETE_ERROR;
                    message.obj = desc;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /*
        检查是否是自己好友
     */
    public static void checkFriend(String userId, String obj, Handler handler) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        // The BOTH check type asks the SDK for the relation in both directions, so the result can
        // report one-way as well as two-way friendship.
        V2TIMManager.getFriendshipManager().checkFriend(userIdList, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                AppLogger.d(TAG + " /checkFriend success " + GsonUtils.toJson(v2TIMFriendCheckResults));
                // The message is obtained before the search, so what starts at 0. If no result
                // carries userId, what stays 0 and matches none of the constants.
                Message message = Message.obtain();
                for (int i = 0; i < v2TIMFriendCheckResults.size(); i++) {
                    String filedUserId = v2TIMFriendCheckResults.get(i).getUserID();
                    int resultType = v2TIMFriendCheckResults.get(i).getResultType();
                    if (filedUserId.equals(userId)) {
                        // Only two relations count as a friend: userId is in my own list, or the
                        // friendship runs both ways. Any other relation type, including none,
                        // gives NOT_FRIEND.
                        if (resultType == V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST || resultType == V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY) {
                            message.what = IS_FRIEND;
                        } else {
                            message.what = NOT_FRIEND;
                        }
                        // The loop stops at the first entry for userId, so later entries for the
                        // same user are ignored.
                        break;
                    }
                }
                if (handler != null) {
                    // The caller's obj is returned unchanged, which lets the caller link this
                    // reply to the request that caused it.
                    message.obj = obj;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.d(TAG + "/modifyRemark err code = " + code + ", desc = " + desc);
                if (handler != null) {
                    Message message = Message.obtain();
                    // CHECK_ERROR carries the SDK description, not the caller's obj, so the caller
                    // cannot link an error to its request through obj.
                    message.what = CHECK_ERROR;
                    message.obj = desc;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /*
    修改备注
     */
    public static void modifyRemark(String userId, String remark, Handler handler) {
        // Only the user ID and the remark are set, so this request changes the remark alone.
        V2TIMFriendInfo newFriend = new V2TIMFriendInfo();
        newFriend.setUserID(userId);
        newFriend.setFriendRemark(remark);
        V2TIMManager.getFriendshipManager().setFriendInfo(newFriend, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppLogger.d(TAG + "/modifyRemark success");
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MODIFY_REMARK_SUCCESS;
                    // On success the remark passed in is echoed back as obj.
                    message.obj = remark;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.d(TAG + "/modifyRemark err code = " + code + ", desc = " + desc);
                if (handler != null) {
                    // handler.obtainMessage() takes a pooled Message already bound to this
                    // handler, while the other branches use Message.obtain(). sendMessage delivers
                    // to this handler either way.
                    Message message = handler.obtainMessage();
                    message.what = MODIFY_REMARK_ERROR;
                    message.obj = desc;
                    handler.sendMessage(message);
                }
            }
        });
    }
}
