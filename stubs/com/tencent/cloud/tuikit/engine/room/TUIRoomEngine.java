// Stand-in: the TUIKit core / live components (TUIRoomEngine).
package com.tencent.cloud.tuikit.engine.room;

public class TUIRoomEngine {
}
