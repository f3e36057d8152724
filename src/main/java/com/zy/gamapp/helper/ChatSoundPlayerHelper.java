package com.zy.gamapp.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;

import com.blankj.utilcode.util.LogUtils;
import com.zy.gamapp.App;
import com.zy.gamapp.R;

import java.util.LinkedHashSet;

/**
 * Plays chat sounds through one shared SoundPool. When the ringer mode changes it replays the
 * current type, so a ring stops on silent or vibrate and resumes on normal.
 */
public class ChatSoundPlayerHelper {

    public static final String TAG = "ChatSoundPlayerHelper";

    public static volatile ChatSoundPlayerHelper instance;

    public static ChatSoundPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (ChatSoundPlayerHelper.class) {
                if (instance == null) {
                    instance = new ChatSoundPlayerHelper();
                }
            }
        }
        return instance;
    }

    public SoundPool soundPool;
    public RingerModeReceiver ringerReceiver;
    public AudioManager audioManager;

    public enum RingerTypeEnum {
        MESSAGE_NOTIFY, FATE_RING, CALL_DIALING
    }

    public int soundId;
    public int playingStreamId;
    public boolean looping;
    public RingerTypeEnum ringerType;
    public boolean receiverRegistered = false;
    public int lastRingerMode = -1;

    public LinkedHashSet<Integer> loadedSoundIds = new LinkedHashSet<>();

    // Sample id of the most recent notify load; every other sample loops.
    private int notifySampleId;

    public final void initSoundPool(int soundResId) {
        // Any sound other than the notify sound first stops and unloads everything. A new ring
        // replaces the old one, while a message notify plays over a running ring.
        if (R.raw.notify != soundResId) {
            releaseSounds();
        }
        if (soundPool == null) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
            audioManager = (AudioManager) App.getSdkContext().getSystemService(Context.AUDIO_SERVICE);
            // This is the mode the receiver compares against. -1 means no pool exists yet, and the
            // receiver then ignores broadcasts.
            lastRingerMode = audioManager.getRingerMode();
        }
        // Registered on every call because releaseSounds above unregisters the receiver.
        toggleRingerReceiver(true);
    }

    public SoundPool.OnLoadCompleteListener loadCompleteListener = new SoundPool.OnLoadCompleteListener() {

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // play immediately when sound effect resource load complete
            try {
                // releaseSounds sets soundId to 0, so a load that finishes after a release does
                // not play. Status 0 is a successful load.
                if (soundId != 0 && status == 0) {
                    // repeat times: 0 means no repeat, 1 means repeat once, -1 means always repeat
                    // rate: 0.5 means half of the normal playback rate, and 2.0 means twice as the normal rate
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        // This is the current music volume index, not a maximum. 0 is raised to 1
                        // so the sound still plays when music is muted.
                        int maxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (maxVolume == 0)
                            maxVolume = 1;
                        playingStreamId = soundPool.play(sampleId, maxVolume, maxVolume, 1, sampleId == notifySampleId ? 0 : -1, 1.0f);
                        // The stream id shares the set with sample ids, so releaseSounds can stop
                        // and unload both in one pass.
                        loadedSoundIds.add(playingStreamId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * play ring
     *
     * @param type MESSAGE_NOTIFY, FATE_RING, CALL_DIALING
     */
    public synchronized void play(RingerTypeEnum type) {
        // type must not be null, because name() is called before the switch.
        LogUtils.d(TAG, "play type->" + type.name());
        // Kept so RingerModeReceiver can replay the same type after a mode change. A notify over a
        // running ring keeps the ring's type.
        if (type != RingerTypeEnum.MESSAGE_NOTIFY || !receiverRegistered)
            ringerType = type;
        /**
         * the steps of play ring: 1. according to type set sound effect resource and looping 2. release old
         * sounds (except for the notify sound) and init the soundpool if needed 3. start to load sound effect
         * resource 4. play sound when resource load complete
         */
        int soundResID = 0;
        switch (type) {
            case MESSAGE_NOTIFY:
                soundResID = R.raw.notify;
                looping = false;
                break;
            case FATE_RING:
                soundResID = R.raw.fate;
                looping = true;
                break;
            case CALL_DIALING:
                soundResID = R.raw.call;
                looping = true;
                break;
        }
        if (soundResID != 0)
            loadAndPlay(soundResID);
    }

    public final void toggleRingerReceiver(boolean enable) {
        if (ringerReceiver == null) {
            ringerReceiver = new RingerModeReceiver();
        }
        try {
            if (enable) {
                receiverRegistered = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
                App.getSdkContext().registerReceiver(ringerReceiver, filter);
            } else {
                // Unregistering a receiver that is not registered throws; the catch absorbs it.
                App.getSdkContext().unregisterReceiver(ringerReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading is asynchronous and playback starts in loadCompleteListener. Outside normal ringer
     * mode nothing is loaded, and playback waits until the receiver calls play again.
     */
    public final void loadAndPlay(int soundResID) {
        initSoundPool(soundResID);
        try {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                soundId = soundPool.load(App.getSdkContext(), soundResID, 1);
                if (soundResID == R.raw.notify)
                    notifySampleId = soundId;
                // 已加载的音效id
                loadedSoundIds.add(soundId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and unloads every recorded id, then stops listening for ringer changes until the next
     * initSoundPool.
     */
    public void releaseSounds() {
        if (soundPool != null) {

            for (int id : loadedSoundIds) {
                if (id != 0) {
                    soundPool.stop(id);
                    playingStreamId = 0;
                }

                if (id != 0) {
                    soundPool.unload(id);
                    soundId = 0;
                }
            }
        }
        if (receiverRegistered) {
            toggleRingerReceiver(false);
        }
    }

    public class RingerModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 means the pool has not been set up, so there is no earlier mode to compare with.
            if (lastRingerMode != -1) {
                // ringer mode did changed
                if (lastRingerMode != audioManager.getRingerMode()
                        && intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                    // Updated before play, which may release and re-register this receiver.
                    lastRingerMode = audioManager.getRingerMode();
                    // play ring according to the changed ringer mode
                    play(ringerType);
                }
            }
        }
    }
}
