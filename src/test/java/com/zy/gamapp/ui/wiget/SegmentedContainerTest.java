/*
 * Checks SegmentedContainer, which holds a SegmentedProgressBar as child 0 followed by one label
 * per segment minimum. The first test reads the labels' left margins and measures the bar with no
 * constraints; the second lays the bar out at 300 px and reads the round rects it draws on a
 * shadow canvas.
 */
package com.zy.gamapp.ui.wiget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SegmentedContainerTest {
    @Test
    public void barWithLabelsUnderItsSegments() {
        SegmentedContainer container = new SegmentedContainer(RuntimeEnvironment.getApplication());
        container.setSegmentTexts(new String[]{"V1", "V2", "V3"});
        // Each minimum becomes one label, in the same order as the texts.
        container.setSegmentMins(Arrays.asList("0", "100", "500"));
        // The bar, then one label per segment.
        assertEquals(4, container.getChildCount());
        TextView third = (TextView) container.getChildAt(3);
        assertEquals("500", third.getText().toString());
        FrameLayout.LayoutParams first = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        FrameLayout.LayoutParams last = (FrameLayout.LayoutParams) third.getLayoutParams();
        // The first label sits at the left edge.
        assertEquals(0, first.leftMargin);
        // The third label sits two segments in, pulled back by 10 dp. At density 1 that is 2·60 −
        // 10 = 110 px, and the delta of 1 absorbs the rounding of each dp2px.
        assertEquals(ConvertUtils.dp2px(60f) * 2 - ConvertUtils.dp2px(10f), last.leftMargin, 1);
        // The bar measures one 60 dp segment per text, 1 dp apart.
        View bar = container.getSegmentedProgressBar();
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Three segments and two gaps: at density 1 that is 3·60 + 2·1 = 182 px.
        assertEquals(ConvertUtils.dp2px(60f) * 3 + ConvertUtils.dp2px(1f) * 2, bar.getMeasuredWidth(), 1);
    }

    @Test
    public void barFillsItsProgressShareClampedToTheMaximum() {
        SegmentedProgressBar bar = new SegmentedProgressBar(RuntimeEnvironment.getApplication());
        // The bar is only laid out, never measured, so draw uses the 300 px width set here.
        bar.layout(0, 0, 300, 40);
        float[] filled = new float[2];
        float[] progress = {150f, 10f}; // above the maximum (100): full; a tenth: 30 of 300 px
        for (int i = 0; i < 2; i++) {
            // Each step gets a new canvas, so getDrawnRoundRect(1) reads this step's fill and not
            // an earlier one.
            android.graphics.Canvas canvas = new android.graphics.Canvas();
            bar.setProgress(progress[i]);
            bar.draw(canvas);
            filled[i] = org.robolectric.Shadows.shadowOf(canvas).getDrawnRoundRect(1).right; // background, then the fill
        }
        assertEquals(300f, filled[0], 0.01f);
        assertEquals(30f, filled[1], 0.01f);
    }
}
