// Stand-in: the TUIKit core / live components (TUIGiftModel).
package com.tencent.qcloud.tuicore.model;

public class TUIGiftModel {
}
