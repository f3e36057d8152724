// Stand-in: the TUIKit chat UI kit (ChatConfigProvider: the kit's own notice accounts).
package com.tencent.qcloud.tim.uikit.config;

public class ChatConfigProvider {
    /** The kit's system-notice account (the IM service's administrator). */
    public static final String SYSTEM_USER_ID = "administrator";

    public static boolean isSystemMessage(String userId) { return SYSTEM_USER_ID.equals(userId); }

    /** The kit's "who saw me" notice account; none is configured here. */
    public static boolean isWhoSeeMessage(String userId) { return false; }
}
