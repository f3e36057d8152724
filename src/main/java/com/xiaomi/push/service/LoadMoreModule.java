/*
 * Job that answers a received message with an ack saying its target package is absent: it builds
 * the ack from the message, adds the package name under the "absent_target_package" extra, and
 * sends it through LoadMoreHelper.
 */
package com.xiaomi.push.service;

import com.xiaomi.push.PushException;
import com.xiaomi.push.PushMessage;

import logger.PushLog;

public class LoadMoreModule extends XMPushService.PushJob {
    public final String targetPackage;
    public final PushMessage message;
    public final XMPushService service;

    @Override
    public void execute() {
        try {
            PushMessage send = EventBusHelper.buildAck(service, message);
            send.getMetaInfo().putExtra("absent_target_package", targetPackage);
            LoadMoreHelper.send(service, send);
        } catch (PushException e) {
            PushLog.error(e);
            // A failed send is not retried; the service disconnects with code 10 and passes the
            // exception along.
            service.disconnect(10, e);
        }
    }

    @Override
    public String getDescription() {
        return "send app absent ack message for message.";
    }

    public LoadMoreModule(int i, XMPushService service, PushMessage message, String targetPackage) {
        super(i);
        this.service = service;
        this.message = message;
        this.targetPackage = targetPackage;
    }
}
