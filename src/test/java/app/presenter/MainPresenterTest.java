/*
 * Each test attaches a MainView whose callbacks record into banners, families and notified. It
 * then calls a MainPresenter load method with a Robolectric activity and waits in await until the
 * record changes. setUp points StandInServer at the client's encryption key and sets user id 901,
 * which the notice test uses as the store key and in the saved preference name. The notice test
 * checks that retryCount stops view notifications after three failures in a row and drops to zero
 * after a success.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.family.FamilyRecommendNew;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.FlirtResponse;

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

import appserver.StandInServer;

/** The messages screen's presenter against the stand-in server: banners, the recommended family, online notices. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    /**
     * Holds each list passed to showBanners, one entry per call.
     */
    private final List<List<BannerBean>> banners = new ArrayList<>();
    private final List<FamilyRecommendNew> families = new ArrayList<>();
    /**
     * Counts onPresenterCallback calls, which the notice test compares against the number of
     * requests.
     */
    private int notified;
    private ActivityController<AppCompatActivity> screen;
    private MainPresenter presenter;

    /**
     * Runs up to 200 rounds of idling the main looper and sleeping 20 ms, about 4 seconds in all.
     * It then asserts the condition, so a timeout fails the test instead of hanging. An interrupt
     * is turned into an AssertionError so the lambda callers need no throws clause.
     */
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

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(config.AppConfig2.safeKey); // the key the app's client encrypts with (ApiImpl's device id)
        UserInfo.getInstance().setUserId("901");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        presenter = new MainPresenter();
        presenter.onAttach(new MainView() {
            @Override
            public void onUnusedCallback(String data) {
            }

            @Override
            public void showBanners(List<BannerBean> bannerList) {
                banners.add(bannerList);
            }

            @Override
            public void showGreetDialog(FlirtResponse flirtResponse) {
            }

            @Override
            public void onPresenterCallback() {
                notified++;
            }

            @Override
            public void showRecommendFamily(FamilyRecommendNew recommendFamily) {
                families.add(recommendFamily);
            }
        });
    }

    @After
    public void tearDown() {
        // Drives the activity through pause, stop and destroy after every test.
        screen.pause().stop().destroy();
    }


    @Test
    public void onlyThreeFailedNoticeRequestsInARowReachTheViewUntilOneSucceeds() {
        // With nothing stored under "onlineNotices" for 901, each of the four requests is refused.
        for (int i = 1; i <= 4; i++) {
            // An effectively final copy of i, so the await lambdas can capture it.
            int sent = i;
            presenter.loadOnlineNotifications(screen.get());
            // Waits until the server has received exactly as many action-91 requests as have been
            // sent so far.
            await(() -> StandInServer.received().stream().filter(r -> r.action == 91).count() == sent);
            // the refusal's answer is back (the fourth one tells the view nothing)
            await(() -> notified == Math.min(sent, 3) && http.HttpClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // The wait above also requires OkHttp's dispatcher to have no running calls, so the
            // next round starts only after this request is done. Math.min(sent, 3) expects
            // notified to go 1, 2, 3, 3 over the four rounds.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, notified);
        // After four refusals in a row, retryCount stays at 3.
        assertEquals(3, presenter.retryCount);

        // Storing a notice record with detailSet ["u7"] for user 901 lets the next request
        // succeed.
        StandInServer.store().put("onlineNotices", "901", JsonParser.parseString("{\"detailSet\":[\"u7\"]}").getAsJsonObject());
        presenter.loadOnlineNotifications(screen.get());
        // The success reaches the view again, taking notified from 3 to 4, and resets retryCount
        // to 0.
        await(() -> notified == 4);
        assertEquals(0, presenter.retryCount);
        // The successful answer is saved through SPUtils under "sp_online_list" followed by the
        // user id.
        assertTrue(com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_online_list901").contains("u7"));
    }

    @Test
    public void bannersAndTheRecommendedFamilyReachTheView() {
        // The banner has type 2, matching the type later passed to loadBanners, so one banner
        // comes back.
        StandInServer.store().put("banners", "1", JsonParser.parseString("{\"type\":2,\"imgUrl\":\"b1\"}").getAsJsonObject());
        StandInServer.store().put("families", "7", JsonParser.parseString("{\"province\":\"广东\",\"speakNum\":3}").getAsJsonObject());
        presenter.loadBanners(screen.get(), 2);
        await(() -> banners.size() == 1);
        assertEquals(1, banners.get(0).size());
        // Action 93's request body carried the requested type 2 inside "appBanner".
        assertEquals(2, StandInServer.last(93).body.getAsJsonObject("appBanner").get("type").getAsInt());

        presenter.loadFamilyRecommend(screen.get());
        await(() -> families.size() == 1);
        assertEquals("广东", families.get(0).getRecommendFamily().getProvince());
    }
}
