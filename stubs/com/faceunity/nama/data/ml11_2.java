// Stand-in: beauty SDK's beauty data (parameters and face model) for one scene.
package com.faceunity.nama.data;

import beautycache.BeautyStore;

public class ml11_2 {
    public final FaceBeautyAndFilterDataFactory MlmmM = new FaceBeautyAndFilterDataFactory();
    public final m1m11M_2 mlMlMlmml = new m1m11M_2();
    private final int scene;

    public ml11_2(int scene) {
        this.scene = scene;
    }

    /** Loads the face model and the saved parameters. */
    public void MlmmM() {
        mlMlMlmml.load();
        MlmmM.mM1Mm.putAll(BeautyStore.load());
    }
}
