package app.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.PermissionTipDialog;
import com.zy.gamapp.model.responseBean.UserFateResponse;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamlib.base.popmanager.PopManager;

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
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The home screen's callbacks: today's fate popup greets the ticked users, the permission tip asks the system, a timer's end refreshes the view. */
@RunWith(RobolectricTestRunner.class)
public class HomeCallbacksTest {
    /**
     * Kept from setUp to tearDown so that the activity can be walked down through pause, stop and
     * destroy after each test.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() {
        UserInfo.getInstance().setUserId("5101");
        // PopManager is reached through a shared instance, so it is reset before and after every
        // test to keep one test's popups out of the next.
        PopManager.Companion.getInstance().reset();
        controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        PopManager.Companion.getInstance().reset();
        controller.pause().stop().destroy();
    }

    /**
     * Polls up to 250 rounds, each idling the main looper and sleeping 20 ms, which gives a
     * condition about 5 s. The sleep leaves time for answers from other threads, and the final
     * assertion fails the test if the condition is still false.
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
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** The buttons ignore a tap within 0.5-1 s of the last one, whichever test made it: note a tap now, then let 1 s pass. */
    private static void tapAfterASecond(View button) {
        DoubleClickUtils.isFastDoubleClickL(0);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        button.performClick();
    }

    @Test
    public void theUsersTickedInTodaysFatePopupAreGreeted() {
        StandInServer.start();
        StandInServer.reset();
        // Two users, 701 and 702; only the second is ticked below.
        List<UserFateResponse.UserFate> fates = GsonUtils.fromJson(
                "[{\"userId\":\"701\",\"nickName\":\"A\"},{\"userId\":\"702\",\"nickName\":\"B\"}]",
                new TypeToken<List<UserFateResponse.UserFate>>() {}.getType());
        activity.onUserFates(fates);
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        // The dialog's list is measured and laid out by hand at 600 by 600 so that its rows get
        // view holders; without layout, findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        tapAfterASecond(popup.findViewById(R.id.tv_send_msg));

        await(() -> StandInServer.last(56) != null);
        JsonArray to = StandInServer.last(56).body.getAsJsonObject("sayHello").getAsJsonArray("toUserIds");
        // Only position 1 was ticked, so the array holds 702 alone, and it is sent as a number:
        // toString gives [702], not ["702"].
        assertEquals("[702]", to.toString());
        await(() -> !StandInServer.store().table("greetings").isEmpty());
        assertEquals(1, StandInServer.store().table("greetings").size());
    }

    @Test
    public void theHomePermissionTipsConfirmAsksTheSystemForItsPermission() {
        List<String> heard = new ArrayList<>();
        // Records which result the activity would report. Neither is expected, since confirming
        // only starts the system request and no answer is delivered.
        activity.permissionCallback = new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                heard.add("granted");
            }

            @Override
            public void onRequestFail() {
                heard.add("refused");
            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissions) {
            }

            @Override
            public void onExplainResult(List<String> deniedPermissions) {
            }
        };
        PermissionTipDialog tip = new PermissionTipDialog(activity, "相机权限", "视频通话需要相机权限", Manifest.permission.CAMERA);
        tip.setCallback(new HomeNoticeCallback(activity));
        tip.show();
        ShadowLooper.idleMainLooper();
        tapAfterASecond(tip.confirmButton);
        ShadowLooper.idleMainLooper();

        // The shadow activity keeps the last permission request, which must name CAMERA and
        // nothing else.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theEndOfAHomeTimerRefreshesTheHomeView() {
        List<String> calls = new ArrayList<>();
        HomePresenter presenter = new HomePresenter();
        // The proxy stands in for HomeView by recording each called method's name and returning
        // null.
        presenter.onAttach((HomeView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeView.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    return null;
                }));
        TimerDispatchHelper.getInstance().addTimer("home_chat", 2, new ChatTimerListener(presenter, activity));

        // Idling for a second moves the clock on and runs whatever is due. After one second the
        // timer registered with 2 has not refreshed; after the second it has, and onRefresh is
        // then the only view call.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(calls.contains("onRefresh"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("onRefresh"), calls);
    }
}
