// Stand-in: beauty SDK's face model holding the loaded item.
package com.faceunity.nama.data;

public class m1m11M_2 {
    private Mml1MM1MM_2 item;

    public Mml1MM1MM_2 Mm11lml() {
        return item;
    }

    void load() {
        if (item == null) item = new Mml1MM1MM_2();
    }
}
