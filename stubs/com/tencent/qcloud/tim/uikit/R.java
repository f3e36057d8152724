// Stand-in: the TUIKit chat UI kit (R).
package com.tencent.qcloud.tim.uikit;

public class R {
}
