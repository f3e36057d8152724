// Stand-in: tracking SDK device configuration (starting flag set).
package com.device.config;

public final class DeviceConfig {
    public static final long DEFAULT_FLAGS = 0L;
}
