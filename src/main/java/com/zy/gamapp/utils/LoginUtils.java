package com.zy.gamapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.liteav.login.UserInfo;

/** Whether someone is signed in (the app keeps the signed-in user's id in UserInfo). */
public class LoginUtils {
    public static boolean checkLogin(Context context) {
        return !TextUtils.isEmpty(UserInfo.getInstance().getUserId());
    }
}
