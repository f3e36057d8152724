// Stand-in: SmartGuide overlay library (the guide picture's view).
package aiven.guide.view.layer;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the guide's picture or layout on the overlay. */
public class GuidView extends FrameLayout {
    public GuidView(Context context) {
        super(context);
    }
}
