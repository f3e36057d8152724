package com.zy.gamlib.base.download;

/** Checks downloaded resource files; the callback learns whether they are all there and valid. */
public final class DynamicFileCheck {
    public interface CheckCallback {
        void onCheckFinished(boolean valid);
    }

    private DynamicFileCheck() {
    }
}
