/*
 * Holds one share target. The id, name and icon list are final and set once by the constructor, so
 * select, changed through setSelect, is the only state that moves.
 */
package com.zy.gamapp.ui.live.bean;

import java.util.List;

/** A recent chat partner offered as a share target. */
public class ShareFriendBean {
    private final String userId;
    private final String nickName;
    private final List<Object> iconUrlList;
    private boolean select;

    public ShareFriendBean(String userId, String nickName, List<Object> iconUrlList, boolean select) {
        this.userId = userId;
        this.nickName = nickName;
        this.iconUrlList = iconUrlList;
        this.select = select;
    }

    public String getUserId() { return userId; }
    public String getNickName() { return nickName; }
    /**
     * Returns the list given to the constructor, not a copy.
     */
    public List<Object> getIconUrlList() { return iconUrlList; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
