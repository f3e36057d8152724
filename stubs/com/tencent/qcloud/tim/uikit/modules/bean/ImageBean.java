// Stand-in: the TUIKit chat UI kit (ImageBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class ImageBean {
}
