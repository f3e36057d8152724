package com.zy.gamapp.family;

/** The state of a red packet, and whether the current user has taken from it. */
public class CheckRedPacketStatusResult {
    private RedPacket0 redPacket;
    private boolean isGet;

    public RedPacket0 getRedPacket() { return redPacket; }

    public boolean isGet() { return isGet; }
}
