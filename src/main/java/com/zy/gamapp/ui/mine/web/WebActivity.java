/*
 * The static helpers pack the url, title and source into an intent and launch this screen.
 * onCreate builds a plain WebView in code, sets the window title from the title extra, and loads
 * the url. JavaScript is left at WebView's default setting here.
 */
package com.zy.gamapp.ui.mine.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a web page: the url and title come with the intent. */
public class WebActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static void start(Context context, String url, String title) {
        // The short form passes a null source.
        start(context, url, title, null);
    }

    public static void openUrl(Context context, String url, String title) {
        start(context, url, title);
    }

    /** source names the page that opened it. */
    public static void start(Context context, String url, String title, String source) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // This literal key is the same string as TranslucentWebActivity.EXTRA_SOURCE.
        intent.putExtra("source", source);
        // Needed when the caller is not an activity, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a client, WebView hands link navigations to another app; a default client keeps
        // them inside this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // A missing title extra gives null here.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no url the screen stays blank instead of loading anything.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
