// Stand-in: the TUIKit chat UI kit (PanelSwitchHelper).
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel;

public class PanelSwitchHelper {
}
