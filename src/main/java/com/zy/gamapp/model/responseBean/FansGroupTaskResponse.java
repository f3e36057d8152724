package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class FansGroupTaskResponse {


    public static class DataBean {
        private int memberNum;
        private int joinDays;
        private int level;
        private int nextLevelRomantic;
        private int nextRomantic;

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public int getJoinDays() {
            return joinDays;
        }

        public void setJoinDays(int joinDays) {
            this.joinDays = joinDays;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getNextLevelRomantic() {
            return nextLevelRomantic;
        }

        public void setNextLevelRomantic(int nextLevelRomantic) {
            this.nextLevelRomantic = nextLevelRomantic;
        }

        public int getNextRomantic() {
            return nextRomantic;
        }

        public void setNextRomantic(int nextRomantic) {
            this.nextRomantic = nextRomantic;
        }
    }
}
