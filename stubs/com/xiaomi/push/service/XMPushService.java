// Stand-in: the push SDK's service (jobs, registration, connection), with no push server behind it.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.xiaomi.push.ConnectionConfig;

public class XMPushService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ConnectionHelper connectionHelper = new ConnectionHelper();
    public String registeredAccount;
    public byte[] registeredPayload;
    public int disconnectCode = -1;

    /** A unit of work the service runs on its thread. */
    public abstract static class PushJob implements Runnable {
        public final int priority;

        protected PushJob(int priority) {
            this.priority = priority;
        }

        public abstract void execute();

        public abstract String getDescription();

        @Override
        public void run() {
            execute();
        }
    }

    /** Holds the connection settings the service connects with. */
    public static class ConnectionHelper {
        public ConnectionConfig config;

        public void update(ConnectionConfig config) {
            this.config = config;
        }
    }

    public static ConnectionHelper getConnectionHelper(XMPushService service) {
        return service.connectionHelper;
    }

    public void register(byte[] payload, String account) {
        registeredPayload = payload;
        registeredAccount = account;
    }

    public void disconnect(int code, Exception e) {
        disconnectCode = code;
    }

    public void scheduleJob(PushJob job, long delayMs) {
        handler.postDelayed(job, delayMs);
    }

    public void removeJob(PushJob job) {
        handler.removeCallbacks(job);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
