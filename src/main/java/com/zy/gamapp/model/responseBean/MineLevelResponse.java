package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class MineLevelResponse {
    private String richLevel;
    private String charmLevel;

    public String getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }

    public String getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }
}
