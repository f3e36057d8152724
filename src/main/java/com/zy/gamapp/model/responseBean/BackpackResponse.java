/*
 * A reply type whose data is itself and holds one Knapsack, which in turn lists Backpack items.
 * Each item has a useMode code and an enableNum count.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class BackpackResponse extends BaseResponse<BackpackResponse> {
    /**
     * Null until set; getKnapsack().getUserKnapsackList() needs a null check at both steps.
     */
    private Knapsack knapsack;

    public Knapsack getKnapsack() {
        return knapsack;
    }

    public void setKnapsack(Knapsack knapsack) {
        this.knapsack = knapsack;
    }

    /** The user's backpack: the items in it. */
    public static class Knapsack {
        /**
         * Has only a getter and no setter, and stays null until the object is filled.
         */
        private List<Backpack> userKnapsackList;

        public List<Backpack> getUserKnapsackList() {
            return userKnapsackList;
        }
    }

    public static class Backpack {
        /**
         * useMode is a bare int code with no named values here, and both fields are 0 until set.
         */
        private int useMode;
        private int enableNum;

        public int getUseMode() {
            return useMode;
        }

        public void setUseMode(int useMode) {
            this.useMode = useMode;
        }

        public int getEnableNum() {
            return enableNum;
        }

        public void setEnableNum(int enableNum) {
            this.enableNum = enableNum;
        }
    }
}
