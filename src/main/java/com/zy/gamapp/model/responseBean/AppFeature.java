package com.zy.gamapp.model.responseBean;

/** The server's feature switches; familyOpenFlag 1 opens the family (guild) feature. */
public class AppFeature {
    private int familyOpenFlag;
    /** The second switch the defaults set (0); no caller reads it by name. */
    private int otherFlag;

    public AppFeature(int familyOpenFlag, int otherFlag) {
        this.familyOpenFlag = familyOpenFlag;
        this.otherFlag = otherFlag;
    }

    public int getFamilyOpenFlag() {
        return familyOpenFlag;
    }
}
