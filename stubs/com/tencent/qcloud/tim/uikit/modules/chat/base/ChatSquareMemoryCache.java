// Stand-in: the TUIKit chat UI kit (ChatSquareMemoryCache).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatSquareMemoryCache {
}
