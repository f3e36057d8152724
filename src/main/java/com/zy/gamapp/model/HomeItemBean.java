/*
 * Holds the size and tracking settings of one home item: item and icon width and height, names for
 * its show and click events, and optional text sizes and colours for the main and sub text. The
 * sizes are ints that stay 0 until set.
 */
package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class HomeItemBean {
    private int width;
    private int height;
    private int iconWidth;
    private int iconHeight;
    private String showEventName;
    private String clickEventName;
    /**
     * The text sizes are boxed Float, so they stay null when unset. Callers must check for null
     * before unboxing; the colours are Strings and can be null too.
     */
    private Float mainTextSize;
    private String mainColor;
    private Float subTextSize;
    private String subColor;

    public Float getMainTextSize() {
        return mainTextSize;
    }

    public String getMainColor() {
        return mainColor;
    }

    public Float getSubTextSize() {
        return subTextSize;
    }

    public String getSubColor() {
        return subColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public String getShowEventName() {
        return showEventName;
    }

    public void setShowEventName(String showEventName) {
        this.showEventName = showEventName;
    }

    public String getClickEventName() {
        return clickEventName;
    }

    public void setClickEventName(String clickEventName) {
        this.clickEventName = clickEventName;
    }
}
