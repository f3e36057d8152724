/*
 * Robolectric tests of the calls tab against StandInServer. @Before stores three dials, of which
 * user 710 takes part in rooms 1 and 2 but not 3, then adds CallRecordFragment and waits for its
 * first load. Deleting one's own record gives a success toast, a reload with one row and no stored
 * dial. Deleting room 3 fails and leaves the dial. removeFromBlacklist clears isBlack only when
 * the server holds a blacklist entry.
 */
package com.zy.gamapp.ui.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.CallRecordResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The calls tab against the server stand-in: CallRecordPresenter loads, deletes and unblocks. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordFragmentTest {
    private ActivityController<FragmentActivity> host;
    private CallRecordFragment page;

    /**
     * Stores a dial under "dials", keyed by its room id as a string, with the caller and callee
     * ids.
     */
    private static void dial(int roomId, String from, String to) {
        JsonObject row = new JsonObject();
        row.addProperty("roomId", roomId);
        row.addProperty("formUserId", from);
        row.addProperty("toUserId", to);
        StandInServer.store().put("dials", String.valueOf(roomId), row);
    }

    /**
     * A record carrying only the room id and block flag that the presenter calls below use.
     */
    private static CallRecordResponse.CallRecord record(String roomId, int isBlack) {
        CallRecordResponse.CallRecord record = new CallRecordResponse.CallRecord();
        record.setRoomId(roomId);
        record.setIsBlack(isBlack);
        return record;
    }

    /**
     * Runs the main looper so callbacks posted there get delivered, sleeps 20 ms, and fails after
     * 10 s without the condition.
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

    private int rows() {
        // records holds a JSON array string, so the row count is its length.
        return JsonParser.parseString(page.records.getUserRtcRecordPage()).getAsJsonArray().size();
    }

    @Before
    public void openTheTab() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("710");
        dial(1, "710", "711");
        dial(2, "712", "710");
        dial(3, "712", "713");
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = new CallRecordFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The first load is done once records is set.
        await(() -> page.records != null);
    }

    @After
    public void close() {
        host.pause().stop().destroy();
    }

    @Test
    public void listsTheUsersCallsAndADeletedOneLeavesThePage() {
        // 710 is in rooms 1 and 2 only, so there are 2 rows.
        assertEquals(2, rows());

        // Nulling records lets the await below see the reload that follows the delete.
        page.records = null;
        page.presenter.deleteRecord(page, record("1", 0));
        await(() -> page.records != null);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());
        assertNull(StandInServer.store().get("dials", "1"));
    }

    @Test
    public void anotherUsersRecordStaysAndUnblockingClearsTheFlagOnlyOnSuccess() {
        // Room 3 is a call between 712 and 713, so the server refuses it.
        page.presenter.deleteRecord(page, record("3", 0));
        await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(StandInServer.store().get("dials", "3"));

        CallRecordResponse.CallRecord notBlocked = record("2", 1);
        // No blacklist entry exists yet, so the server reports 712 as not blocked and the flag
        // stays 1.
        page.presenter.removeFromBlacklist(page, 712, notBlocked);
        await(() -> "对方不在黑名单中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, notBlocked.getIsBlack());

        // The key joins the current user and the blocked user with a colon, here 710 and 712.
        StandInServer.store().put("blacklist", "710:712", new JsonObject());
        CallRecordResponse.CallRecord blocked = record("2", 1);
        page.presenter.removeFromBlacklist(page, 712, blocked);
        await(() -> blocked.getIsBlack() == 0);
        assertNull(StandInServer.store().get("blacklist", "710:712"));
    }
}
