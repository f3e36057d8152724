// Stand-in: the TUIKit chat UI kit (PanelSwitchHelper: switches the chat input between keyboard and panels).
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {
    private final List<EditText> secondaryInputs = new ArrayList<>();

    /** Another input (a search box over the panel) whose keyboard the helper also follows. */
    public void addSecondaryInputView(EditText editText) {
        if (!secondaryInputs.contains(editText)) secondaryInputs.add(editText);
    }

    public void removeSecondaryInputView(EditText editText) {
        secondaryInputs.remove(editText);
    }
}
