/*
 * Holds named groups of Android permission strings and wraps PermissionX so that request outcomes
 * reach simple callback interfaces. The static initializer picks the location groups once, leaving
 * out fine location when PackageUtils reports a safety-report package. Every request path
 * dismisses the DialogHelper permission-description dialog before it delivers a callback. Each
 * path also treats a denial of ACCESS_BACKGROUND_LOCATION alone as success. The callback
 * interfaces nest, so the richer request methods also expect handlers for explain and
 * forward-to-settings events. Separate helpers check grants synchronously and open the system
 * notification or app-details settings screens.
 */
package com.zy.gamapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.util.PackageUtils;
import com.permissionx.guolindev.PermissionX;
import com.zy.gamapp.App;
import com.zy.gamapp.helper.DialogHelper;

import java.util.List;

public class PermissionHelper {

    public static final String[] cameraStorage = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] cameraStorageAudio = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    public static final String[] camera = new String[]{Manifest.permission.CAMERA};
    public static final String[] cameraAudio = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static final String[] audio = new String[]{Manifest.permission.RECORD_AUDIO};
    public static final String[] storage = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] storageAudio = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Not final because the static initializer always reassigns it, so this initializer value is
     * replaced before use.
     */
    public static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,

            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };
    /**
     * Same as the default location group without ACCESS_FINE_LOCATION; the static initializer does
     * not touch it.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static final String[]  locationNoFine = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,

            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };
    /**
     * Also reassigned by the static initializer, which decides whether ACCESS_FINE_LOCATION stays
     * in.
     */
    public static String[] phoneLocationPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,

            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS


    };
    public static final String[] coarseLocationPhoneStorage = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] storageCamera = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public static final String[] phoneState = new String[]{Manifest.permission.READ_PHONE_STATE};
    public static final String[] phoneStorage = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] cameraAndMicrophone = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    static {
        // 安全上报包不申请精确定位
        if(PackageUtils.INSTANCE.isSafetyReportPackage()){
            // Safety-report branch: the default lists minus ACCESS_FINE_LOCATION, for both groups.
            locationPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            };
            phoneLocationPermissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            };
        }else {
            // Other branch: rebuilds the same contents as the field initializers, so the result
            // matches the declarations.
            locationPermissions = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,

                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            };

            phoneLocationPermissions = new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,

                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            };
        }
    }

    /**
     * Below API 23, or when context is null, this reports true without checking, for example a
     * null context on API 30. Any exception from the check gives false.
     */
    public static boolean hasPermission(Context context, String permission) {

        boolean flag = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
                flag = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }


    /**
     * Stops at the first permission that is not granted; an empty array gives true.
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Outcome of a request: exactly one of the two methods is called per result delivered by the
     * wrappers below.
     */
    public interface PermissionResultCallback {
        void onRequestSuccess();

        void onRequestFail();
    }

    /**
     * The callback is not null-checked; it is first used inside the result lambda, after the
     * description dialog is dismissed.
     */
    public static void requestPermissions(@NonNull FragmentActivity activity, PermissionResultCallback callback, String... permissions) {
        PermissionX.init(activity)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    DialogHelper.getInstance().dismissPermissionDesDialog();
                    if (allGranted) {
                        callback.onRequestSuccess();
                    } else {
                        // 只有后台定位被拒绝时仍视为成功
                        if (deniedList.size() == 1 && deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            // Example: requesting FINE and BACKGROUND location where only
                            // BACKGROUND is refused gives deniedList [BACKGROUND], which counts as
                            // success; refusing both gives size 2 and a failure.
                            callback.onRequestSuccess();
                        } else {
                            callback.onRequestFail();
                        }
                    }
                });
    }

    /**
     * Targets the notification settings of this app, passing the package and uid both under the
     * android.provider extra keys and under plain "app_package"/"app_uid" keys. Any failure, such
     * as no activity handling the action, is swallowed silently.
     */
    public static void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", App.getSdkContext().getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", App.getSdkContext().getApplicationInfo().uid);
            intent.putExtra("app_package", App.getSdkContext().getPackageName());
            intent.putExtra("app_uid", App.getSdkContext().getApplicationInfo().uid);
            // NEW_TASK is needed because the launch uses App.getSdkContext() rather than an
            // Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getSdkContext().startActivity(intent);
        } catch (Exception ignored) {

        }

    }


    /**
     * Adds a hook that receives the permissions PermissionX offers to explain, on top of the
     * success and failure outcomes.
     */
    public interface ExplainPermissionCallback extends PermissionResultCallback {
        void onExplainResult(List<String> permissionToExplain);
    }

    public static void requestWithExplain(
            @NonNull FragmentActivity activity,
            @NonNull ExplainPermissionCallback callback,
            String... permissions) {

        // The explain hook only dismisses the dialog and hands deniedList to the caller; the scope
        // is never used here.
        PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> handleExplainResult(callback, scope, deniedList))
                .request((allGranted, grantedList, deniedList) ->
                        handleResultWithExplain(callback, allGranted, grantedList, deniedList));
    }

    /**
     * Scope is ignored; the caller decides what to do with the permissions that need explaining.
     */
    private static void handleExplainResult(
            @NonNull ExplainPermissionCallback callback,
            @NonNull com.permissionx.guolindev.request.ExplainScope scope,
            @NonNull List<String> deniedList) {
        DialogHelper.getInstance().dismissPermissionDesDialog();
        callback.onExplainResult(deniedList);
    }

    /**
     * Same success rule as requestPermissions: everything granted, or background location as the
     * only denial.
     */
    private static void handleResultWithExplain(
            @NonNull ExplainPermissionCallback callback,
            boolean allGranted,
            @NonNull List<String> grantedList,
            @NonNull List<String> deniedList) {
        DialogHelper.getInstance().dismissPermissionDesDialog();
        if (allGranted) {
            callback.onRequestSuccess();
        } else {
            if (deniedList.size() == 1 && deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                callback.onRequestSuccess();
            } else {
                callback.onRequestFail();
            }
        }
    }

    /**
     * Adds a hook for permissions that PermissionX routes toward the settings screen.
     */
    public interface PermissionCallback extends ExplainPermissionCallback {
        void onForwardToSettings(List<String> deniedList);
    }

    public static void requestFromFragment(
            @NonNull Fragment fragment,
            @NonNull PermissionCallback callback,
            String... permissions) {

        // Same flow as requestWithExplain, but initialised from a Fragment and with a
        // forward-to-settings hook that reports deniedList.
        PermissionX.init(fragment)
                .permissions(permissions)
                .onForwardToSettings((scope, deniedList) -> handleForwardToSettings(callback, scope, deniedList))
                .onExplainRequestReason((scope, deniedList) -> handleExplainRequestResult(callback, scope, deniedList))
                .request((allGranted, grantedList, deniedList) ->
                        handleFinalResult(callback, allGranted, grantedList, deniedList));
    }

    /**
     * Dismisses the description dialog, then passes the denied list on; the ForwardScope is
     * unused.
     */
    private static void handleForwardToSettings(
            @NonNull PermissionCallback callback,
            @NonNull com.permissionx.guolindev.request.ForwardScope scope,
            @NonNull List<String> deniedList) {
        DialogHelper.getInstance().dismissPermissionDesDialog();
        callback.onForwardToSettings(deniedList);
    }

    /**
     * Same behaviour as handleExplainResult, typed for PermissionCallback.
     */
    private static void handleExplainRequestResult(
            @NonNull PermissionCallback callback,
            @NonNull com.permissionx.guolindev.request.ExplainScope scope,
            @NonNull List<String> deniedList) {
        DialogHelper.getInstance().dismissPermissionDesDialog();
        callback.onExplainResult(deniedList);
    }

    /**
     * Same success rule as the other result handlers, applied to the Fragment-based request.
     */
    private static void handleFinalResult(
            @NonNull PermissionCallback callback,
            boolean allGranted,
            @NonNull List<String> grantedList,
            @NonNull List<String> deniedList) {
        DialogHelper.getInstance().dismissPermissionDesDialog();
        if (allGranted) {
            callback.onRequestSuccess();
        } else {
            if (deniedList.size() == 1 && deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                callback.onRequestSuccess();
            } else {
                callback.onRequestFail();
            }
        }
    }

    /**
     * Opens the app-details settings screen for this package through a URI of the form
     * "package:<name>". Unlike openNotificationSettings, exceptions from startActivity are not
     * caught.
     */
    public static void openAppSettings(@NonNull FragmentActivity fragment) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", fragment.getPackageName(), null);
        intent.setData(uri);
        fragment.startActivity(intent);
    }

    /**
     * 请求权限，出现异常时关闭权限说明弹窗
     * @param activity 目标Activity
     * @param callback 权限请求回调
     * @param permissions 要请求的权限列表
     */
    public static void requestPermissionsSafely(
            @NonNull FragmentActivity activity,
            @NonNull PermissionCallback callback,
            String... permissions) {

        // The try covers building and starting the request. When it throws, only the dialog is
        // dismissed and no callback method is called.
        try {

            PermissionX.init(activity)
                    .permissions(permissions)
                    .onForwardToSettings((scope, deniedList) -> handleForwardRequest(callback, scope, deniedList))
                    .onExplainRequestReason((scope, deniedList) -> handleExplainCallback(callback, scope, deniedList))
                    .request((allGranted, grantedList, deniedList) ->
                            handleSettingsRequestResult(callback, allGranted, grantedList, deniedList));

        } catch (Exception e) {
            DialogHelper.getInstance().dismissPermissionDesDialog();
            // 安全地处理异常，避免应用崩溃
            e.printStackTrace();

        }
    }

    /**
     * Same as handleForwardToSettings: dismiss, then report the denied list.
     */
    private static void handleForwardRequest(
            @NonNull PermissionCallback callback,
            @NonNull com.permissionx.guolindev.request.ForwardScope scope,
            @NonNull List<String> deniedList) {

        DialogHelper.getInstance().dismissPermissionDesDialog();
        callback.onForwardToSettings(deniedList);
    }

    /**
     * Same as handleExplainRequestResult: dismiss, then report the denied list.
     */
    private static void handleExplainCallback(
            @NonNull PermissionCallback callback,
            @NonNull com.permissionx.guolindev.request.ExplainScope scope,
            @NonNull List<String> deniedList) {

        DialogHelper.getInstance().dismissPermissionDesDialog();
        callback.onExplainResult(deniedList);
    }

    /**
     * Same success rule as the other result handlers, used by requestPermissionsSafely.
     */
    private static void handleSettingsRequestResult(
            @NonNull PermissionCallback callback,
            boolean allGranted,
            @NonNull List<String> grantedList,
            @NonNull List<String> deniedList) {

        DialogHelper.getInstance().dismissPermissionDesDialog();
        if (allGranted) {
            callback.onRequestSuccess();
        } else {
            if (deniedList.size() == 1 && deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                callback.onRequestSuccess();
            } else {
                callback.onRequestFail();
            }
        }
    }

}
