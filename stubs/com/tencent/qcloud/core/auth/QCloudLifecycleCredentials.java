// Stand-in: the Tencent Cloud COS SDK (QCloudLifecycleCredentials).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    long getStartTime();

    long getExpiredTime();

    /** Valid while the clock (seconds) lies inside the credentials' span. */
    default boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= getStartTime() && now < getExpiredTime();
    }
}
