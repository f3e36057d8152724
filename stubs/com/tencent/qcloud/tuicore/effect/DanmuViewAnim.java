// Stand-in: the TUIKit core / live components (DanmuViewAnim).
package com.tencent.qcloud.tuicore.effect;

public class DanmuViewAnim {
}
