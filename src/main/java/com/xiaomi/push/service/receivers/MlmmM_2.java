package com.xiaomi.push.service.receivers;

import android.content.Context;

public class MlmmM_2 implements Runnable {

    public final NetworkStatusReceiver mlM1M;
    public final Context MMlMm1l1;

    public MlmmM_2(NetworkStatusReceiver receiver, Context context) {
        // Captures the receiver and context so the call can run later on whichever thread executes
        // this task.
        this.mlM1M = receiver;
        this.MMlMm1l1 = context;
    }

    @Override
    public void run() {
        // Forwards both captured values unchanged to the static NetworkStatusReceiver.a.
        NetworkStatusReceiver.a(mlM1M, MMlMm1l1);
    }

}
