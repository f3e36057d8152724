// Stand-in: the TUIKit core / live components (TUIBarrageModel).
package com.tencent.qcloud.tuikit.tuibarrage.model;

public class TUIBarrageModel {
}
