package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class HomeTop {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
