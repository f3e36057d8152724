/*
 * Robolectric tests for PermissionHelper, run against a real AppCompatActivity that is created
 * before each test and destroyed after it. A permission already granted gives success without a
 * dialog, and a refusal gives fail. A fine-plus-background location request that gets only fine
 * location still gives success. The answer helper stands in for the system: it reads the last
 * request the shadow activity recorded, builds grant results and records the grants with the
 * shadow application. It then feeds those results to onRequestPermissionsResult, idling the main
 * looper before and after.
 */
package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** PermissionHelper's requests as the report and publish screens make them (PermissionX against the system's answer). */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * Every callback appends a line here, so each test checks the whole sequence it heard.
     */
    private final List<String> heard = new ArrayList<>();
    private ActivityController<AppCompatActivity> screen;
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onRequestSuccess() {
            heard.add("success");
        }

        @Override
        public void onRequestFail() {
            heard.add("fail");
        }

        @Override
        public void onExplainResult(List<String> denied) {
            heard.add("explain " + denied);
        }

        @Override
        public void onForwardToSettings(List<String> denied) {
            heard.add("settings " + denied);
        }
    };

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompat views need an AppCompat theme, and it must be set before setup creates the
        // activity.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        screen.setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /** The system answers the last request with the given permissions granted and the rest denied. */
    private void answer(String... granted) {
        // Idling first lets the helper post its request, so the shadow has recorded it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // A requested permission is granted only if it was named, so a call with no names
            // denies every entry.
            results[i] = List.of(granted).contains(asked.requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Recording the grants as well keeps later checkSelfPermission calls in line with the
        // results handed in.
        shadowOf(screen.get().getApplication()).grantPermissions(granted);
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedGoesOnAndARefusalIsReported() {
        // Camera is already granted, so no answer is given; one idle is enough to reach success.
        shadowOf(screen.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.requestPermissionsSafely(screen.get(), callback, PermissionHelper.camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success"), heard);

        heard.clear();
        shadowOf(screen.get().getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionHelper.requestWithExplain(screen.get(), callback, PermissionHelper.audio);
        answer();
        assertEquals(List.of("fail"), heard);
    }

    @Test
    public void onlyTheBackgroundLocationRefusedStillCountsAsGranted() {
        shadowOf(screen.get().getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PermissionHelper.requestPermissions(screen.get(), new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onRequestSuccess() {
                heard.add("success");
            }

            @Override
            public void onRequestFail() {
                heard.add("fail");
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Only fine location is granted here; if this answer already settles the request, the
        // second answer is skipped.
        answer(Manifest.permission.ACCESS_FINE_LOCATION);
        if (heard.isEmpty()) answer(); // the background location is asked for on its own
        assertEquals(List.of("success"), heard);
    }
}
