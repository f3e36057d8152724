// Stand-in: the TUIKit chat UI kit (GroupInfo).
package com.tencent.qcloud.tim.uikit.modules.group.info;

public class GroupInfo {
}
