package com.zy.gamapp;

/** App-wide screen tracking flags; gift effects in a call show only while tracking is on. */
public class ActivityTracker {
    public static boolean trackingEnabled = true;
}
