// Stand-in: the TUIKit core / live components (TUIRoomDefine).
package com.tencent.cloud.tuikit.engine.room;

public class TUIRoomDefine {
}
