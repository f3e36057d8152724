package com.zy.gamapp.family;

import java.util.Objects;

/** One grab of a red packet: who took how much, and when. */
public class Record {
    private String id;
    private long userId;
    private String nickName;
    private String headImgUrl;
    private int amount;
    private long createTime;
    private boolean hideMyself;

    public String getId() { return id; }

    public long getUserId() { return userId; }

    public String getNickName() { return nickName; }

    public String getHeadImgUrl() { return headImgUrl; }

    public int getAmount() { return amount; }

    public long getCreateTime() { return createTime; }

    public boolean getHideMyself() { return hideMyself; }

    /** Records are the same grab when their ids match (a page delivered twice holds equal records). */
    @Override
    public boolean equals(Object o) {
        return o instanceof Record && Objects.equals(id, ((Record) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
