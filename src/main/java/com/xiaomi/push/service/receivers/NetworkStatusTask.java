/*
 * Runnable that, when run, passes the receiver and context fixed at construction to the static
 * NetworkStatusReceiver.a.
 */
package com.xiaomi.push.service.receivers;

import android.content.Context;

public class NetworkStatusTask implements Runnable {

    public final NetworkStatusReceiver receiver;
    public final Context context;

    public NetworkStatusTask(NetworkStatusReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        NetworkStatusReceiver.a(receiver, context);
    }

}
