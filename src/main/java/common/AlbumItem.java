package common;

import android.util.Log;

/** The message holders' debug log. */
public final class AlbumItem {
    private AlbumItem() {
    }

    public static void log(String message) {
        Log.d("AlbumItem", message);
    }
}
