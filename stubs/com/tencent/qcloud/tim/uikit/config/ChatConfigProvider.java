// Stand-in: the TUIKit chat UI kit (ChatConfigProvider: the kit's own notice accounts).
package com.tencent.qcloud.tim.uikit.config;

public class ChatConfigProvider {
    /** The kit's system-notice account; none is configured here, so no peer is one. */
    public static boolean isSystemMessage(String userId) { return false; }

    /** The kit's "who saw me" notice account; none is configured here. */
    public static boolean isWhoSeeMessage(String userId) { return false; }
}
