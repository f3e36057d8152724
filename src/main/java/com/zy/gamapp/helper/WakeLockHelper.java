/*
 * Holds one PowerManager wake lock whose kind is picked by a WakeLockMode string. getInstance
 * shares one helper across callers, and acquire, pulse and release act on its lock. Each of those
 * three checks isHeld first, so repeated calls do not stack acquisitions or release a lock that is
 * not held.
 */
package com.zy.gamapp.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.zy.gamapp.App;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class WakeLockHelper {

    public static volatile WakeLockHelper instance;
    /**
     * Stays null if the PowerManager is missing or the mode matches no case. acquire, pulse and
     * release then do nothing.
     */
    public PowerManager.WakeLock wakeLock;

    public WakeLockHelper(@WakeLockMode String mode) {

        initWakeLock(mode);
    }

    /**
     * The mode is used only on the first call. Later calls get the existing helper whatever mode
     * they pass.
     */
    public static WakeLockHelper getInstance(@WakeLockMode String mode) {
        if (instance == null) {
            synchronized (WakeLockHelper.class) {
                if (instance == null) {
                    instance = new WakeLockHelper(mode);
                }
            }
        }
        return instance;
    }

    @SuppressLint("InvalidWakeLockTag")
    public final void initWakeLock(@WakeLockMode String mode) {
        PowerManager powerManager = (PowerManager) App.getSdkContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        // A switch on a String throws NullPointerException for a null mode.
        switch (mode) {
            case WakeLockMode.BRIGHT:
                // The mode string doubles as the lock tag. ACQUIRE_CAUSES_WAKEUP turns the screen
                // on when the lock is acquired, and ON_AFTER_RELEASE keeps it lit a little longer
                // after release.
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, WakeLockMode.BRIGHT);
                break;
            case WakeLockMode.BREATH:
                // A proximity lock turns the screen off while the proximity sensor is covered.
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WakeLockMode.BREATH);
                break;
        }
    }

    @SuppressLint("WakelockTimeout")
    public void acquire() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            // There is no timeout, so the lock stays held until release is called.
            wakeLock.acquire();
        }
    }

    @SuppressLint("WakelockTimeout")
    public void pulse() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            // Acquiring and releasing at once wakes the device briefly without keeping the lock.
            wakeLock.acquire();
            wakeLock.release();
        }
    }

    @SuppressLint("WakelockTimeout")
    public void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * RUNTIME retention on methods and parameters; the constants list the accepted mode strings.
     */
    @Target({ElementType.METHOD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WakeLockMode {
        String BRIGHT = "bright";
        String BREATH = "breath";
    }
}
