// Stand-in: the TUIKit chat UI kit (VideoTopicAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

public class VideoTopicAdapter {
}
