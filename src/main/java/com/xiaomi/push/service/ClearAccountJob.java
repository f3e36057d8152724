/*
 * Push job that resets the service's account state and then registers again: it clears the account
 * cache, removes channel "5", resets the counter for its channel id, refreshes the connection
 * helper from the shared ConnectionConfig, and then calls register with the stored payload and
 * account.
 */
package com.xiaomi.push.service;

import com.xiaomi.push.ChannelCounter;
import com.xiaomi.push.ConnectionConfig;

import logger.PushLog;

public class ClearAccountJob extends XMPushService.PushJob {
    public final int channelId;
    public final String account;
    public final byte[] payload;
    public final XMPushService service;

    @Override
    public void execute() {
        AccountCache.clear(service);
        ChannelManager.getInstance().removeChannel("5");
        ChannelCounter.clear(channelId);
        XMPushService.getConnectionHelper(service).update(ConnectionConfig.getInstance());
        PushLog.info("clear account and start registration. " + account);
        // Runs last, after all cached state has been reset.
        service.register(payload, account);
    }

    @Override
    public String getDescription() {
        return "clear account cache.";
    }

    public ClearAccountJob(XMPushService service, int priority, int chId, String account, byte[] payload) {
        super(priority);
        this.service = service;
        this.channelId = chId;
        this.account = account;
        this.payload = payload;
    }
}
