// Stand-in: the TUIKit core / live components (TUIBarrageButton).
package com.tencent.qcloud.tuikit.tuibarrage.view;

public class TUIBarrageButton {
}
