/*
 * Checks the today's-picks dialog as the pop manager shows it. The dialog is queued through
 * PopManager after its users are set. A send with nobody ticked passes nothing on and leaves the
 * dialog open. After one user is ticked, a send passes that user's id to the callback's onResult
 * and closes the dialog. The pop manager is reset first so popups queued by other tests cannot
 * hold this one back.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserFateResponse;
import com.zy.gamlib.base.popmanager.PopManager;
import com.zy.gamlib.base.popmanager.PopupCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Today's picks: queued through the pop manager, ticked users go to the callback on send. */
@RunWith(RobolectricTestRunner.class)
public class TodayFateDialogTest {

    @Test
    public void sendsTheTickedUsersAndStaysOpenWithNoneTicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo.getInstance().setUserId("u1");
        PopManager.Companion.getInstance().reset();
        // Two users, "a" at position 0 and "b" at position 1.
        List<UserFateResponse.UserFate> fates = GsonUtils.fromJson(
                "[{\"userId\":\"a\",\"nickName\":\"A\"},{\"userId\":\"b\",\"nickName\":\"B\"}]",
                new TypeToken<List<UserFateResponse.UserFate>>() {}.getType());
        List<List<String>> sent = new ArrayList<>();
        TodayFateDialog dialog = new TodayFateDialog(activity);
        // Only onResult records anything, so the sent list counts result deliveries alone.
        dialog.setClickCallBack(new PopupCallback<List<String>>() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onResult(List<String> ids) {
                sent.add(ids);
            }
        });
        // setUserFates queues the dialog through the pop manager, and the idle lets the dialog
        // actually show.
        dialog.setUserFates(fates);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShow());

        dialog.findViewById(R.id.tv_send_msg).performClick();
        assertTrue(sent.isEmpty());
        assertTrue(dialog.isShow());

        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // The list is laid out so view holders exist and a row can be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        // Position 1 is user "b", which is why the single delivery asserted below is [b].
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // a second tap on send within 500 ms counts as a double click and is ignored
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.findViewById(R.id.tv_send_msg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[[b]]", sent.toString());
        assertFalse(dialog.isShow());
    }
}
