// Stand-in: the TUIKit core / live components (NinePatchChunk).
package com.tencent.qcloud.tuicore.util;

public class NinePatchChunk {
}
