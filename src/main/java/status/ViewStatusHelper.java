package status;

import android.os.Bundle;

/** Saves and restores a view's state, handing each call on to the parent helper first. */
public class ViewStatusHelper {
    public final ViewStatusHelper parent;

    public ViewStatusHelper(ViewStatusHelper parent) {
        this.parent = parent;
    }

    public void saveState(Bundle bundle) {
        if (parent != null) {
            parent.saveState(bundle);
        }
    }

    public void restoreState(Bundle bundle) {
        if (parent != null) {
            parent.restoreState(bundle);
        }
    }
}
