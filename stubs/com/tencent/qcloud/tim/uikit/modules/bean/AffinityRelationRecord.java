// Stand-in: the TUIKit chat UI kit (AffinityRelationRecord).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class AffinityRelationRecord {
}
