package com.zy.gamapp.interfaces;

/** Where a share dialog was opened from: a live room or a voice party. */
public enum SceneType {
    LIVE, PARTY
}
