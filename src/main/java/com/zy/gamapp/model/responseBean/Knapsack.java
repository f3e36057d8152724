/*
 * Describes one item as a flat record: a fitType string list, a name, an expiry time string, an
 * id, a useMode code, a boxed Double value, a userKnapsackList string, an empty flag and a size
 * string. Each field has a getter and a setter, and nothing is derived or checked.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class Knapsack {
    private List<String> fitType;
    private String name;
    private String expireTimeStr;
    private int id;
    private int useMode;
    /**
     * Boxed Double, so it can be null; unboxing it into a double without a null check throws
     * NullPointerException.
     */
    private Double value;
    /**
     * Held as a single String, not a List; no parsing into elements happens here.
     */
    private String userKnapsackList;
    /**
     * isEmpty returns this stored flag only; it is not computed from fitType, size or any other
     * field.
     */
    private boolean empty;
    /**
     * Held as a String, so it must be parsed before any numeric use.
     */
    private String size;

    public List<String> getFitType() {
        return fitType;
    }

    public void setFitType(List<String> fitType) {
        this.fitType = fitType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpireTimeStr() {
        return expireTimeStr;
    }

    public void setExpireTimeStr(String expireTimeStr) {
        this.expireTimeStr = expireTimeStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUseMode() {
        return useMode;
    }

    public void setUseMode(int useMode) {
        this.useMode = useMode;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getUserKnapsackList() {
        return userKnapsackList;
    }

    public void setUserKnapsackList(String userKnapsackList) {
        this.userKnapsackList = userKnapsackList;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
