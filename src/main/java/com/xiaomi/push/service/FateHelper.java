/*
 * Listener that runs a bind timeout for one client channel: entering the binding state schedules
 * the channel's bind-timeout job, and every other state removes it.
 */
package com.xiaomi.push.service;

public class FateHelper implements ChannelManager.ClientChannel.ConnectionListener {
    public final ChannelManager.ClientChannel connection;

    @Override
    public void onStateChanged(ChannelManager.ChannelState previousState, ChannelManager.ChannelState state, int code) {
        if (state == ChannelManager.ChannelState.binding) {
            // A delay of 60000 ms gives binding 60 seconds before the timeout job is due.
            ChannelManager.ClientChannel.getService(connection).scheduleJob(ChannelManager.ClientChannel.getBindTimeoutJob(connection), 60000L);
        } else {
            ChannelManager.ClientChannel.getService(connection).removeJob(ChannelManager.ClientChannel.getBindTimeoutJob(connection));
        }
    }

    public FateHelper(ChannelManager.ClientChannel connection) {
        this.connection = connection;
    }
}
