// Stand-in: the TUIKit core / live components (ParentRecyclerView).
package com.tencent.qcloud.tuikit.tuibarrage.widget;

public class ParentRecyclerView {
}
