/*
 * Robolectric tests of the close-friends tab against StandInServer. @Before stores friends 701
 * "Ann" and 702 "Bo", adds CloseFriendsFragment and waits for both rows. The tests cover a row tap
 * opening ChatActivity, a failed second page being asked for again as page 2, the online switch
 * and a sort reloading page 1 with both filters, and the VIP sort opening a membership popup
 * without a request. They also cover a confirmed delete removing the friend's row. Timing goes
 * through the Robolectric main looper, whose clock pickSort advances past the shared tap guard.
 */
package com.zy.gamapp.ui.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.chat.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The close friends tab: its list from the server stand-in, opening a chat, the filters and removing a friend. */
@RunWith(RobolectricTestRunner.class)
public class CloseFriendsFragmentTest {
    private ActivityController<AppCompatActivity> controller;
    private CloseFriendsFragment fragment;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        SPUtils.getInstance().put("sp_is_real_name", true);
        for (String[] f : new String[][]{{"701", "Ann"}, {"702", "Bo"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("toUserId", f[0]);
            row.addProperty("toUserName", f[1]);
            // newId gives each friend its own key; the list shows them in the order stored, so Ann
            // is row 0.
            StandInServer.store().put("closeFriends", StandInServer.store().newId(), row);
        }
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = new CloseFriendsFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits until the first page is loaded, two rows.
        await(() -> fragment.adapter.getData().size() == 2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Runs the main looper so replies posted there take effect, sleeps 20 ms per round, and fails
     * after 10 s.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private View row(int position) {
        RecyclerView rv = fragment.dataBinding.recyclerView;
        // A RecyclerView binds no view holders until it is measured and laid out; the fixed
        // 480×2000 size gives room for every row here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup on top: the last shown dialog still showing. */
    private static Dialog topDialog() {
        // Dialogs come back in the order shown, so walking from the end skips the ones already
        // dismissed.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        throw new AssertionError("no dialog showing");
    }

    private void pickSort(int index) {
        // Moving the clock on one second clears the tap guard before ivSort is tapped; index picks
        // a row of the sort popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.dataBinding.ivSort.performClick();
        ViewGroup rows = topDialog().findViewById(R.id.ll_friend_sort);
        rows.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheFriendsAndOpensAChatWithTheTappedOne() {
        assertEquals("Ann", ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());
        row(1).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("702", started.getStringExtra("id"));
        assertEquals("Bo", started.getStringExtra("chatName"));
    }

    /** A next page that fails (server busy) is asked for again, as page 2, when the user taps to retry. */
    @Test
    public void aFailedNextPageIsAskedForAgain() {
        // Adds friends "713" to "721" (i = 3 gives "7" + 13), for 11 in all.
        for (int i = 3; i <= 11; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("toUserId", "7" + (10 + i));
            StandInServer.store().put("closeFriends", StandInServer.store().newId(), row);
        }
        // A new fragment starts again from page 1 and sees all 11 friends.
        fragment = new CloseFriendsFragment(); // the tab opened again
        controller.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The first page holds 10 of the 11, which leaves one for page 2.
        await(() -> fragment.adapter.getData().size() == 10);
        StandInServer.setBusy(3); // the client's own three tries
        // Every one of the client's three tries meets a busy server, so the load ends in Fail.
        fragment.adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> fragment.adapter.getLoadMoreModule().getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail);
        fragment.adapter.getLoadMoreModule().loadMoreToLoading(); // the footer's tap
        // The busy count is spent, so the retry loads the 11th friend.
        await(() -> fragment.adapter.getData().size() == 11);
        // The retry asks for page 2 again rather than moving past it.
        assertEquals(2, StandInServer.last(50).body.getAsJsonObject("netizen").get("pageNum").getAsInt());
    }

    @Test
    public void theOnlineSwitchAndASortReloadPageOneWithBothFilters() {
        fragment.dataBinding.onlyOnlineSw.setChecked(true);
        // The switch alone sends a reload with onLine 1.
        await(() -> StandInServer.last(50).body.toString().contains("\"onLine\":1"));
        pickSort(1);
        // The popup's second row sends sortType 2, and that request goes back to page 1 and keeps
        // onLine 1.
        await(() -> StandInServer.last(50).body.toString().contains("\"sortType\":2"));
        JsonObject sent = StandInServer.last(50).body.getAsJsonObject("netizen");
        assertEquals(1, sent.get("pageNum").getAsInt());
        assertEquals(1, sent.get("onLine").getAsInt());
        assertEquals("密切程度", fragment.dataBinding.tvSort.getText().toString());
    }

    @Test
    public void theVipSortAsksANonMemberToJoinAndKeepsTheSort() {
        // The request count is taken before the tap so the end can prove the VIP sort sent
        // nothing.
        int requests = StandInServer.received().size();
        // Past the sort tap the filter test makes at the same clock (the tap guard is shared).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pickSort(2);
        Dialog vip = topDialog();
        assertEquals("开通会员", ((TextView) vip.findViewById(R.id.tv_title)).getText().toString());
        // The sort stays at 1 with the label "时间", the one it had before the tap.
        assertEquals(1, fragment.sortType);
        assertEquals("时间", fragment.dataBinding.tvSort.getText().toString());
        assertEquals(requests, StandInServer.received().size());
    }

    @Test
    public void aConfirmedDeleteRemovesTheFriendsRow() {
        // Asks to delete row 0, Ann; tv_sure confirms, leaving only 702.
        fragment.showDeleteDialog(0);
        Dialog ask = topDialog();
        ask.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.adapter.getData().size());
        assertEquals("702", fragment.adapter.getData().get(0).getToUserId());
    }
}
