// Stand-in: the TUIKit core / live components (MessageGiftEvent).
package com.tencent.qcloud.tuikit.tuigift.model;

public class MessageGiftEvent {
}
