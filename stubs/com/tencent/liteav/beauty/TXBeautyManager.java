// Stand-in: the TRTC SDK (TXBeautyManager): keeps the beauty levels set.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public int beautyStyle;
    public float beautyLevel;
    public float whitenessLevel;
    public float ruddyLevel;
    public boolean sharpnessEnhancement;
    public float filterStrength;

    /**
     * Setters only store the value; the SDK applies it to the local camera picture.
     */
    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setWhitenessLevel(float whitenessLevel) {
        this.whitenessLevel = whitenessLevel;
    }

    public void setRuddyLevel(float ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }

    public void enableSharpnessEnhancement(boolean enable) {
        this.sharpnessEnhancement = enable;
    }

    public void setFilterStrength(float filterStrength) {
        this.filterStrength = filterStrength;
    }
}
