/*
 * Checks three CommonUtils helpers: the distance and count formatters on sample values, fitSize
 * scaling against a limit given in dp, and the clickable spans that linkify builds.
 */
package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void formatsDistanceAndCounts() {
        // A distance of 0 gets its own text, 250 m falls into the 300 m band, and 2500 m falls
        // into the 3 km band.
        assertEquals("对方未开启定位", CommonUtils.formatDistance(0));
        assertEquals("300米以内", CommonUtils.formatDistance(250));
        assertEquals("3公里以内", CommonUtils.formatDistance(2500));
        assertEquals("9999", CommonUtils.formatCount(9999));
        // 9999 stays as it is, 12345 becomes 1.2 units of ten thousand, and 100000 is capped with
        // a plus sign.
        assertEquals("1.2W", CommonUtils.formatCount(12345));
        assertEquals("10W+", CommonUtils.formatCount(100000));
    }

    @Test
    public void fitSizeShrinksTheLongerSideToTheLimit() {
        Context context = RuntimeEnvironment.getApplication();
        int max = 100;
        // max is in dp, and limit is its size in pixels at the test density; at density 1, for
        // example, the limit is 100 px.
        int limit = Math.round(max * context.getResources().getDisplayMetrics().density);
        int[] size = new int[2];
        // A 2:1 image with its longer side at 4·limit shrinks to limit by limit/2, keeping its
        // ratio.
        CommonUtils.fitSize(context, limit * 4, limit * 2, max, (w, h) -> { size[0] = w; size[1] = h; });
        assertEquals(limit, size[0]);
        assertEquals(limit / 2, size[1]);
        // A size already inside the limit comes back unchanged.
        CommonUtils.fitSize(context, limit / 2, limit / 3, max, (w, h) -> { size[0] = w; size[1] = h; });
        assertEquals(limit / 2, size[0]);
        assertEquals(limit / 3, size[1]);
    }

    @Test
    public void linkifyMakesLinksClickableWithScheme() {
        List<String> clicked = new ArrayList<>();
        SpannableStringBuilder text = CommonUtils.linkify("see www.example.com now", clicked::add);
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("www.example.com", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(null);
        // Clicking the span passes the link on with an https scheme added to the bare www text.
        assertEquals("https://www.example.com", clicked.get(0));
        // A null input gives an empty builder rather than throwing.
        assertEquals(0, CommonUtils.linkify(null, clicked::add).length());
    }
}
