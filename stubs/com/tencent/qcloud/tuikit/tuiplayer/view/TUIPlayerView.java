// Stand-in: the TUIKit core / live components (TUIPlayerView).
package com.tencent.qcloud.tuikit.tuiplayer.view;

public class TUIPlayerView {
}
