/*
 * Each setter returns this so settings chain, as in new
 * IndicatorConfig().setNormalWidth(8).setSelectedWidth(16); both widths stay 0 until set.
 */
package indicatorconfig;

/** Sizes an indicator draws its normal and selected marks with. */
public class IndicatorConfig {
    private int normalWidth;
    private int selectedWidth;

    public int getNormalWidth() {
        return normalWidth;
    }

    public IndicatorConfig setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        return this;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }
}
