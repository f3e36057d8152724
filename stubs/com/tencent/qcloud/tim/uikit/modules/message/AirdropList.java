// Stand-in: the TUIKit chat UI kit (AirdropList).
package com.tencent.qcloud.tim.uikit.modules.message;

public class AirdropList {
}
