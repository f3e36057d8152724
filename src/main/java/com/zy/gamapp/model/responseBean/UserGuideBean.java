/*
 * Holds a scene string plus family and live entries; only scene has a setter, and the other two
 * read null unless filled by reflection.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class UserGuideBean implements java.io.Serializable {
    private String scene;
    private FamilyInfo family;
    private LiveInfo live;

    public FamilyInfo getFamily() {
        return family;
    }

    public LiveInfo getLive() {
        return live;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
