/*
 * Adapts TextWatcher to one callback: the two per-keystroke hooks do nothing and afterTextChanged
 * forwards the Editable.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher that hands each finished edit to one callback. */
public class EditableListener implements TextWatcher {
    public interface Callback {
        void afterTextChanged(Editable editable);
    }

    private final Callback callback;

    public EditableListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is the live text, so a callback that changes it triggers this watcher again
        // and must stop such loops itself.
        callback.afterTextChanged(s);
    }
}
