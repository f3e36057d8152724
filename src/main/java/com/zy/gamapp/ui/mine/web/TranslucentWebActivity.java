/*
 * Every start helper goes through intent, which adds the source extra to the url and title extras
 * named by WebActivity; only one overload also adds a height. The overloads without a source pass
 * an empty string, not null.
 */
package com.zy.gamapp.ui.mine.web;

import android.content.Context;
import android.content.Intent;

/** A web page over the current screen (a live room's activity and rule pages); the page is WebActivity's. */
public class TranslucentWebActivity extends WebActivity {
    public static final String EXTRA_SOURCE = "source";
    /**
     * Stored as a float; starts without a height put no height extra at all.
     */
    public static final String EXTRA_HEIGHT = "height";

    public static void start(Context context, String url, String title) {
        startWithSource(context, url, title, "");
    }

    public static void start(Context context, String url, String title, float height, String source) {
        // putExtra returns the same intent, so the height lands on the one that intent built.
        context.startActivity(intent(context, url, title, source).putExtra(EXTRA_HEIGHT, height));
    }

    public static void startWithSource(Context context, String url, String title, String source) {
        context.startActivity(intent(context, url, title, source));
    }

    public static void openUrl(Context context, String url, String title) {
        startWithSource(context, url, title, "");
    }

    public static void openUrlWithTitle(Context context, String url, String title, String source) {
        startWithSource(context, url, title, source);
    }

    private static Intent intent(Context context, String url, String title, String source) {
        Intent intent = new Intent(context, TranslucentWebActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SOURCE, source);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
