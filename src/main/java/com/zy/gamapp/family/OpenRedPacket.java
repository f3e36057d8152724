package com.zy.gamapp.family;

/** The result of opening a red packet: the current user's grab. */
public class OpenRedPacket {
    private Record redPacketRecord;

    public Record getRedPacketRecord() { return redPacketRecord; }
}
