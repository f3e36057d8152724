// Stand-in: FlycoTabLayout's tab bar fed with tab entries.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabStrip {
    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Titles only; icons are ignored, unlike FlycoTabLayout's tabs.
     */
    public void setTabData(ArrayList<? extends CustomTabEntity> tabs) {
        List<String> names = new ArrayList<>();
        for (CustomTabEntity t : tabs) names.add(t.getTabTitle());
        buildTabs(names);
    }
}
