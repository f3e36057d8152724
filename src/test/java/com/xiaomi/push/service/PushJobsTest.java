/*
 * Exercises push-service jobs against an XMPushService that Robolectric creates. It covers the
 * account and peer clearing jobs, the per-user message-id duplicate cache, the ack-or-disconnect
 * path of LoadMoreModule, FateHelper's bind timeout, and the manifest wiring that starts the
 * service on a network change. MessageIdCache.messageIdQueues and LoadMoreHelper.SENT are static,
 * so setUp clears them before each test.
 */
package com.xiaomi.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.push.ChannelCounter;
import com.xiaomi.push.ConnectionConfig;
import com.xiaomi.push.PushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private XMPushService service;

    @Before
    public void setUp() {
        // create() runs onCreate, so every job below works on a service that has been through its
        // start-up.
        service = Robolectric.buildService(XMPushService.class).create().get();
        // Both collections are static and outlive a single test, so clearing them keeps earlier
        // ids and acks out of the counts below.
        MessageIdCache.messageIdQueues.clear();
        LoadMoreHelper.SENT.clear();
    }

    @Test
    public void clearAccountJobClearsTheOldAccountThenRegisters() {
        AccountCache.save(service, "old");
        ChannelManager.getInstance().addChannel(new ChannelManager.ClientChannel(service, "5", null));
        ChannelCounter.increment(5);
        byte[] payload = {1, 2};

        // After one run, the old account is gone, as are channel "5" and the counter for 5. The
        // connection helper then holds the current ConnectionConfig, and "new" is registered with
        // the very same payload array, not a copy.
        new ClearAccountJob(service, 0, 5, "new", payload).execute();

        assertNull(AccountCache.get(service));
        assertFalse(ChannelManager.getInstance().channels.containsKey("5"));
        assertFalse(ChannelCounter.COUNTS.containsKey(5));
        assertSame(ConnectionConfig.getInstance(), XMPushService.getConnectionHelper(service).config);
        assertEquals("new", service.registeredAccount);
        assertSame(payload, service.registeredPayload);
    }

    @Test
    public void clearPeerJobDropsOnlyItsOwnTarget() {
        ChannelManager.ClientChannel channel = new ChannelManager.ClientChannel(service, "7", null);
        Object oldTarget = new Object();
        Object newTarget = new Object();
        channel.activeTarget = newTarget;
        // The peer still names oldTarget while the channel has moved on to newTarget, so this job
        // must leave newTarget in place.
        new ClearPeerJob(new ChannelManager.ClientChannel.ConnectionPeer(channel, oldTarget), 0).execute();
        assertSame(newTarget, channel.activeTarget);

        // Now the peer's target matches the channel's active one, so the job clears it.
        new ClearPeerJob(new ChannelManager.ClientChannel.ConnectionPeer(channel, newTarget), 0).execute();
        assertNull(channel.activeTarget);
    }

    @Test
    public void messageIdCacheDropsRepeatsKeepsRecentIdsAndPersists() {
        // false means the id was not seen before and has now been recorded. Ids are kept per user,
        // so "a" is still new for u2.
        assertFalse(MessageIdCache.checkAndAddMessageId(service, "u1", "a"));
        assertTrue(MessageIdCache.checkAndAddMessageId(service, "u1", "a"));
        assertFalse(MessageIdCache.checkAndAddMessageId(service, "u2", "a"));

        // Only the in-memory queues are dropped here; the next lookup has to reload u1's ids from
        // preferences.
        MessageIdCache.messageIdQueues.clear();
        assertTrue("ids are read back from preferences", MessageIdCache.checkAndAddMessageId(service, "u1", "a"));

        // 25 fresh ids are added after "a", all unseen, so each call returns false.
        for (int i = 0; i < 25; i++) {
            assertFalse(MessageIdCache.checkAndAddMessageId(service, "u1", "id" + i));
        }
        // Returning false also records "a" again as the newest id, which is why id24 is still
        // found next. So a user's history holds at most 25 ids, and the oldest goes out first.
        assertFalse("the oldest id is evicted", MessageIdCache.checkAndAddMessageId(service, "u1", "a"));
        assertTrue(MessageIdCache.checkAndAddMessageId(service, "u1", "id24"));
    }

    @Test
    public void loadMoreModuleSendsTheAbsentAckOrDisconnects() {
        // With a message id, exactly one ack is queued, carrying the other package name under the
        // absent_target_package extra.
        new LoadMoreModule(0, service, new PushMessage("m1"), "com.other.app").execute();
        assertEquals(1, LoadMoreHelper.SENT.size());
        assertEquals("com.other.app", LoadMoreHelper.SENT.get(0).getMetaInfo().extras.get("absent_target_package"));

        // A message with a null id sends no ack; instead the service records disconnect code 10.
        new LoadMoreModule(0, service, new PushMessage(null), "com.other.app").execute();
        assertEquals(10, service.disconnectCode);
        assertEquals(1, LoadMoreHelper.SENT.size());
    }

    @Test
    public void fateHelperArmsTheBindTimeoutOnlyWhileBinding() {
        int[] runs = {0};
        // A counting job is handed to the channel as its bind timeout, so the test can see whether
        // FateHelper ever runs it.
        XMPushService.PushJob timeout = new XMPushService.PushJob(0) {
            @Override
            public void execute() {
                runs[0]++;
            }

            @Override
            public String getDescription() {
                return "bind timeout";
            }
        };
        FateHelper helper = new FateHelper(new ChannelManager.ClientChannel(service, "9", timeout));

        // Moving to binding arms the timeout and moving on to binded disarms it, so 61 seconds of
        // main-looper time pass with no run.
        helper.onStateChanged(ChannelManager.ChannelState.unbind, ChannelManager.ChannelState.binding, 0);
        helper.onStateChanged(ChannelManager.ChannelState.binding, ChannelManager.ChannelState.binded, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, runs[0]);

        // If the channel is left in binding, the same 61 seconds fire the timeout exactly once, so
        // its delay is no more than 61 seconds.
        helper.onStateChanged(ChannelManager.ChannelState.unbind, ChannelManager.ChannelState.binding, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, runs[0]);
    }

    /** The manifest's receiver gets the system's network change and wakes the manifest's push service. */
    @Test
    public void aNetworkChangeWakesThePushService() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The service must be declared in the manifest, or no broadcast could start it.
        assertTrue(app.getPackageManager().resolveService(new Intent(app, XMPushService.class), 0) != null);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        // Polls up to 250 times at 20 ms each, about five seconds, so a start made off the main
        // looper is still seen. If none comes, started stays null and the last assert throws a
        // NullPointerException.
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(XMPushService.class.getName(), started.getComponent().getClassName());
    }
}
