/*
 * Checks the online-users flow for user 902 against StandInServer. MainPresenter first loads the
 * online notice and reports it through onPresenterCallback. OnlineUsersPresenter then shows it
 * from the cache, pages through the stored online users and sends a login notice. The told list
 * records callback order across both presenters, so the final order assertion also proves the
 * notice arrived before any page.
 */
package app.chat.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.family.FamilyRecommendNew;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.FlirtResponse;
import com.zy.gamapp.model.responseBean.OnlineNotification;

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

import app.presenter.MainPresenter;
import app.presenter.MainView;
import appserver.StandInServer;

/** The online users list: the notice the messages screen caches, then pages of online users, and a login notice sent. */
@RunWith(RobolectricTestRunner.class)
public class OnlineUsersPresenterTest {
    private ActivityController<AppCompatActivity> screen;
    private final List<String> told = new ArrayList<>();
    private final List<List<OnlineNotification.OnlineUserBean>> pages = new ArrayList<>();

    /**
     * Waits at most 300 rounds of 20 ms, about 6 seconds, and asserts once at the end instead of
     * failing inside the loop.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // Gives the server the client's AppConfig2 key so both sides work on bodies with the same
        // key.
        StandInServer.setEncryptKey(config.AppConfig2.safeKey);
        UserInfo.getInstance().setUserId("902");
        // The cache key ends in the user id set above; removing it keeps a list cached by an
        // earlier test from showing.
        SPUtils.getInstance().remove("sp_online_list902");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        SPUtils.getInstance().remove("sp_online_list902");
        // Clears the user id so later tests do not run as 902.
        UserInfo.getInstance().setUserId("");
    }

    @Test
    public void theCachedNoticeShowsThenOnlineUsersComePageByPage() {
        MainPresenter main = new MainPresenter();
        main.onAttach(new MainView() {
            @Override public void onUnusedCallback(String data) { }
            @Override public void showBanners(List<BannerBean> bannerList) { }
            @Override public void showGreetDialog(FlirtResponse flirtResponse) { }
            @Override public void onPresenterCallback() { told.add("notice"); }
            @Override public void showRecommendFamily(FamilyRecommendNew recommendFamily) { }
        });
        // The notice is stored under user 902, the user set in setUp.
        StandInServer.store().put("onlineNotices", "902", JsonParser.parseString("{\"detailSet\":[\"u7\"]}").getAsJsonObject());
        main.loadOnlineNotifications(screen.get());
        await(() -> told.contains("notice"));

        OnlineUsersPresenter presenter = new OnlineUsersPresenter();
        presenter.onAttach(new OnlineNotificationView() {
            @Override public void showOnlineUsers(List<OnlineNotification.OnlineUserBean> users, boolean isRefresh) {
                pages.add(users);
                told.add("page " + isRefresh);
            }
            @Override public void showCachedOnlineUsers(List<OnlineNotification.OnlineUserBean> users) { pages.add(users); }
            @Override public void showLoadError() { told.add("error"); }
        });
        // Asserted right away, without waiting: the cached list comes back synchronously, filled
        // by loadOnlineNotifications above.
        presenter.loadCachedOnlineList();
        assertEquals("[u7]", pages.get(0).get(0).getDetailSet().toString());

        // Twelve users addressed to 902, plus one for 903 below that must not appear in any page.
        for (int i = 0; i < 12; i++) {
            StandInServer.store().put("onlineUsers", "" + i, JsonParser.parseString("{\"toUserId\":\"902\",\"detailSet\":[\"u" + i + "\"]}").getAsJsonObject());
        }
        StandInServer.store().put("onlineUsers", "x", JsonParser.parseString("{\"toUserId\":\"903\",\"detailSet\":[]}").getAsJsonObject());
        // A refresh gives the first page and a non-refresh the next. The sizes asserted below, 10
        // then 2, split the twelve rows for 902.
        presenter.loadOnlineUsers(screen.get(), true);
        await(() -> pages.size() == 2);
        presenter.loadOnlineUsers(screen.get(), false);
        await(() -> pages.size() == 3);
        assertEquals(List.of("notice", "page true", "page false"), told);
        assertEquals(10, pages.get(1).size());
        assertEquals(2, pages.get(2).size());

        presenter.sendLoginNotice(screen.get(), "b1", "u7");
        // The login notice is stored under key b1, addressed to the current user 902.
        await(() -> StandInServer.store().get("loginNotices", "b1") != null);
        assertEquals("902", StandInServer.store().get("loginNotices", "b1").get("toUserId").getAsString());
    }
}
