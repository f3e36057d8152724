/*
 * Opens WebActivity the way another screen would, through WebActivity.openUrl on a host activity.
 * It then builds the started activity from the recorded intent and checks the loaded URL and the
 * title. The WebView is found as the first child of the content frame, so the check depends on the
 * activity setting a WebView directly as its content.
 */
package com.zy.gamapp.ui.mine.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The web page screen, opened as the mine tab's help entry opens it: it loads the page it is given under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        // openUrl only starts the activity; the intent is recorded on the application, and the
        // next line builds it into a real WebActivity.
        WebActivity.openUrl(host.get(), "https://help.example/faq", "帮助与反馈");
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        WebView page = (WebView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://help.example/faq", shadowOf(page).getLastLoadedUrl());
        assertEquals("帮助与反馈", c.get().getTitle().toString());
        // Both controllers are destroyed, the web screen before its host.
        c.pause().stop().destroy();
        host.pause().stop().destroy();
    }
}
