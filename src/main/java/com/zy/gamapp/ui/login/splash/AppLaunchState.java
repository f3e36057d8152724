package com.zy.gamapp.ui.login.splash;

/** Set when the splash hands on to login or home on purpose. */
public final class AppLaunchState {
    public static boolean leavingSplash;
}
