package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class BackpackResponse extends BaseResponse<BackpackResponse> {
    private List<Backpack> knapsack;

    public List<Backpack> getKnapsack() {
        return knapsack;
    }

    public void setKnapsack(List<Backpack> knapsack) {
        this.knapsack = knapsack;
    }

    public static class Backpack {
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
