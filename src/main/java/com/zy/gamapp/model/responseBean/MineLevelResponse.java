/*
 * Pairs two Level records, richLevel and charmLevel, on a BaseResponse subclass typed on itself.
 * Either one may be null when not set.
 */
package com.zy.gamapp.model.responseBean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class MineLevelResponse extends BaseResponse<MineLevelResponse> {
    private Level richLevel;
    private Level charmLevel;

    public Level getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(Level richLevel) {
        this.richLevel = richLevel;
    }

    public Level getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(Level charmLevel) {
        this.charmLevel = charmLevel;
    }

    /** One level track: the user's head picture, experience, level, progress (0..1) to the next level. */
    public static class Level {
        /**
         * Level has getters only, so its fields can be filled only by direct field access such as
         * reflection.
         */
        private String headImgUrl;
        /**
         * Experience values and levels are Strings and must be parsed before any arithmetic.
         */
        private String currentExp;
        private String level;
        /**
         * Nothing here clamps the value into 0..1. For a 200-pixel bar, 0.25 gives 0.25 * 200 = 50
         * pixels, and a caller that needs a bound must clamp it first.
         */
        private double schedule;
        private String needExp;
        private String nextLevel;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getCurrentExp() {
            return currentExp;
        }

        public String getLevel() {
            return level;
        }

        public double getSchedule() {
            return schedule;
        }

        public String getNeedExp() {
            return needExp;
        }

        public String getNextLevel() {
            return nextLevel;
        }
    }
}
