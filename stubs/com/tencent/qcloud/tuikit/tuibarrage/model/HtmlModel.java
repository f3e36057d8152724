// Stand-in: the TUIKit core / live components (HtmlModel).
package com.tencent.qcloud.tuikit.tuibarrage.model;

/** A tapped link inside a room message. */
public class HtmlModel {
    public String urlSpan;
    public String userName;

    public String getUrlSpan() { return urlSpan; }
    public String getUserName() { return userName; }
}
