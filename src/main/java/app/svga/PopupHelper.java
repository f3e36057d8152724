/*
 * Utility class with one static entry point that takes a popup button-click listener.
 */
package app.svga;

import com.zy.gamapp.dialogs.BaseXpopup;

public final class PopupHelper {

    public static void attach(BaseXpopup.OnBtnClickListener listener) {
    }
}
