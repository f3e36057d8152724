// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    int recvOpt;

    public String getGroupID() { return groupID; }

    public int getRecvOpt() { return recvOpt; }
}
