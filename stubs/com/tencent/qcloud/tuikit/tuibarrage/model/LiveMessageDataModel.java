// Stand-in: the TUIKit core / live components (LiveMessageDataModel).
package com.tencent.qcloud.tuikit.tuibarrage.model;

/** A tap on a room message: who it names, what kind it is and whether its name or its mention was tapped. */
public class LiveMessageDataModel {
    public static final class Companion {
        public int getTYPE_LIGHT_FANS_GROUP() { return 1; }
        public int getTYPE_POPULARITY() { return 2; }
        public int getTYPE_FANS_GROUP_LEVEL_UPGRADE() { return 3; }
    }

    public static final Companion Companion = new Companion();

    public int type;
    public String userId, name, atUserId, atUserValue, liveId, fansLevel;
    public boolean click, clickAt;

    public int getType() { return type; }
    public String getUserId() { return userId; }
    public String getName() { return name; }
    public String getAtUserId() { return atUserId; }
    public String getAtUserValue() { return atUserValue; }
    public String getLiveId() { return liveId; }
    public String getFansLevel() { return fansLevel; }
    public boolean getClick() { return click; }
    public boolean getClickAt() { return clickAt; }
}
