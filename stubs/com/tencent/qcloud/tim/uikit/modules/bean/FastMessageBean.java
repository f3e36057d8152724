// Stand-in: the TUIKit chat UI kit (FastMessageBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class FastMessageBean {
}
