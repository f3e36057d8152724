package com.zy.gamapp.family;

/** One page of a red packet's detail: the packet with that page of grabs. */
public class RedpackDetail {
    private RedPacket0 redPacketDetail;

    public RedPacket0 getRedPacketDetail() { return redPacketDetail; }
}
