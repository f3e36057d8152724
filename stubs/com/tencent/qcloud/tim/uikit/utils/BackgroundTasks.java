// Stand-in: the TUIKit chat UI kit (BackgroundTasks).
package com.tencent.qcloud.tim.uikit.utils;

public class BackgroundTasks {
}
