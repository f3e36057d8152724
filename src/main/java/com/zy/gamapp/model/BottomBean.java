package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class BottomBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
