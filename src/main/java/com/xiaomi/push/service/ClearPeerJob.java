/*
 * Job that, when run, detaches a channel's active target only if that target is still the one
 * recorded in the given peer, so a newer target stays in place.
 */
package com.xiaomi.push.service;

import logger.PushLog;

public class ClearPeerJob extends XMPushService.PushJob {
    public final ChannelManager.ClientChannel.ConnectionPeer peer;

    @Override
    public void execute() {
        // only drop the channel's target if it still belongs to this peer
        if (peer.target == peer.channel.activeTarget) {
            PushLog.debug("clean peer, chid = " + peer.channel.chid);
            peer.channel.activeTarget = null;
        }
    }

    @Override
    public String getDescription() {
        return "clear peer job";
    }

    public ClearPeerJob(ChannelManager.ClientChannel.ConnectionPeer peer, int priority) {
        super(priority);
        this.peer = peer;
    }
}
