// Stand-in: XPopup popup library (confirm button callback).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
