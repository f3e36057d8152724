package com.zy.gamapp.dialogs;

/** Shared defaults of the dialogs' button listeners. */
public final class DialogUtils {

    /** A cancel that needs no action of its own: the popup closes itself after telling its listener. */
    public static void dismiss(BaseXpopup.OnBtnClickListener listener) {
    }
}
