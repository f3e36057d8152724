// Stand-in: the TUIKit chat UI kit (Conf: a task entry of the app's config).
package com.tencent.qcloud.tim.uikit.modules.family;

public class Conf {
    public String taskId;
    public int taskNum;
    public String jumpUrl;
    public int jumpType;

    public String getTaskId() { return taskId; }
    public int getTaskNum() { return taskNum; }
    public String getJumpUrl() { return jumpUrl; }

    /** 1: the entry opens jumpUrl. */
    public int getJumpType() { return jumpType; }
}
