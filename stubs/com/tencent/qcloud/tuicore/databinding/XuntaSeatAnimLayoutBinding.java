// Stand-in: the TUIKit core's view binding of the seat effect layout.
package com.tencent.qcloud.tuicore.databinding;

import android.view.View;
import android.view.ViewGroup;

public class XuntaSeatAnimLayoutBinding {
    public final ViewGroup root;

    private XuntaSeatAnimLayoutBinding(ViewGroup root) { this.root = root; }

    public static XuntaSeatAnimLayoutBinding bind(View view) { return new XuntaSeatAnimLayoutBinding((ViewGroup) view); }
}
