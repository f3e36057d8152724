// Stand-in: the TUIKit core / live components (TUIBarrageCallBack).
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

public class TUIBarrageCallBack {
}
