// Stand-in: the push SDK's ack builder.
package com.xiaomi.push.service;

import com.xiaomi.push.PushException;
import com.xiaomi.push.PushMessage;

public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static PushMessage buildAck(XMPushService service, PushMessage message) throws PushException {
        if (message == null || message.id == null) {
            throw new PushException("no message to ack");
        }
        PushMessage ack = new PushMessage(message.id);
        ack.getMetaInfo().putExtra("ack", message.id);
        return ack;
    }
}
