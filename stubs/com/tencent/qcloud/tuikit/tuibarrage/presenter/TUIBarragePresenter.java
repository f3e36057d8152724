// Stand-in: the TUIKit core / live components (TUIBarragePresenter).
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

public class TUIBarragePresenter {
}
