// Stand-in: the TUIKit core / live components (EntranceNormalAnimTask).
package com.tencent.qcloud.tuikit.tuibarrage.view;

public class EntranceNormalAnimTask {
}
