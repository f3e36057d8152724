/*
 * Wraps one shared MediaPlayer for sound from file paths or raw resources, plus a separate
 * fire-and-forget player for short raw clips. The process-wide instance holds the player, the
 * volume applied to each new player, a paused flag used by pause and resume, and currentSource.
 * play and playRawResource compare currentSource to decide whether to reuse, rebuild or stop the
 * player. Each create helper first releases the existing player, then builds and prepares a new
 * one. play and playRawResource then stop it, set the music stream, prepare, seek to 0 and start.
 * Failures are logged and leave the player null.
 */
package com.zy.gamapp.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.annotation.RawRes;

import com.zy.gamapp.App;

/**
 * 音频播放器
 */



public class MediaPlayerHelper {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile MediaPlayerHelper instance;
    public Context context;
    public MediaPlayer mediaPlayer;
    public float leftVolume, rightVolume;
    public static final String TAG = "MediaPlayerManager";
    public boolean paused;
    /**
     * Records what mediaPlayer was built from: a path, or a raw resource id as text. resetState
     * sets it to null, which play and playRawResource treat as "no player yet".
     */
    public String currentSource = "";

    public MediaPlayerHelper(Context context) {
        this.context = context;
        this.resetState();
    }

    /**
     * The argument is only checked for null, and the instance always uses App.getSdkContext(). A
     * first call with null returns null.
     */
    public static MediaPlayerHelper getInstance(Context context) {
        if (instance == null) synchronized (MediaPlayerHelper.class) {
            if (instance == null && context != null) instance = new MediaPlayerHelper(App.getSdkContext());
        }
        return instance;
    }

    public void playRawResource(@RawRes int resId, boolean loop) {
        try {
            if (currentSource == null) {
                mediaPlayer = createFromRaw(resId);
                currentSource = String.valueOf(resId);
            } else if (!currentSource.equals(String.valueOf(resId)) || !isPlaying()) {
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = createFromRaw(resId);
                currentSource = String.valueOf(resId);
            }
            if (mediaPlayer == null) {
                Log.e(TAG, "播放器是NULL");
                return;
            }
            // MediaPlayer.create returns an already prepared player. Stopping first brings both
            // new and reused players to the Stopped state, from which prepare, seekTo(0) and start
            // is a valid sequence.
            mediaPlayer.stop();
            mediaPlayer.setLooping(loop);
            try {
                // The stream type is set before prepare, which MediaPlayer requires for it to take
                // effect.
                setStreamMusic();
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                paused = false;
            } catch (Exception ex) {
                Log.e(TAG, "播放异常" + ex.getMessage());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops a player that is playing, then releases any player and clears the reference.
     */
    public void stopAndRelease() {
        if (isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Defaults: both channels at 0.8, no player, not paused, and no current source.
     */
    public final void resetState() {
        rightVolume = 0.8F;
        leftVolume = 0.8F;
        mediaPlayer = null;
        paused = false;
        currentSource = null;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        resetState();
    }

    /**
     * Assets sit inside the APK, so they are read through a descriptor with an offset and length.
     * The descriptor is closed in finally on every path. Any failure yields null after the
     * previous player has already been released.
     */
    public final MediaPlayer createFromAsset(String filePath) {
        AssetFileDescriptor afd = null;
        MediaPlayer player = null;
        stopAndRelease();
        try {
            afd = context.getAssets().openFd(filePath);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.setVolume(rightVolume, leftVolume);
        } catch (Exception e) {
            player = null;
            Log.e(TAG, "播放异常: " + e.getMessage());
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception ignored) {
                }
            }
        }
        return player;
    }

    /**
     * Guards calls on a released or faulty player: any exception from isPlaying counts as not
     * playing.
     */
    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the level for players created later and applies it to the current one.
     */
    public void setVolume(float volume) {
        this.rightVolume = this.leftVolume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(this.leftVolume, this.rightVolume);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public interface PlayCallback {
        void onError();

        void stop();
    }

    /**
     * Works as a toggle. Calling play("a.mp3", ..., again=false) twice starts a and then stops it;
     * with again=true the second call restarts it, and a different path replaces the current one.
     * callback.stop fires whenever a playing track is stopped.
     */
    public void play(String path, boolean loop, boolean again, MediaPlayer.OnCompletionListener onCompletionListener, PlayCallback callback) {
        if (currentSource == null) {
            mediaPlayer = createFromPath(path, onCompletionListener, callback);
            currentSource = path;
        } else if (!currentSource.equals(path) || !isPlaying() || again) {
            if (isPlaying()) {
                if (callback != null) callback.stop();
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = createFromPath(path, onCompletionListener, callback);
            currentSource = path;
        } else {
            if (callback != null) callback.stop();
            mediaPlayer.stop();
            release();
            return;
        }
        if (mediaPlayer == null) {
            Log.e(TAG, "播放器是NULL");
            return;
        }
        mediaPlayer.stop();
        mediaPlayer.setLooping(loop);
        try {
            setStreamMusic();
            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            paused = false;
        } catch (Exception e) {
            Log.e(TAG, "播放异常" + e.getMessage());
        }
    }

    public void resume() {
        if (mediaPlayer != null && paused) {
            setStreamMusic();
            mediaPlayer.start();
            paused = false;
        }
    }

    /**
     * Releases the shared player before creating, so a failed create leaves mediaPlayer null. A
     * null from MediaPlayer.create shows up as an exception on setVolume, which is caught here.
     */
    public final MediaPlayer createFromRaw(@RawRes int resId) {
        MediaPlayer player = null;
        stopAndRelease();
        try {
            player = MediaPlayer.create(context, resId);
            player.setVolume(rightVolume, leftVolume);
        } catch (Exception e) {
            Log.e(TAG, "播放异常: " + e.getMessage());
            player = null;
        }
        return player;
    }

    /**
     * Plays a one-shot sound on a local player that releases itself on completion or on a start
     * error. createFromRaw still stops and releases the shared mediaPlayer first, without clearing
     * currentSource.
     */
    public void playRawAudio(@RawRes int resId) {
        MediaPlayer player = null;
        try {
            player = createFromRaw(resId);
            if (player == null) {
                Log.e(TAG, "播放器是NULL");
                return;
            }
            player.stop();
            player.setLooping(false);
            player.setOnCompletionListener(mp -> mp.release());
            try {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();
                player.seekTo(0);
                player.start();
            } catch (Exception ex) {
                Log.e(TAG, "播放异常" + ex.getMessage());
                player.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * If setDataSource or prepare fails, this calls callback.onError and returns null; play then
     * logs the null and returns.
     */
    public final MediaPlayer createFromPath(String path, MediaPlayer.OnCompletionListener completionListener, PlayCallback callback) {
        MediaPlayer player = null;
        stopAndRelease();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(completionListener);
            player.prepare();
            player.setVolume(rightVolume, leftVolume);
        } catch (Exception e) {
            if (callback != null) callback.onError();
            player = null;
            Log.e(TAG, "播放异常: " + e.getMessage());
        }
        return player;
    }

    /**
     * Replays the current player from the beginning. A stopped MediaPlayer cannot start again
     * until it is prepared, hence stop then prepare.
     */
    public void restart() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
                setStreamMusic();
                mediaPlayer.start();
                paused = false;
            } catch (Exception e) {
                Log.e(TAG, "重新播放异常" + e.getMessage());
            }
        }
    }

    /**
     * Averages the stored channel levels, or returns 0 when there is no player even though the
     * stored level is kept.
     */
    public float getVolume() {
        if (mediaPlayer != null) {
            return (this.rightVolume + this.leftVolume) / 2.0F;
        }

        return 0.0F;
    }

    /**
     * Unlike release, this keeps currentSource. Since nothing is playing afterwards, the next play
     * or playRawResource call rebuilds the player even for the same source.
     */
    public void stop() {
        if (mediaPlayer != null) {
            Log.e(TAG, "停止播放");
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.paused = false;
            this.mediaPlayer = null;
        }
    }

    /**
     * Needs a non-null mediaPlayer; each caller either checks for null or has just created one.
     */
    public final void setStreamMusic() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }
}
