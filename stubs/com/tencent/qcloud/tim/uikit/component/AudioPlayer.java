// Stand-in: the TUIKit chat UI kit (AudioPlayer: voice recording and playback).
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;

/**
 * Records one voice clip at a time to a file in the temp folder and plays a clip from a path or
 * URL; each callback hears once whether its recording or playback finished well.
 */
public class AudioPlayer {
    public interface Callback {
        void onCompletion(Boolean success);
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;
    private MediaRecorder recorder;
    private Callback recordCallback;
    private Callback playCallback;
    private String path;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startRecord(Callback callback) {
        stopRecord();
        recordCallback = callback;
        // This stub writes the recording to the JVM temp folder; the kit's player keeps recordings
        // in its own record folder.
        path = new File(System.getProperty("java.io.tmpdir"), "record_" + System.currentTimeMillis() + ".m4a").getPath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder = null;
            finishRecord(false);
        }
    }

    public void stopRecord() {
        if (recorder == null) return;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        finishRecord(ok);
    }

    private void finishRecord(boolean ok) {
        Callback cb = recordCallback;
        recordCallback = null;
        if (cb != null) cb.onCompletion(ok);
    }

    public String getPath() {
        return path;
    }

    /** Deletes the last recording. */
    public void delete() {
        if (path != null) new File(path).delete();
    }

    public void startPlay(String source, Callback callback) {
        stopPlay();
        playCallback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(source);
            player.setOnCompletionListener(mp -> finishPlay(true));
            player.setOnErrorListener((mp, what, extra) -> {
                finishPlay(false);
                return true;
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            finishPlay(false);
        }
    }

    public void stopPlay() {
        if (player != null) finishPlay(false);
    }

    private void finishPlay(boolean ok) {
        if (player != null) {
            player.release();
            player = null;
        }
        Callback cb = playCallback;
        playCallback = null;
        if (cb != null) cb.onCompletion(ok);
    }

    public boolean isPlaying() {
        return player != null;
    }

    /** The clip's length in seconds, 0 when it can't be read. */
    public long getAudioDuration(String source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
