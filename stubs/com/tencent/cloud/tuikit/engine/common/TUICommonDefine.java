// Stand-in: the TUIKit core / live components (TUICommonDefine).
package com.tencent.cloud.tuikit.engine.common;

public class TUICommonDefine {
    public enum Error { SUCCESS, FAILED }
}
