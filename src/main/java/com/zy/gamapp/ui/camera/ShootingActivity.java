/*
 * Takes a single photo through whatever camera app handles the image-capture intent and returns it
 * as a JPEG file path. startShooting opens this screen for a result. onCreate starts the capture,
 * and onActivityResult saves the returned thumbnail into the cache directory and finishes.
 */
package com.zy.gamapp.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/**
 * Takes one photo with the device's camera app and answers its saved path under "path"
 * (request code 1001 for the caller). type and cameraFacing (1: front) come from the caller.
 */
public class ShootingActivity extends AppCompatActivity {
    /**
     * Callers compare against this in their own onActivityResult. REQUEST_CAPTURE is only used
     * between this screen and the camera app.
     */
    public static final int REQUEST_CODE = 1001;
    private static final int REQUEST_CAPTURE = 1;

    public static void startShooting(Activity activity, int type, int cameraFacing) {
        Intent intent = new Intent(activity, ShootingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cameraFacing", cameraFacing);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture was already started, so starting it again would open a second
        // camera.
        if (savedInstanceState != null) return;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra("android.intent.extras.CAMERA_FACING", getIntent().getIntExtra("cameraFacing", 0));
        // With no camera app the screen finishes without setResult, so the caller gets
        // RESULT_CANCELED.
        if (capture.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No output file is passed to the camera, so the only image is the Bitmap in the "data"
        // extra. A cancel or an empty reply leaves photo null.
        Bitmap photo = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        File file = new File(getCacheDir(), "shoot_" + System.currentTimeMillis() + ".jpg");
        // If there is no photo or the save fails, no result is set and the caller sees
        // RESULT_CANCELED with no path.
        if (photo != null && ImageUtils.save(photo, file, Bitmap.CompressFormat.JPEG)) {
            setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        }
        finish();
    }
}
