/*
 * Builds two notices, 31 and 32, both at popup position "7", from JSON through Gson. It shows them
 * in an AnnouncementDialog on a bare activity and checks that each page shown is reported to
 * StandInServer as read by user 501 at position "7". Only notice 31 exists on the server at first,
 * so the read for 32 is refused. The test then stores 32 and pages away and back, and expects the
 * read to be sent again and 32 added to the dialog's readIds. await idles the main looper in 20 ms
 * steps for up to 200 rounds.
 */
package com.zy.gamapp.ui.home.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import com.zy.gamapp.network.HttpManager;
import http.HttpClient;

/** The room's notices, shown as the live screen shows them (position "7"), each marked read once seen. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDialogTest {

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * True when any TextView under view, depth first, shows exactly text.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void eachNoticeShownIsMarkedReadAndAFailedMarkIsSentAgain() {
        StandInServer.start();
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        List<AnnouncementResponse.Announcement> notices = new ArrayList<>();
        for (int id : new int[]{31, 32}) {
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("title", "公告" + id);
            row.addProperty("content", "内容" + id);
            row.addProperty("popupPositions", "7");
            // Gson maps the row's fields onto the bean by name.
            notices.add(new Gson().fromJson(row, AnnouncementResponse.Announcement.class));
        }
        // Only notice 31 is on the server, so only its read can be stored.
        StandInServer.store().put("notices", "31", new JsonObject());
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication()); // tracks this test's screens, drops earlier tests' ones
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = screen.get();

        AnnouncementDialog dialog = new AnnouncementDialog(activity);
        dialog.setList(notices);
        dialog.observeLifecycle(activity);
        // The "7" set here is what the stored read records as popupPosition.
        dialog.setPagePosition("7");
        dialog.showPop();
        // Showing the dialog marks the first page, 31, read; reads are keyed user:notice.
        await(() -> StandInServer.store().get("noticeReads", "501:31") != null);
        await(() -> shows(dialog.banner, "公告31") && shows(dialog.banner, "内容31")); // a page holds its notice's title and content
        assertEquals("7", StandInServer.store().get("noticeReads", "501:31").get("popupPosition").getAsString());

        // Notice 32 is not on the server yet: its mark is refused and stays unsent.
        dialog.banner.setCurrentItem(1);
        // First waits until a read request for 32 has actually been sent.
        await(() -> StandInServer.received().stream().anyMatch(r -> r.action == 87
                && r.body.getAsJsonObject("systemNoticePopupDetail").get("noticeId").getAsInt() == 32));
        // Then waits until the refused id is not in readIds, so it can be sent again.
        await(() -> !dialog.readIds.contains(32));
        StandInServer.store().put("notices", "32", new JsonObject());
        dialog.banner.setCurrentItem(0);
        // Paging to 0 and back to 1 shows 32 again, which sends its read once more, and this time
        // it is stored.
        dialog.banner.setCurrentItem(1);
        await(() -> StandInServer.store().get("noticeReads", "501:32") != null);
        assertTrue(dialog.readIds.contains(32));
        // No read is stored for another user, 502.
        assertNull(StandInServer.store().get("noticeReads", "502:31"));
        screen.pause().stop().destroy(); // no screen of this test stays on top for later tests
    }
}
