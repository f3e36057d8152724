// Stand-in: the TUIKit core / live components (DecorateResourceSimple).
package com.tencent.qcloud.tuicore.model;

public class DecorateResourceSimple {
}
