package com.zy.gamapp.helper;

/**
 * Whether new-message notifications are shown; logout turns them off.
 */
public class MessageNotifyHelper {
    public static boolean notifyEnabled;
}
