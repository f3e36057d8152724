// Stand-in: SmartGuide overlay library (the guide picture: resource, alignment, margins, size).
package panel;

import android.content.Context;

import aiven.guide.view.SmartGuide;

public class DynamicVideoPresenter {
    public final Context context;
    public int layoutRes;
    public SmartGuide.AlignX alignX;
    public SmartGuide.AlignY alignY;
    public int marginX;
    public int marginY;
    public int width;
    public int height;

    private DynamicVideoPresenter(Context context) {
        this.context = context;
    }

    public static DynamicVideoPresenter with(Context context) {
        return new DynamicVideoPresenter(context);
    }

    /** A layout, or a drawable shown as a picture. */
    public DynamicVideoPresenter layoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public DynamicVideoPresenter align(SmartGuide.AlignX alignX, SmartGuide.AlignY alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public DynamicVideoPresenter margin(int x, int y) {
        this.marginX = x;
        this.marginY = y;
        return this;
    }

    /** Width and height in px; 0 wraps the content. */
    public DynamicVideoPresenter scale(float width, float height) {
        this.width = (int) width;
        this.height = (int) height;
        return this;
    }
}
