// Stand-in: SmartGuide overlay library (a highlight placed by alignment, no anchor view).
package clip;

import aiven.guide.view.SmartGuide;

public class AlbumItem {
    public SmartGuide.AlignX alignX;
    public SmartGuide.AlignY alignY;
    public boolean enabled = true;
    public int marginX;
    public int marginY;
    public int offsetX;

    public static AlbumItem newInstance() {
        return new AlbumItem();
    }

    public AlbumItem alignX(SmartGuide.AlignX alignX) {
        this.alignX = alignX;
        return this;
    }

    public AlbumItem alignY(SmartGuide.AlignY alignY) {
        this.alignY = alignY;
        return this;
    }

    /** Whether taps on the highlight reach the view under it. */
    public AlbumItem enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AlbumItem ratioX(float ratioX) {
        return this;
    }

    public AlbumItem spacing(float spacing) {
        return this;
    }

    public AlbumItem margin(int x, int y) {
        this.marginX = x;
        this.marginY = y;
        return this;
    }

    public AlbumItem offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }
}
