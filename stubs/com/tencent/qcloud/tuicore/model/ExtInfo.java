// Stand-in: the TUIKit core / live components (ExtInfo).
package com.tencent.qcloud.tuicore.model;

public class ExtInfo {
}
