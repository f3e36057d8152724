// Stand-in: the TUIKit chat UI kit (PopMenuAction).
package com.tencent.qcloud.tim.uikit.component.action;

/** One entry of a message's long-press menu. */
public class PopMenuAction {
    private String actionName;

    public String getActionName() { return actionName; }

    public void setActionName(String actionName) { this.actionName = actionName; }
}
