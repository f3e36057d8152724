/*
 * Contract for a page indicator that receives page events through OnPageChangeListener, exposes a
 * non-null view and its config, and moves between positions via updatePosition.
 */
package indicator;

import banner.OnPageChangeListener;
import indicatorconfig.IndicatorConfig;

import android.view.View;

import androidx.annotation.NonNull;

public interface Indicator extends OnPageChangeListener {

  @NonNull
  View getIndicatorView();

  IndicatorConfig getIndicatorConfig();

  void updatePosition(int currentPosition, int nextPosition);
}
