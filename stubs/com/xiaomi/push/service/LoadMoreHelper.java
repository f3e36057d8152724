// Stand-in: the push SDK's sender; with no push server here, sent messages are kept in order.
package com.xiaomi.push.service;

import com.xiaomi.push.PushException;
import com.xiaomi.push.PushMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoadMoreHelper {
    public static final List<PushMessage> SENT = new CopyOnWriteArrayList<>();

    private LoadMoreHelper() {
    }

    public static void send(XMPushService service, PushMessage message) throws PushException {
        SENT.add(message);
    }
}
