// Stand-in: the push SDK's channel table.
package com.xiaomi.push.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();
    public final Map<String, ClientChannel> channels = new ConcurrentHashMap<>();

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void addChannel(ClientChannel channel) {
        channels.put(channel.chid, channel);
    }

    public void removeChannel(String chid) {
        channels.remove(chid);
    }

    public enum ChannelState { unbind, binding, binded }

    /** One app's channel on the push connection. */
    public static class ClientChannel {
        public final String chid;
        public final XMPushService service;
        public final XMPushService.PushJob bindTimeoutJob;
        public Object activeTarget;

        public ClientChannel(XMPushService service, String chid, XMPushService.PushJob bindTimeoutJob) {
            this.service = service;
            this.chid = chid;
            this.bindTimeoutJob = bindTimeoutJob;
        }

        public static XMPushService getService(ClientChannel channel) {
            return channel.service;
        }

        public static XMPushService.PushJob getBindTimeoutJob(ClientChannel channel) {
            return channel.bindTimeoutJob;
        }

        public interface ConnectionListener {
            void onStateChanged(ChannelState previousState, ChannelState state, int code);
        }

        /** A target (client) that held the channel. */
        public static class ConnectionPeer {
            public final ClientChannel channel;
            public final Object target;

            public ConnectionPeer(ClientChannel channel, Object target) {
                this.channel = channel;
                this.target = target;
            }
        }
    }
}
