/*
 * Seeds two users in the StandInServer "users" store and hosts ConversationFragment in a plain
 * AppCompatActivity. It opens the fragment's manage dialog from the sort icon and checks that its
 * search item starts SearchActivity. That intent then builds SearchActivity, and a search by key
 * is polled until results arrive. Tapping the first result must start NewUserDetailActivity with
 * the user's id as a long extra.
 */
package com.zy.gamapp.ui.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.StandInServer;

/** The message tab's search: the menu opens it, the server finds users by key, a found user's row opens their detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ActivityController<AppCompatActivity> tab;
    private ActivityController<SearchActivity> search;

    @After
    public void tearDown() {
        // search is still null if the test stopped before building it.
        if (search != null) search.pause().stop().destroy();
        tab.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
    }

    private static void user(String id, String nickName) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("nickName", nickName);
        StandInServer.store().put("users", id, u);
    }

    @Test
    public void theMenuOpensTheSearchWhoseResultOpensTheUser() {
        StandInServer.start();
        StandInServer.reset();
        // Only the first nickname contains the search key used below, so exactly one result is
        // expected.
        user("8801", "小明");
        user("8802", "阿花");
        tab = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ConversationFragment fragment = new ConversationFragment();
        tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.dataBinding.ivSort.performClick();
        fragment.manageDialog.findViewById(R.id.tv_menu_search).performClick();
        Intent started = shadowOf(tab.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());

        search = Robolectric.buildActivity(SearchActivity.class, started).setup();
        SearchActivity screen = search.get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("小");
        screen.findViewById(R.id.tv_search).performClick();
        // Polls at most 300 times, about 10 ms apart, idling the main looper each time, and stops
        // at the first result. A timeout does not fail here; the size assert below reports it.
        for (int i = 0; i < 300 && screen.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(1, screen.adapter.getData().size());
        assertEquals("小明", screen.adapter.getItem(0).getNickName());
        RecyclerView list = screen.findViewById(R.id.rv_search);
        // The list has no child views until it is measured and laid out, so getChildAt(0) would be
        // null without these calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(8801L, detail.getLongExtra(NewUserDetailActivity.TARGET_USER_ID, 0));
    }
}
