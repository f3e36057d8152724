// Stand-in: the TUIKit chat UI kit (Conf).
package com.tencent.qcloud.tim.uikit.modules.family;

public class Conf {
}
