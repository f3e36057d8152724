// Stand-in: the TUIKit chat UI kit (AirdropRecord).
package com.tencent.qcloud.tim.uikit.modules.message;

public class AirdropRecord {
}
