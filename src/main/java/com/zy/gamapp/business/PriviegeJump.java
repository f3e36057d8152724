package com.zy.gamapp.business;

/** The privilege activity's entry: its animated icon and where a tap leads (a daily-task jump). */
public class PriviegeJump {
    private String iconUrl;
    private int jumpType;
    private String taskId0;
    private String jumpUrl;

    public String getIconUrl() { return iconUrl; }

    public int getJumpType() { return jumpType; }

    public String getTaskId() { return taskId0; }

    public String getJumpUrl() { return jumpUrl; }
}
