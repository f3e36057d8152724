package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.live.bean.LinkUserResponse;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import live.room.presenter.LiveRoomPresenter;

/** The anchor's link-mic list shown from the room's presenter, and the task reward popup, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveLinkAndTaskDialogsTest {
    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("900");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * Polls up to 250 rounds of idle plus 20 ms sleep, about 5 seconds, then asserts once more.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /**
     * Measures at an exact 480 by 1600 and lays out at the same size, so the adapter binds rows
     * before lookups by position. It is called again after a tab switch to rebind.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Reads tvTitle from the row at position. This throws if that row was not laid out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void applicantsAndLinkedViewersAreListedAndTheSettingsAndMuteReachTheServer() {
        // Two applicants, one linked viewer 13 on mic m1 with micState 1, and the fans-only
        // setting off.
        LinkUserResponse links = new Gson().fromJson("{applyUserList:[{userId:'11',nickName:'甲'},{userId:'12',nickName:'乙'}],"
                + "micUserList:[{userId:'13',micId:'m1',micState:1,nickName:'丙'}],userAnchorInfo:{micOnlyFans:0}}", LinkUserResponse.class);
        new LiveRoomPresenter().showLinkUserDialog(activity, activity, links, false, "live1");
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView list = laidOut(shown.findViewById(R.id.rcvLink));
        // The test expects three rows, with a header counting the two applicants first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已申请的观众(2)", title(list, 0));

        ((CompoundButton) shown.findViewById(R.id.swFansLink)).setChecked(true);
        await(() -> StandInServer.store().get("linkSettings", "live1") != null);
        assertEquals(1, StandInServer.store().get("linkSettings", "live1").get("micOnlyFans").getAsInt());

        // The second tab holds the linked viewers, so the list is laid out again before its rows
        // are read.
        shown.findViewById(R.id.tvTitle2).performClick();
        laidOut(list);
        assertEquals("连麦观众", title(list, 0));
        // Row 1 is viewer 13, just below the header. Its mute tap is expected to move micState
        // from 1 to 3.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivLinkMute).performClick();
        await(() -> StandInServer.store().get("micStates", "live1:13") != null);
        assertEquals(3, StandInServer.store().get("micStates", "live1:13").get("micState").getAsInt());
    }

    @Test
    public void aTaskRewardIsClaimedOnceFromItsPopup() {
        for (int i = 0; i < 2; i++) {
            LiveTaskPickDialog task = new LiveTaskPickDialog(activity).setTitle("观看10分钟").setReward("10钻石").setTaskId("t1").setConfId(3);
            new XPopup.Builder(activity).asCustom(task).show();
            ShadowLooper.idleMainLooper();
            assertEquals("观看10分钟", ((TextView) task.findViewById(R.id.titleTv)).getText().toString());
            task.findViewById(R.id.getBtn).performClick();
            String expected = i == 0 ? "领取成功" : "奖励已领取";
            await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(task.isDismiss());
        }
        // The claim is stored under user and task, 900:t1, with the popup's confId of 3.
        assertEquals(3, StandInServer.store().get("taskRewards", "900:t1").get("confId").getAsInt());
    }
}
