// Stand-in: the TUIKit chat UI kit (MD5Utils).
package com.tencent.qcloud.tim.uikit.utils;

public class MD5Utils {
}
