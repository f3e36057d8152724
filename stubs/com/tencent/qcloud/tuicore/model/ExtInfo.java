// Stand-in: the TUIKit core / live components (ExtInfo).
package com.tencent.qcloud.tuicore.model;

/** What comes with a link-mic request. */
public class ExtInfo {
    public String linkId;

    public String getLinkId() { return linkId; }
}
