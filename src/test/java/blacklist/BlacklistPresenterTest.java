/*
 * Runs BlacklistPresenter against StandInServer with a proxy view that records the name of each
 * method it receives. Setup resets the server and installs the app's OkHttp client in HttpClient.
 * It also sets the server key from the module config's device id and makes 501 the current user.
 * One test walks through a like-back, a removal from the blacklist and a second removal that must
 * not remove a row. The other checks only that loading reaches showUsers.
 */
package blacklist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.network.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import http.HttpClient;

/** The blacklist presenter against the server stand-in: a like-back, a user taken off the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistPresenterTest {
    /**
     * The list is synchronized, so additions from the proxy and reads in await do not race if they
     * happen on different threads.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private BlacklistPresenter presenter;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // Requests go through the same OkHttp client that the app's HttpManager provides.
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        // The server's key is taken from the device id in the module config.
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        presenter = new BlacklistPresenter();
        presenter.onAttach((BlacklistView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BlacklistView.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    return null;
                }));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Polls for at most 250 rounds of 20 ms, about five seconds; the failure message lists every
     * call seen.
     */
    private void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time: " + calls, done.getAsBoolean());
    }

    @Test
    public void aBlockedUserIsTakenOffTheBlacklistOnce() {
        // blockUser (likeType 1) is who-likes-me's like-back: a follow, not a blacklist entry
        presenter.blockUser(activity, 777L, 0);
        await(() -> calls.contains("onBlockSuccess"));
        // The follow row is keyed "501:777", current user then target, and the blacklist table
        // stays empty.
        assertNotNull(StandInServer.store().get("follows", "501:777"));
        assertTrue(StandInServer.store().table("blacklist").isEmpty());
        // A blacklist row is added by hand so the removal below has an entry to delete.
        StandInServer.store().put("blacklist", "501:777", new com.google.gson.JsonObject());

        presenter.deleteBlacklist(activity, 777L);
        await(() -> calls.contains("removeSelectedItem"));
        assertTrue(StandInServer.store().table("blacklist").isEmpty());

        // A second removal finds no entry: the server refuses it and the row stays.
        calls.clear();
        presenter.deleteBlacklist(activity, 777L);
        // Waits until the server has received three requests: the like-back, the first removal and
        // this second removal.
        await(() -> StandInServer.received().size() == 3);
        for (int i = 0; i < 25; i++) { // lets the refusal reach the presenter
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // calls was cleared before the second removal, so any removeSelectedItem here could only
        // have come from it.
        assertFalse(calls.contains("removeSelectedItem"));
    }

    @Test
    public void theListIsLoadedIntoTheView() {
        presenter.loadUsers(activity, true, 1);
        await(() -> calls.contains("showUsers"));
    }
}
