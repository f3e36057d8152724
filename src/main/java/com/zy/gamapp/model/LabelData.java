/*
 * Describes one label: its title, a colour, a background, and an optional drawable drawn beside
 * the text with a direction and a padding. The short constructor sets only the first three fields;
 * every field can be changed afterwards through its setter.
 */
package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class LabelData {
    private String title;
    private int compoundDrawable;
    private int direction;
    private int drawablePadding;
    private int background;
    private int color;

    /**
     * compoundDrawable, direction and drawablePadding keep their default 0 here.
     */
    public LabelData(String title, int color, int background) {
        this.title = title;
        this.color = color;
        this.background = background;
    }

    /** A label with a drawable beside its text; direction as LabelsView.LabelAdapter2 reads it. */
    public LabelData(String title, int color, int background, int compoundDrawable, int direction, int drawablePadding) {
        // Calls the short constructor first, so both constructors set title, colour and background
        // the same way before the drawable fields are added.
        this(title, color, background);
        this.compoundDrawable = compoundDrawable;
        this.direction = direction;
        this.drawablePadding = drawablePadding;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCompoundDrawable() {
        return compoundDrawable;
    }

    public void setCompoundDrawable(int compoundDrawable) {
        this.compoundDrawable = compoundDrawable;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
