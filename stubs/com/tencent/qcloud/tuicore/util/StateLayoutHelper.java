// Stand-in: the TUIKit core / live components (StateLayoutHelper).
package com.tencent.qcloud.tuicore.util;

public class StateLayoutHelper {
}
