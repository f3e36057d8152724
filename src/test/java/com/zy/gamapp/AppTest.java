package com.zy.gamapp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zy.gamlib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The manifest's application is App; its start-up hands the app to the code that reads it statically. */
    @Test
    public void manifestApplicationStartsAndPublishesItself() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getApplicationInstance());
        assertSame(app, BaseApplication.instance);
        assertSame(app.getBaseContext(), App.getSdkContext());
    }
}
