// Stand-in: the TUIKit chat UI kit (AudioPlayer).
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
}
