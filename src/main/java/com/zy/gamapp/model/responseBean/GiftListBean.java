/*
 * Describes one gift as a flat record: an id, a diamond price, a title, two image URLs, two
 * free-count ints, a countdown end, effect and type codes, an md5 key, a function string, a
 * number-id list, a combo trigger count, a disable flag, an unlock level and a wish-gift flag. It
 * implements Serializable, so a whole instance can pass through Java serialization as long as the
 * list held in giftNumberIdList is itself serializable. The first ten fields have both accessors.
 * From effectType down, only effectType, md5Key and wishGift have setters.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and copies serialized before the change can no longer be read back.
 */
public class GiftListBean implements java.io.Serializable {
    private int id;
    private int diamond;
    private String title;
    private String staticImgUrl;
    /**
     * freeNum and defaultFreeNum are separate ints; nothing here keeps one in step with the other
     * or resets freeNum from defaultFreeNum.
     */
    private int freeNum;
    private int defaultFreeNum;
    /**
     * A raw long with no unit applied here; it reads 0 when never set.
     */
    private long countdownEnd;
    private String effectImgUrl;
    private int specialEffects;
    private int giftType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStaticImgUrl() {
        return staticImgUrl;
    }

    public void setStaticImgUrl(String staticImgUrl) {
        this.staticImgUrl = staticImgUrl;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public int getDefaultFreeNum() {
        return defaultFreeNum;
    }

    public void setDefaultFreeNum(int defaultFreeNum) {
        this.defaultFreeNum = defaultFreeNum;
    }

    public long getCountdownEnd() {
        return countdownEnd;
    }

    public void setCountdownEnd(long countdownEnd) {
        this.countdownEnd = countdownEnd;
    }

    public String getEffectImgUrl() {
        return effectImgUrl;
    }

    public void setEffectImgUrl(String effectImgUrl) {
        this.effectImgUrl = effectImgUrl;
    }

    public int getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(int specialEffects) {
        this.specialEffects = specialEffects;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    /**
     * These fields sit after the first group's accessors but belong to the same object and the
     * same serialized form.
     */
    private int effectType;
    private String md5Key;
    private String giftFunction;
    private List<Integer> giftNumberIdList;
    private int comboTriggerCount;
    private boolean disable;
    private int unlockLevel;
    private boolean wishGift;

    public int getEffectType() { return effectType; }
    public void setEffectType(int effectType) { this.effectType = effectType; }
    public String getMd5Key() { return md5Key; }
    public void setMd5Key(String md5Key) { this.md5Key = md5Key; }
    /**
     * Getter only: giftFunction, giftNumberIdList, comboTriggerCount, disable and unlockLevel have
     * no setters, so they can be filled only by direct field access such as reflection.
     */
    public String getGiftFunction() { return giftFunction; }
    /**
     * Returns the stored list reference, not a copy; it is null when never filled.
     */
    public List<Integer> getGiftNumberIdList() { return giftNumberIdList; }
    public int getComboTriggerCount() { return comboTriggerCount; }
    /**
     * Named getDisable rather than isDisable, so code that looks for boolean accessors only by the
     * is prefix will not find it.
     */
    public boolean getDisable() { return disable; }
    public int getUnlockLevel() { return unlockLevel; }
    /**
     * Among the later boolean fields only wishGift has a setter, so callers can mark a gift as a
     * wish gift after it is built.
     */
    public void setWishGift(boolean wishGift) { this.wishGift = wishGift; }
    public boolean isWishGift() { return wishGift; }
}
