/*
 * Takes a list of HomeTop items and a span count to display.
 */
package com.zy.gamapp.ui.home.topview;

import com.zy.gamapp.model.HomeTop;

import java.util.ArrayList;

public interface HomeTopView {
    void setData(ArrayList<HomeTop> topList);

    void setSpanCount(int iin);
}
