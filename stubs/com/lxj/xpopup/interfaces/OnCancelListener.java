// Stand-in: XPopup popup library (cancel button callback).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
