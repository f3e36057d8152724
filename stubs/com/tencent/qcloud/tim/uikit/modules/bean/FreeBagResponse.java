// Stand-in: the TUIKit chat UI kit (FreeBagResponse).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class FreeBagResponse {
}
