// Stand-in: the TUIKit core / live components (CircleBorderTransformation).
package com.tencent.qcloud.tuicore.transform;

public class CircleBorderTransformation {
}
