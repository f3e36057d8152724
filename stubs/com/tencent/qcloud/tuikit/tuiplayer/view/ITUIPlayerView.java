// Stand-in: the TUIKit core / live components (ITUIPlayerView).
package com.tencent.qcloud.tuikit.tuiplayer.view;

public class ITUIPlayerView {
}
