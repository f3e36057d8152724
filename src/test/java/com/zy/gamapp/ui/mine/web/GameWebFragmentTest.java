/*
 * Hosts GameWebFragment in a plain FragmentActivity and drives its MyWebView through Robolectric's
 * ShadowWebView. The tests call the fragment's own WebChromeClient and WebViewClient by hand to
 * feed in progress and load errors, then read the binding's views. open() adds the fragment with
 * commitNow, so its view exists as soon as open() returns.
 */
package com.zy.gamapp.ui.mine.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameWebFragmentTest {

    /** The game page's fragment, shown in a screen, loading its page. */
    private static GameWebFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameWebFragment fragment = GameWebFragment.Companion.newInstance("https://game.local/index.html");
        // commitNow runs the transaction at once instead of posting it, so getWebView and
        // getBinding work right after open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void loadsTheGivenPageAndShowsItsProgressUntilItIsDone() {
        GameWebFragment fragment = open();

        MyWebView webView = fragment.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        // ShadowWebView records loadUrl calls without loading anything, so this proves only that
        // the fragment asked for the URL it was created with.
        assertEquals("https://game.local/index.html", shadow.getLastLoadedUrl());

        // progress under 10 shows as 10; at 100 the bar goes away shortly after
        shadow.getWebChromeClient().onProgressChanged(webView, 3);
        assertEquals(10, fragment.getBinding().loadProgress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(100, fragment.getBinding().loadProgress.getProgress());
        // 300 ms of main-looper time lets the delayed hide run before the visibility is read.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, fragment.getBinding().loadProgress.getVisibility());
    }

    /** A page that fails to load gives way to the retry view. */
    @Test
    public void aPageThatFailsToLoadShowsTheRetryView() {
        GameWebFragment fragment = open();

        MyWebView webView = fragment.getWebView();
        // The request and the error are both passed as null, so the fragment's handler has to
        // switch views without reading them.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, null, null);
        assertEquals(View.VISIBLE, fragment.getBinding().netError.getVisibility());
        // The web frame is hidden while the retry view is shown, so only one of the two is
        // visible.
        assertEquals(View.GONE, fragment.getBinding().frameWeb.getVisibility());
    }
}
