// Stand-in: the TUIKit core / live components (HtmlModel).
package com.tencent.qcloud.tuikit.tuibarrage.model;

public class HtmlModel {
}
