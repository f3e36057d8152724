// Stand-in: the push SDK's connection settings.
package com.xiaomi.push;

public final class ConnectionConfig {
    private static final ConnectionConfig INSTANCE = new ConnectionConfig();

    private ConnectionConfig() {
    }

    public static ConnectionConfig getInstance() {
        return INSTANCE;
    }
}
