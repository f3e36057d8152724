// Stand-in: SmartGuide overlay library (a highlight around an anchor view).
package clip;

import android.app.Activity;
import android.view.View;

public class EventBusHelper {
    public View anchor;
    public int backgroundRes;
    public int marginX;
    public int marginY;
    public int offsetX;
    public int offsetY;

    public static EventBusHelper newInstance() {
        return new EventBusHelper();
    }

    public EventBusHelper anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** The highlight's background: a colour or drawable resource. */
    public EventBusHelper colorRes(Activity activity, int res) {
        this.backgroundRes = res;
        return this;
    }

    public EventBusHelper margin(int x, int y) {
        this.marginX = x;
        this.marginY = y;
        return this;
    }

    public EventBusHelper offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public EventBusHelper paddingTop(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public EventBusHelper ratioX(float ratioX) {
        return this;
    }

    public EventBusHelper spacing(float spacing) {
        return this;
    }
}
