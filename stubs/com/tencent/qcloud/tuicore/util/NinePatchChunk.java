// Stand-in: the TUIKit core / live components (NinePatchChunk: reads a nine-patch chunk's padding).
package com.tencent.qcloud.tuicore.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    /** The padding a compiled nine-patch chunk holds (four ints after the div offsets, at byte 12). */
    public static Rect getPaddingRect(byte[] chunk) {
        ByteBuffer b = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        int left = b.getInt(12);
        int right = b.getInt(16);
        int top = b.getInt(20);
        int bottom = b.getInt(24);
        return new Rect(left, top, right, bottom);
    }
}
