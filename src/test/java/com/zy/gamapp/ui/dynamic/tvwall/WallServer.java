/*
 * Holds helpers shared by the wall tests. start readies StandInServer with an empty store and the
 * app's device id as the body key. row stores one object built from alternating key/value strings
 * under a fresh id. await drives the main looper until a condition holds or ten seconds pass.
 */
package com.zy.gamapp.ui.dynamic.tvwall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import com.zy.gamapp.App;

/** The stand-in server for the wall tests, and a wait for its answers on the main looper. */
final class WallServer {
    private WallServer() {
    }

    static void start() {
        StandInServer.start();
        StandInServer.reset();
        // The app's client encrypts bodies with the device id.
        StandInServer.setEncryptKey(App.getApplicationInstance().getModuleConfig().getDeviceId());
    }

    /**
     * kv alternates key and value, so an odd length throws on kv[i + 1]. For example, row("users",
     * "userId", "301", "nickName", "Zed") stores {userId: "301", nickName: "Zed"}, with every
     * value as a string.
     */
    static void row(String table, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        StandInServer.store().put(table, StandInServer.store().newId(), o);
    }

    /**
     * Idles before each check, so a condition met by already posted work returns without sleeping.
     * fail throws, which ends the loop once the 10000 ms deadline has passed.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
