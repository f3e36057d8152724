/*
 * Checks runtime permissions and, when some are missing, asks the system for them through a
 * view-less RequestFragment that it adds to the activity. requestPermissions hands the callback
 * and the names to that fragment, which gets the system's answer in onRequestPermissionsResult.
 * There it sorts the denials by whether a rationale can still be shown, removes itself, and then
 * calls the callback.
 */
package com.zy.gamapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission checks and requests with one callback for every outcome. */
public final class PermissionUtils2 {
    /**
     * On success only onRequestSuccess is called; on failure onExplainResult and/or
     * onForwardToSettings come first, and onRequestFail comes last.
     */
    public interface PermissionCallback {
        void onRequestSuccess();

        void onRequestFail();

        /** Permissions denied for good: only the system settings can grant them now. */
        void onForwardToSettings(List<String> deniedList);

        /** Permissions denied once: the user may be told why before asking again. */
        void onExplainResult(List<String> list);
    }

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String[] camera = {CAMERA};
    public static final String[] CAMERA_AND_AUDIO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    /** A video call's permissions; a voice call asks only for FALLBACK_PERMISSIONS. */
    public static final String[] REQUIRED_PERMISSIONS = CAMERA_AND_AUDIO;
    /**
     * These constants refer to the same array objects as RECORD_AUDIO_PERMISSIONS and
     * CAMERA_AND_AUDIO, not to copies.
     */
    public static final String[] FALLBACK_PERMISSIONS = RECORD_AUDIO_PERMISSIONS;
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionUtils2() {
    }

    /**
     * True only when every listed permission is granted; with no permissions listed it returns
     * true, so requestPermissions then reports success at once.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void request(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        requestPermissions(activity, callback, permissions);
    }

    /** As requestPermissions, but nothing is asked of a screen that is closing or gone. */
    public static void requestPermissionsSafely(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        requestPermissions(activity, callback, permissions);
    }

    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        // When everything is already granted, onRequestSuccess runs synchronously on the caller's
        // thread, and no fragment is added.
        if (isGranted(activity, permissions)) {
            callback.onRequestSuccess();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        // commitNow attaches the fragment before the next line runs, because
        // Fragment.requestPermissions needs a host. The state-loss variant lets this run even
        // after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNowAllowingStateLoss();
        // onRequestPermissionsResult ignores the request code; it reads only the names and
        // results.
        fragment.requestPermissions(permissions, 1);
    }

    /** Opens the system page of this app's notification settings. */
    public static void openNotificationSettings() {
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity,
        // starts the settings screen.
        Context app = Utils.getApp();
        app.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A view-less fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        /**
         * These fields are set right after construction and are not saved, so a fragment the
         * system recreates has a null callback, which the early return below handles.
         */
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // Granted permissions are skipped. A denied permission whose rationale is still
            // offered goes to explain; one with no rationale, as after a permanent denial, goes to
            // settings.
            List<String> explain = new ArrayList<>();
            List<String> settings = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) continue;
                (shouldShowRequestPermissionRationale(names[i]) ? explain : settings).add(names[i]);
            }
            // The fragment removes itself before any callback runs, so it is gone whatever the
            // outcome, even when there is no callback.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            com.zy.gamapp.helper.DialogHelper.getInstance().dismissPermissionDesDialog(); // the system prompt is answered
            if (callback == null) return;
            // Empty lists mean every permission was granted. For example, with CAMERA granted and
            // RECORD_AUDIO denied once, the callback gets onExplainResult([RECORD_AUDIO]) and then
            // onRequestFail.
            if (explain.isEmpty() && settings.isEmpty()) {
                callback.onRequestSuccess();
                return;
            }
            if (!explain.isEmpty()) callback.onExplainResult(explain);
            if (!settings.isEmpty()) callback.onForwardToSettings(settings);
            callback.onRequestFail();
        }
    }

    /** The camera with the storage permissions. */
    public static final String[] cameraStorage = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
