/*
 * Receives the floating magnet view when a drag begins and when it ends.
 */
package floatwindow;

import com.zy.gamapp.ui.live.floatwindow.FloatingMagnetView;

public interface MagnetViewListener {

    void onMagnetDragStart(FloatingMagnetView magnetView);

    void onMagnetDragEnd(FloatingMagnetView magnetView);

}
