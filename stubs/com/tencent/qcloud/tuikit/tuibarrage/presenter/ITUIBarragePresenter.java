// Stand-in: the TUIKit core / live components (ITUIBarragePresenter).
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

public class ITUIBarragePresenter {
}
