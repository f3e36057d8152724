/*
 * Keeps one AudioManager built from the application context. It raises the music or voice-call
 * stream to 80% of its maximum when the stream is lower, and never lowers it.
 */
package com.zy.gamapp.helper;

import android.content.Context;
import android.media.AudioManager;

public class VolumeHelper {

    /**
     * volatile so the double-checked locking below never hands out a partly built instance.
     */
    private static volatile VolumeHelper instance;
    private final Context context;
    private AudioManager audioManager;

    public VolumeHelper(Context context) {
        this.context = context;
        initAudioManager();
    }

    /**
     * A null context on first use creates nothing, so this returns null until a non-null context
     * is passed.
     */
    public static VolumeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (VolumeHelper.class) {
                if (instance == null) {
                    if (context != null)
                        instance = new VolumeHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void initAudioManager() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void raiseMusicVolume() {
        // Truncated to int, e.g. max 15 gives 12 and max 7 gives 5; FLAG_PLAY_SOUND plays the
        // system feedback sound when the volume is set.
        int target = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.8);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if(currentVolume<target){
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, AudioManager.FLAG_PLAY_SOUND);
        }

    }

    public void raiseVoiceCallVolume() {
        // Same 80% rule as raiseMusicVolume, applied to the voice-call stream.
        int target = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) * 0.8);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        if(currentVolume<target){
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, target, AudioManager.FLAG_PLAY_SOUND);
        }

    }

}
