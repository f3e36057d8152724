package app.listener;

import android.content.Context;
import android.view.View;

/** A tap on a view added to the one-key login auth page. */
public interface DialogClickListener {
    void onClick(Context context, View view);
}
