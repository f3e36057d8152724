/*
 * Runs BlockPresenter against StandInServer with a view that records each callback as a short
 * string: pages as "count refresh", errors, and likes with their position. Setup resets the
 * server, sets its key, makes 1301 the current user and builds an activity that owns the requests;
 * teardown destroys it and clears the user id. The tests check paging and refresh, that a like
 * creates a follow row, and that the unblock dialog is built once and removes the blacklist row.
 */
package app.user.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.UserVideoListBean;
import com.zy.gamlib.base.view.DeleteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The block presenter against the stand-in server: video pages, a like, and the unblock dialog. */
@RunWith(RobolectricTestRunner.class)
public class BlockPresenterTest {
    private ActivityController<AppCompatActivity> screen;
    private final List<String> told = new ArrayList<>();
    private BlockPresenter presenter;

    /**
     * Idles the main looper in 20 ms steps for at most 300 rounds (about six seconds) until the
     * condition holds, then asserts it. A missing answer therefore fails with a message instead of
     * hanging.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, so the test methods need no throws clause.
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(config.AppConfig2.safeKey);
        UserInfo.getInstance().setUserId("1301");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        presenter = new BlockPresenter();
        presenter.onAttach(new BlockListView() {
            @Override public void showVideoList(UserVideoListBean obj, boolean dataRefresh) { told.add(obj.getUserBases().size() + " " + dataRefresh); }
            @Override public void showLoadError() { told.add("error"); }
            @Override public void showRemoveCardCount(int count) { }
            @Override public void onLikeSucceeded(int position) { told.add("liked " + position); }
        });
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        UserInfo.getInstance().setUserId("");
    }

    @Test
    public void videoPagesFollowEachOtherAndARefreshStartsOver() {
        for (int i = 1; i <= 12; i++) {
            // Twelve users, 1401 to 1412, each stored with a userCoverVideo.
            StandInServer.store().put("users", "" + (1400 + i), JsonParser.parseString("{\"userId\":\"" + (1400 + i) + "\",\"userCoverVideo\":{\"videoUrl\":\"v\"}}").getAsJsonObject());
        }
        presenter.loadVideoList(screen.get(), true);
        await(() -> told.size() == 1);
        presenter.loadVideoList(screen.get(), false);
        await(() -> told.size() == 2);
        presenter.loadVideoList(screen.get(), true);
        await(() -> told.size() == 3);
        // Twelve users come back as pages of 10 and 2, and the second refresh returns the first 10
        // again.
        assertEquals(List.of("10 true", "2 false", "10 true"), told);
        // The counter reads 2 after the final refresh, so the refresh set it back rather than
        // advancing past the page-two load.
        assertEquals(2, presenter.page);
    }

    @Test
    public void aLikeIsReportedAndTheUnblockDialogTakesTheUserOffTheBlacklist() {
        // Position 4 is expected back unchanged in onLikeSucceeded.
        presenter.likeUser(screen.get(), "1302", 4);
        await(() -> told.contains("liked 4"));
        // A like is expected to leave a follow row keyed "1301:1302", current user first.
        assertTrue(StandInServer.store().get("follows", "1301:1302") != null);

        StandInServer.store().put("blacklist", "1301:1303", JsonParser.parseString("{\"userId\":\"1303\"}").getAsJsonObject());
        presenter.showRemoveBlackListDialog(screen.get(), 1303);
        ShadowLooper.idleMainLooper();
        DeleteDialog dialog = presenter.removeDialog;
        // Asking again while the first dialog exists reuses it, so removeDialog keeps the same
        // instance.
        presenter.showRemoveBlackListDialog(screen.get(), 1303);
        assertSame(dialog, presenter.removeDialog);
        // The dialog's confirm button sends the removal; the test waits for the success toast,
        // then checks that the row is gone.
        dialog.sureBtn.performClick();
        await(() -> "已成功从黑名单中移除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, StandInServer.store().get("blacklist", "1301:1303"));
    }
}
