/*
 * Opens the emoticon list screen from the "我的表情" entry in the chat square's input bar. It then
 * deletes one item and moves another to the front, checking both the RecyclerView's adapter data
 * and StandInServer's "likedEmoticons" table. setUp points the HTTP client at the app's OkHttp
 * client and gives StandInServer the device id as its key. It also signs in user 501 and empties
 * EmoticonCollectionManager, so the screen has to load from the server. tearDown undoes that
 * shared static state. Answers arrive off the main thread, so await idles the main looper in 20 ms
 * steps until a condition holds.
 */
package com.zy.gamapp.ui.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.face.Emoticon;
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.chat.chat.ChatSquareActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** 我的表情 as the chat square's input bar opens it: the liked emoticons, deleted and moved to the front. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonActivityTest {
    /**
     * Every controller built here; tearDown destroys each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // The app's own client encrypts with the device id, which is why the next line hands the
        // same id to StandInServer.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Logs out first so a login left by an earlier test does not carry over to user 501.
        V2TIMManager.getInstance().logout(null);
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setUserSig("sig501");
        // Clearing the loaded flag and the list makes the screen fetch from the server instead of
        // reusing a kept list.
        EmoticonCollectionManager.setLoaded(false);
        EmoticonCollectionManager.setList(null, true);
        // Three rows belong to 501 and one to 502. The expected list is 4, 5, 6, so row 7 shows
        // the list holds only the signed-in user's emoticons.
        for (String id : new String[]{"4", "5", "6"}) liked(id, "501");
        liked("7", "502");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        GroupChatManagerKit.getInstance().destroyChat();
        V2TIMManager.getInstance().logout(null);
        EmoticonCollectionManager.setLoaded(false);
        EmoticonCollectionManager.setList(null, true);
        // Also clears the origin, which setUp does not touch.
        EmoticonCollectionManager.setOrigin(null);
    }

    private static void liked(String id, String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("gif", "http://127.0.0.1/" + id + ".gif");
        StandInServer.store().put("likedEmoticons", id, o);
    }

    private static void await(BooleanSupplier done) {
        // Up to 300 rounds of at least 20 ms each, about six seconds, before the assertion fails.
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

    private static View withText(View v, String text) {
        // contentEquals compares any CharSequence, so styled text matches too. The search is depth
        // first and returns null when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private EmoticonActivity open(Intent intent) {
        ActivityController<EmoticonActivity> c = Robolectric.buildActivity(EmoticonActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static List<Integer> shown(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // Reads the ids from the adapter's data rather than from drawn children, so it reflects
        // the data even before any layout.
        for (Emoticon e : ((com.chad.library.adapter.base.BaseQuickAdapter<Emoticon, ?>) list.getAdapter()).getData()) ids.add(e.getId());
        return ids;
    }

    private static void tap(RecyclerView list, int position) {
        // Measures and lays out the list at 1080×1600 so the RecyclerView creates children. The
        // position is a child index, which matches the adapter position only while the list is
        // scrolled to the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        list.getChildAt(position).performClick();
    }

    @Test
    public void theInputBarsEntryListsTheLikedEmoticonsDeletesOneAndMovesOneToTheFront() {
        ChatInfo info = new ChatInfo();
        // Passed under the "ChatInfo" extra, which is the key the square reads.
        info.setType(2);
        info.setId("@TGS#1001");
        info.setChatName("广场");
        ActivityController<ChatSquareActivity> square = Robolectric.buildActivity(ChatSquareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatSquareActivity.class).putExtra("ChatInfo", info)).setup();
        opened.add(square);
        // Lets the square finish building its input bar before the entry is searched for.
        ShadowLooper.idleMainLooper();
        View entry = withText(square.get().getWindow().getDecorView(), "我的表情");
        assertNotNull(entry);
        entry.performClick();
        // This Intent is used again later for a fresh open of the same screen.
        Intent started = shadowOf(square.get()).getNextStartedActivity();
        assertEquals(EmoticonActivity.class.getName(), started.getComponent().getClassName());

        RecyclerView list = open(started).findViewById(R.id.emoticon_list);
        await(() -> shown(list).size() == 3);
        assertEquals(List.of(4, 5, 6), shown(list));

        // Taps index 1 (id 5) before pressing delete, and the list must lose 5.
        tap(list, 1);
        list.getRootView().findViewById(R.id.emoticon_delete).performClick();
        await(() -> shown(list).size() == 2);
        assertEquals(List.of(4, 6), shown(list));
        // The server row is gone as well, not only the item on screen.
        assertNull(StandInServer.store().get("likedEmoticons", "5"));

        // After the delete the list is 4, 6, so index 1 is now id 6.
        tap(list, 1);
        list.getRootView().findViewById(R.id.emoticon_move).performClick();
        // Compares an unboxed Integer with 6; the await ends once 6 leads the list.
        await(() -> shown(list).get(0) == 6);
        assertEquals(List.of(6, 4), shown(list));

        // The server keeps the new order: a fresh load (no local copy) lists 6 before 4.
        EmoticonCollectionManager.setLoaded(false);
        EmoticonCollectionManager.setList(null, true);
        // Opens a second screen from the same Intent, which now has to read its order from the
        // server.
        RecyclerView reloaded = open(started).findViewById(R.id.emoticon_list);
        await(() -> shown(reloaded).size() == 2);
        assertEquals(List.of(6, 4), shown(reloaded));
    }
}
