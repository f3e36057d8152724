// Stand-in: the TUIKit chat UI kit (ChatSquareMemoryCache: the chat squares' group ids kept in memory).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

/** The world and CP squares' group ids (set when the squares are listed) and the family number in a group id. */
public class ChatSquareMemoryCache {
    public static final ChatSquareMemoryCache INSTANCE = new ChatSquareMemoryCache();
    private String worldGroup;
    private String cpddGroup;

    public String getWROLD_GROUP() { return worldGroup; }

    public void setWROLD_GROUP(String id) { worldGroup = id; }

    public String getCPDD_GROUP() { return cpddGroup; }

    public void setCPDD_GROUP(String id) { cpddGroup = id; }

    /** The number after the "@TGS#" mark of a group id (its family's id); 0 when it holds none. */
    public int extractTgsNumber(String groupId) {
        if (groupId == null) return 0;
        int at = groupId.indexOf("@TGS#");
        String digits = (at < 0 ? groupId : groupId.substring(at + 5)).replaceAll("\\D.*$", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
