// Stand-in: the TUIKit core / live components (TUILogin).
package com.tencent.qcloud.tuicore;

public class TUILogin {
}
