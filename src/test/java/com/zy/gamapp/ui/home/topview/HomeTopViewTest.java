/*
 * Builds HomeTopViewV2 and HomeTopViewV1 on a bare activity from HomeTop cards and checks that the
 * card keyed video_match starts FateMatchActivity. V2 lays the cards out in fixed slots, and with
 * two cards the third slot's background is GONE. V1 lists its cards in a RecyclerView, which has
 * to be measured and laid out by hand before any row exists to click. The started activity is read
 * from the activity's shadow rather than launched.
 */
package com.zy.gamapp.ui.home.topview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.HomeTop;
import com.zy.gamapp.ui.home.homefragment.FateMatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The home top cards: the video-match (fate) card opens the fate match screen; two cards hide the third slot. */
@RunWith(RobolectricTestRunner.class)
public class HomeTopViewTest {
    private ActivityController<AppCompatActivity> screen;

    @Before
    public void setUp() {
        UserInfo.getInstance().setUserId("1101");
        UserInfo.getInstance().setGender("man");
        // Utils from the utilcode library is given the application before any view is built.
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Takes the host activity through its full teardown so each test gets a fresh screen.
        screen.pause().stop().destroy();
    }

    /**
     * Only key and name are set; the test relies on the key alone to pick the card's action.
     */
    private static HomeTop top(String key, String name) {
        HomeTop top = new HomeTop();
        top.setKey(key);
        top.setName(name);
        return top;
    }

    @Test
    public void theVideoMatchCardOpensTheFateMatchScreen() {
        HomeTopViewV2 view = new HomeTopViewV2(screen.get());
        ArrayList<HomeTop> tops = new ArrayList<>();
        tops.add(top("video_match", "速配"));
        tops.add(top("rank", "榜单"));
        // Two cards fill slots one and two, which leaves the third slot empty.
        view.setData(tops);
        assertEquals(View.GONE, view.findViewById(R.id.imageBackground3).getVisibility());
        view.findViewById(R.id.fateView).performClick();
        // getNextStartedActivity pops the intent the click recorded; if no activity was started it
        // returns null, and getComponent then throws.
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(FateMatchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theGridVersionOpensTheFateMatchScreenFromItsCard() {
        HomeTopViewV1 view = new HomeTopViewV1(screen.get());
        ArrayList<HomeTop> tops = new ArrayList<>();
        tops.add(top("video_match", "速配"));
        view.setData(tops);
        androidx.recyclerview.widget.RecyclerView list = view.findViewById(R.id.mainRcv);
        // Measuring with spec 0 (unspecified) and laying out at 1080×600 makes the RecyclerView
        // bind its rows; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(FateMatchActivity.class.getName(), started.getComponent().getClassName());
    }
}
