/*
 * Receives ACTION_OUTSIDE events that FloatWindow's drag listener forwards.
 */
package app.chat.presenter2;

import android.view.MotionEvent;

public interface TouchEventListener {
    /**
     * 当有点击事件出现在视图之外时被触发
     */
    void onTouchEvent(MotionEvent event);
}
