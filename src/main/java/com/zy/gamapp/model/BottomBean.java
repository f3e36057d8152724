package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class BottomBean {
    private String name;
    /** The icon drawn at the entry's right end (a drawable id). */
    private int rightIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }
}
