// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private byte[] data;

    public byte[] getData() { return data; }

    public void setData(byte[] data) { this.data = data; }
}
