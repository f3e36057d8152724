package com.zy.gamapp;

/** App-wide screen tracking flags; gift effects in a call show only while tracking is on. */
public class ActivityTracker {
    public static boolean trackingEnabled = true;
    /** When the last click was taken (ms). */
    public static long lastClickTime;
    /** When the current screen came up (ms). */
    public static long lastTimestamp;
}
