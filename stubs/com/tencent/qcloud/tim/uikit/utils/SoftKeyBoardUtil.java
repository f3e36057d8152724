// Stand-in: the TUIKit chat UI kit (SoftKeyBoardUtil: the keyboard watcher of a screen's root view).
package com.tencent.qcloud.tim.uikit.utils;

import android.view.View;

public class SoftKeyBoardUtil {
    private static final SoftKeyBoardUtil INSTANCE = new SoftKeyBoardUtil();

    /** The root view being watched, if any. */
    public View rootView;

    public static SoftKeyBoardUtil getInstance() {
        return INSTANCE;
    }

    /** Watches the screen's root view (the keyboard's height is what the root loses). */
    public void calculateHeight(android.app.Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    /** Stops watching the root view. */
    public void cleanRootView() {
        rootView = null;
    }
}
