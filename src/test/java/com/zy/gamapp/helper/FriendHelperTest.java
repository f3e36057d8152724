/*
 * Takes one friend through check, add, remark, delete and a second check with FriendHelper, which
 * answers each call by sending a Message to the given handler. The handler records each message's
 * what and obj, and next() runs the main looper so the reply arrives before it takes the oldest
 * answer.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Friend state through FriendHelper as the chat and profile screens use it, answered on their handler. */
@RunWith(RobolectricTestRunner.class)
public class FriendHelperTest {
    private final List<String> answers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Integer.toHexString turns a what of 0x1009 into "1009", which matches the strings
            // asserted below.
            answers.add(Integer.toHexString(msg.what) + ":" + msg.obj);
        }
    };

    private String next() {
        shadowOf(Looper.getMainLooper()).idle();
        // Throws IndexOutOfBoundsException if the helper sent nothing, and that fails the test.
        return answers.remove(0);
    }

    @Test
    public void addRemarkCheckAndDeleteAFriend() {
        V2TIMManager.getInstance().login("501", "sig", null);
        FriendHelper.checkFriend("601", "小明", handler);
        assertEquals("1009:小明", next());
        FriendHelper.addFriend("601", "小明", handler);
        assertEquals("1003:小明", next());
        FriendHelper.checkFriend("601", "小明", handler);
        assertEquals("1008:小明", next());
        FriendHelper.modifyRemark("601", "老明", handler);
        assertEquals("1005:老明", next());
        FriendHelper.deleteFriend("601", handler);
        assertEquals("1007:null", next());
        FriendHelper.checkFriend("601", "x", handler);
        assertEquals("1009:x", next());
    }
}
