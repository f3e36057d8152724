/*
 * Opens MultipleSelectMemberActivity with the extras built in open(), after seeding family or
 * square members in StandInServer. It reads back the adapter's nicknames, the toolbar counters and
 * the result intent. setUp saves and clears FamilyCache's current family and tearDown restores it,
 * so only the clan-head test supplies one. Members load asynchronously, so every test waits before
 * tapping. tapRow measures and lays out the list itself so that the tapped row has a view holder.
 */
package com.zy.gamapp.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.family.Family;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.family.FamilyPosition;
import com.zy.gamapp.family.FamilyWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.family.FamilyCache;
import appserver.StandInServer;
import config.AppConfig2;

/** The member picker opened as the chat square opens it (startSelectMemberActivity's intent). */
@RunWith(RobolectricTestRunner.class)
public class MultipleSelectMemberActivityTest {
    /**
     * Kept in a field so tearDown, and the clan-head loop between rounds, can destroy the last
     * screen opened.
     */
    private ActivityController<MultipleSelectMemberActivity> controller;
    private FamilyWrap familyBefore;

    @Before
    public void setUp() {
        familyBefore = FamilyCache.INSTANCE.getCurrentFamilyWrap(); // an earlier test's family would add the @all row
        FamilyCache.INSTANCE.setCurrentFamilyWrap(null);
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(AppConfig2.safeKey);
        UserInfo.getInstance().setUserId("501");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        FamilyCache.INSTANCE.setCurrentFamilyWrap(familyBefore);
    }

    /**
     * The banned flag is what the gift scene filters on; accountStatus is always 0 here.
     */
    private static JsonObject user(int id, String nick, boolean banned) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("nickName", nick);
        u.addProperty("banned", banned);
        u.addProperty("accountStatus", 0);
        return u;
    }

    /**
     * Adds a member of family 5 with userId as a string, keyed by id, so seeding the same id twice
     * would replace the row.
     */
    private static void familyMember(int id, String nick, boolean banned) {
        JsonObject m = new JsonObject();
        m.addProperty("familyId", 5);
        m.addProperty("userId", String.valueOf(id));
        m.add("userBase", user(id, nick, banned));
        StandInServer.store().put("familyMembers", String.valueOf(id), m);
    }

    /**
     * Adds a member of square -1, with userId as a number rather than a string. These rows are
     * served when the picker is opened with family id -1.
     */
    private static void squareMember(int id, String nick) {
        JsonObject m = new JsonObject();
        m.addProperty("squareId", -1);
        m.addProperty("userId", id);
        m.addProperty("hideMyself", false);
        m.add("userBase", user(id, nick, false));
        StandInServer.store().put("squareMembers", String.valueOf(id), m);
    }

    /**
     * Polls for up to five seconds and never asserts. A timeout shows up as a failure in the
     * caller's next assertion.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the picker's intent: extraCommon takes the family id (-1 for the chat square), scene
     * 133 is the gift scene, and "list" carries the members picked before.
     */
    private MultipleSelectMemberActivity open(int familyId, int scene, ArrayList<FamilyMemberListItem> picked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleSelectMemberActivity.class);
        intent.putExtra("extraCommon", familyId);
        intent.putExtra("extraCommon1", 0);
        intent.putExtra("scene", scene);
        intent.putExtra("list", picked);
        controller = Robolectric.buildActivity(MultipleSelectMemberActivity.class, intent).setup();
        return controller.get();
    }

    private static RecyclerView list(MultipleSelectMemberActivity a) {
        return a.findViewById(R.id.rlRecyclerView);
    }

    /**
     * Reads the adapter's data rather than the views, so the names are available before any
     * layout.
     */
    private static List<String> names(MultipleSelectMemberActivity a) {
        List<String> out = new ArrayList<>();
        for (Object o : ((MultipleMembersAdapter) list(a).getAdapter()).getData()) {
            out.add(((FamilyMemberListItem) o).getUserBase().getNickName());
        }
        return out;
    }

    /**
     * Measures and lays out the list at 1080x1920 first, because findViewHolderForAdapterPosition
     * returns null for rows that have not been laid out. The final idle runs work posted by the
     * click.
     */
    private static void tapRow(MultipleSelectMemberActivity a, int position) {
        RecyclerView rv = list(a);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static List<FamilyMemberListItem> result(MultipleSelectMemberActivity a) {
        // The picker returns its picks as the serializable "result" extra of its result intent.
        return (List<FamilyMemberListItem>) shadowOf(a).getResultIntent().getSerializableExtra("result");
    }

    @Test
    public void multiSelectPicksTwoFamilyMembersAndDoneReturnsThem() {
        familyMember(11, "甲", false);
        familyMember(12, "乙", false);
        // The signed-in user 501 is also a member, yet only the two others are listed.
        familyMember(501, "我", false);
        MultipleSelectMemberActivity a = open(5, 0, new ArrayList<>());
        await(() -> names(a).size() == 2);
        assertEquals("the picker leaves the user out", List.of("甲", "乙"), names(a));

        // Switches to multi-select, so taps toggle rows instead of finishing the screen.
        a.findViewById(R.id.toolBarRightMultipleTitle).performClick();
        tapRow(a, 0);
        tapRow(a, 1);
        TextView done = a.findViewById(R.id.toolBarRightTitle);
        assertEquals("完成(2)", done.getText().toString());
        tapRow(a, 1); // a second tap takes the member out again
        assertEquals("完成(1)", done.getText().toString());
        done.performClick();

        assertTrue(a.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(a).getResultCode());
        // Only member 11 remains, because the third tap removed 12.
        assertEquals("11", result(a).get(0).getUserId());
        assertEquals(1, result(a).size());
    }

    @Test
    public void singleSelectReturnsTheTappedMemberAtOnce() {
        familyMember(11, "甲", false);
        MultipleSelectMemberActivity a = open(5, 0, new ArrayList<>());
        await(() -> names(a).size() == 1);
        // Without the multi-select switch, one tap finishes the screen with that member.
        tapRow(a, 0);
        assertTrue(a.isFinishing());
        assertEquals("甲", result(a).get(0).getUserBase().getNickName());
    }

    @Test
    public void giftSceneDropsBannedMembersAndRestoresPickedOnes() {
        familyMember(11, "甲", false);
        // In scene 133 the banned 乙 is dropped, leaving two rows.
        familyMember(12, "乙", true);
        familyMember(13, "丙", false);
        // The earlier pick carries only userId 13, and it is matched to the loaded 丙 row, so the
        // count starts at 1.
        FamilyMemberListItem before = com.blankj.utilcode.util.GsonUtils.fromJson("{\"userId\":\"13\"}", FamilyMemberListItem.class);
        ArrayList<FamilyMemberListItem> picked = new ArrayList<>();
        picked.add(before);
        MultipleSelectMemberActivity a = open(5, 133, picked);
        await(() -> names(a).size() == 2);
        assertEquals(List.of("甲", "丙"), names(a));
        assertEquals("选择送礼的人", ((TextView) a.findViewById(R.id.titleTv)).getText().toString());
        TextView done = a.findViewById(R.id.toolBarRightTitle);
        assertEquals("the member picked before is ticked again", "完成(1)", done.getText().toString());
        // Row 0 is 甲, so the count becomes 2.
        tapRow(a, 0);
        assertEquals("完成(2)", done.getText().toString());
        a.findViewById(R.id.backBtn).performClick(); // hidden in the gift scene, but its tap returns the picks
        assertTrue(a.isFinishing());
        assertEquals(2, result(a).size());
    }

    @Test
    public void chatSquareMembersComeFromTheSquareAndSearchAsksTheServer() {
        squareMember(21, "小明");
        squareMember(22, "小红");
        // Family id -1 opens the chat square's members instead of a family's.
        MultipleSelectMemberActivity a = open(-1, 0, new ArrayList<>());
        await(() -> names(a).size() == 2);
        EditText search = a.findViewById(R.id.inputEditText);
        search.setText("红");
        await(() -> names(a).size() == 1);
        assertEquals(List.of("小红"), names(a));
        // Clearing the search restores both rows without any wait, so the full list comes back
        // without a new reply.
        search.setText("");
        assertEquals(2, names(a).size());
    }

    @Test
    public void aFailedMemberListLoadsAgainOnATapOfItsError() {
        familyMember(11, "甲", false);
        // Makes action 603 fail with code 1, so the first member load ends in the error state.
        StandInServer.on(603, (body, store) -> { throw new appserver.Action.Fail(1, "网络错误"); });
        try {
            MultipleSelectMemberActivity a = open(5, 0, new ArrayList<>());
            com.drake.statelayout.StateLayout state = a.findViewById(R.id.stateLayout);
            await(() -> state.getStatus() == com.drake.statelayout.StateLayout.Status.ERROR);
            appserver.actions.DynamicActions.register(); // the family's members are answered again
            ArrayList<android.view.View> retry = new ArrayList<>();
            // Finds the retry view by its text, because the state layout builds that view itself.
            state.findViewsWithText(retry, "点击重试", android.view.View.FIND_VIEWS_WITH_TEXT);
            retry.get(0).performClick();
            await(() -> names(a).size() == 1);
            assertEquals(List.of("甲"), names(a));
        } finally {
            // Re-registers the actions even when an assertion fails, so later tests do not inherit
            // the failing 603.
            appserver.actions.DynamicActions.register();
        }
    }

    @Test
    public void anEmptyFamilyShowsTheEmptyStateAndHidesMultiSelect() {
        // No members are seeded, so the load must end in EMPTY rather than CONTENT.
        MultipleSelectMemberActivity a = open(5, 0, new ArrayList<>());
        com.drake.statelayout.StateLayout state = a.findViewById(R.id.stateLayout);
        await(() -> state.getStatus() != com.drake.statelayout.StateLayout.Status.LOADING);
        assertEquals(com.drake.statelayout.StateLayout.Status.EMPTY, state.getStatus());
        assertFalse(a.findViewById(R.id.toolBarRightMultipleTitle).isShown());
    }

    @Test
    public void theClanHeadMayAtAllWhileTodaysUsesLast() {
        familyMember(11, "甲", false);
        FamilyCache.INSTANCE.setCurrentFamilyWrap(new FamilyWrap(new Family(5, "g5", "家", null, null, 1, 1),
                new FamilyPosition("5", 1, "", new ArrayList<>(), 1, Family.CLAN_ELDER, "族长")));
        try {
            // Round 3 leaves 0/3 and the @all tap must not finish the screen. Round 1 leaves 2/3
            // and the tap returns a single "all" item.
            for (int used : new int[] {3, 1}) {
                JsonObject family = new JsonObject();
                family.addProperty("atAllTotal", 3);
                family.addProperty("atAllCount", used);
                StandInServer.store().put("families", "5", family);
                // Destroys the previous round's screen before opening a new one over the reseeded
                // family row.
                if (controller != null) controller.pause().stop().destroy();
                MultipleSelectMemberActivity a = open(5, 0, new ArrayList<>());
                await(() -> names(a).size() == 1);
                assertEquals("今日剩余次数" + (3 - used) + "/3", ((TextView) a.findViewById(R.id.content)).getText().toString());
                a.findViewById(R.id.allMemberLayout).performClick();
                assertEquals(used < 3, a.isFinishing());
                if (used < 3) assertEquals("all", result(a).get(0).getType());
            }
        } finally {
            // Clears the family here as well as in tearDown, so a failed round leaves no clan-head
            // position behind.
            FamilyCache.INSTANCE.setCurrentFamilyWrap(null);
        }
    }
}
