/*
 * Drives one call of NearbyPresenter.loadNearbyUsers against StandInServer and checks both the
 * request it sent and the page it hands back to its view. setUp seeds three users: the signed-in
 * u1, whose row carries the coupon count, and two others. The test attaches a view that only
 * collects pages, then polls the main looper until one arrives. The page it checks holds the two
 * other users and u1's videoCouponNum.
 */
package com.zy.gamapp.ui.home.homefragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.NearByResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;

/** One page of the home list through NearbyPresenter against the stand-in server (137). */
@RunWith(RobolectricTestRunner.class)
public class NearbyPresenterTest {
    /**
     * Pages delivered to showNearbyUsers, in arrival order; the wait loop stops as soon as this is
     * non-empty.
     */
    private final List<NearByResponse> pages = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // The presenter works for u1, so u1's row supplies the coupon count of 2 while the page
        // lists the other two users.
        UserInfo.getInstance().setUserId("u1");
        StandInServer.store().put("users", "u1", JsonParser.parseString("{\"nickName\":\"me\",\"videoCouponNum\":2}").getAsJsonObject());
        StandInServer.store().put("users", "u2", JsonParser.parseString("{\"nickName\":\"A\",\"online\":1}").getAsJsonObject());
        StandInServer.store().put("users", "u3", JsonParser.parseString("{\"nickName\":\"B\"}").getAsJsonObject());
    }

    @Test
    public void loadsThePageOfOtherUsersForTheTab() throws Exception {
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NearbyPresenter presenter = new NearbyPresenter();
        presenter.onAttach(new NearbyView() {
            @Override
            public void showNearbyUsers(NearByResponse response) {
                pages.add(response);
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void networkError(int code, String message) {
            }
        });
        // Page 1 of the "recommend" tab; the answer comes back asynchronously and reaches the view
        // only once the main looper runs.
        presenter.loadNearbyUsers(owner, 1, "recommend");
        // At most 100 rounds of 50 ms, about 5 s in all; each sleep lets the network thread
        // answer, and each idle delivers a result posted to the main thread.
        for (int i = 0; i < 100 && pages.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The tab code travels in the request body's userInfo object, read back from the last
        // request StandInServer recorded under 137.
        assertEquals("recommend", StandInServer.last(137).body.getAsJsonObject("userInfo").get("homeTabCode").getAsString());
        assertEquals(1, pages.size());
        assertEquals(2, pages.get(0).getUserBases().size());
        // With this seeded data "A" comes first and "B" second, so only the first entry's fields
        // are checked.
        assertEquals("A", pages.get(0).getUserBases().get(0).getNickName());
        assertEquals(1, pages.get(0).getUserBases().get(0).getOnline());
        assertEquals(2, pages.get(0).getVideoCouponNum());
    }
}
