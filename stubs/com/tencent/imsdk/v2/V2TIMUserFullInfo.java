// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

/** A user's profile as the IM server keeps it. */
public class V2TIMUserFullInfo extends V2TIMUserInfo {
}
