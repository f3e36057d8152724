package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class UserGuideBean {
    private String scene;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
