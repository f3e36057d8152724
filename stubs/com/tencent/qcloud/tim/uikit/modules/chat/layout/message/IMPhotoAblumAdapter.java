// Stand-in: the TUIKit chat UI kit (IMPhotoAblumAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

public class IMPhotoAblumAdapter {
}
