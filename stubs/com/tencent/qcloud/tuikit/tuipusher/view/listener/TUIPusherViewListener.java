// Stand-in: the TUIKit core / live components (TUIPusherViewListener).
package com.tencent.qcloud.tuikit.tuipusher.view.listener;

public class TUIPusherViewListener {
}
