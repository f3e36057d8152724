// Stand-in: Huawei push messaging (no push service here; turning push on succeeds at once).
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static HmsMessaging instance;
    public boolean pushOn;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        return new Task<>(null);
    }
}
