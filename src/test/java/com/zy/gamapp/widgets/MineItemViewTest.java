/*
 * Tests the two ways MineItemView is filled: initItem in code, and attributes from an XML
 * attribute set passed to the constructor. After initItem the view shows its text, an empty right
 * text and the arrow icon, and both dividers are GONE. From the attribute set, each attribute
 * reaches its own view.
 */
package com.zy.gamapp.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineItemViewTest {

    @Test
    public void initItemShowsItsTextWithTheArrowAndNoDividers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineItemView item = new MineItemView(activity).initItem(R.mipmap.zentetec_ic_loading_small, "我的钱包");
        assertEquals("我的钱包", item.textContent.getText().toString());
        assertEquals("", item.rightText.getText().toString());
        assertEquals(View.VISIBLE, item.rightIcon.getVisibility());
        assertEquals(View.GONE, item.topDivider.getVisibility());
        assertEquals(View.GONE, item.bottomDivider.getVisibility());
    }

    @Test
    public void xmlAttributesReachTheViewsTheirIndexNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's AttributeSet builder stands in for the attributes layout inflation would
        // pass.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mi_mainText, "设置")
                .addAttribute(R.attr.mi_rightText, "已开启")
                .addAttribute(R.attr.mi_dividerTopVisible, "true")
                .addAttribute(R.attr.mi_bottomDividerVisible, "false")
                .build();
        MineItemView item = new MineItemView(activity, attrs);
        assertEquals("设置", item.textContent.getText().toString());
        assertEquals("已开启", item.rightText.getText().toString());
        assertEquals(View.VISIBLE, item.topDivider.getVisibility());
        // A false bottom-divider attribute leaves that divider INVISIBLE, keeping its space,
        // rather than GONE as initItem leaves it.
        assertEquals(View.INVISIBLE, item.bottomDivider.getVisibility());
    }
}
