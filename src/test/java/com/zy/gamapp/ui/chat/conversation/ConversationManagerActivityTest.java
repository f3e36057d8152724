/*
 * Robolectric tests of ConversationManagerActivity on the IM SDK. open() logs in as a user and
 * receives one C2C text per peer, which creates one conversation each, then starts the activity
 * with EXTRA_TYPE 0 and waits for the rows. The tests cover deleting the selected rows after the
 * confirm dialog, in both the adapter and the IM conversation list, and a delete with no selection
 * that only shows a toast. They also cover check-all and the static partition helper splitting the
 * deletion into batches. Each test logs in as a different user.
 */
package com.zy.gamapp.ui.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversationManagerActivityTest {

    private ConversationManagerActivity open(String me, String... peers) {
        V2TIMManager.getInstance().login(me, "sig", null);
        for (String peer : peers) V2TIMManager.getMessageManager().receiveC2CTextMessage(peer, "hi from " + peer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationManagerActivity.class)
                .putExtra(ConversationManagerActivity.EXTRA_TYPE, 0);
        ConversationManagerActivity activity = Robolectric.buildActivity(ConversationManagerActivity.class, intent).setup().get();
        // The rows are copied on a background thread and set on the main thread.
        long end = System.currentTimeMillis() + 5000;
        // The wait ends after 5 s even if rows are missing; the callers' own asserts then report
        // the shortfall.
        while (activity.adapter.getData().size() < peers.length && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        return activity;
    }

    private static void clickRow(ConversationManagerActivity activity, int position) {
        RecyclerView rv = activity.binding.conversationRcv;
        // The list must be laid out before a view holder exists for the position to be tapped; a
        // tap toggles that row's selection.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> imConversations() {
        List<String> ids = new ArrayList<>();
        // ids is returned as soon as getConversationList returns, so only what onSuccess added by
        // then is counted; onError adds nothing and gives an empty list.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                result.getConversationList().forEach(c -> ids.add(c.getConversationID()));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return ids;
    }

    @Test
    public void deletesTheSelectedConversationsAfterConfirming() {
        ConversationManagerActivity activity = open("manager_me", "a", "b", "c");
        assertEquals(3, activity.adapter.getData().size());
        // Row 2 is never selected, so it is the one that must remain.
        String keep = activity.adapter.getData().get(2).getConversationId();

        clickRow(activity, 0);
        clickRow(activity, 1);
        activity.binding.deleteBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog's sure button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.adapter.getData().size());
        assertEquals(keep, activity.adapter.getData().get(0).getConversationId());
        // The IM SDK also keeps only the unselected conversation.
        assertEquals(Arrays.asList(keep), imConversations());
    }

    @Test
    public void deletingWithNothingSelectedOnlyAsksForASelection() {
        ConversationManagerActivity activity = open("manager_empty", "a");

        activity.binding.deleteBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请选择要删除的对话", ShadowToast.getTextOfLatestToast());
        // With nothing selected, no confirm dialog is shown and the conversation survives.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, imConversations().size());
    }

    @Test
    public void checkAllSelectsEveryRowAndDeletionGoesInBatchesOfAHundred() {
        ConversationManagerActivity activity = open("manager_all", "a", "b");
        activity.binding.checkAll.performClick();
        // Check-all selects every row and relabels the button "取消全选".
        for (ConversationInfo info : activity.adapter.getData()) assertTrue(info.isSelect());
        assertEquals("取消全选", activity.binding.checkAll.getText().toString());

        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < 250; i++) items.add(i);
        // 250 items in batches of 100 give 100, 100 and 50, the last batch holding the remainder.
        List<List<Integer>> batches = ConversationManagerActivity.partition(items, 100);
        assertEquals(Arrays.asList(100, 100, 50), Arrays.asList(batches.get(0).size(), batches.get(1).size(), batches.get(2).size()));
    }
}
