/*
 * Delivers two lists of the same Topic entry type, one under homeTabs and one under navigations.
 * Each Topic pairs a display name and code with a layout code, an id, a selected flag and a remake
 * string; the class only stores them.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class TopicResponse extends BaseResponse<TopicResponse> {
    private List<Topic> homeTabs;
    private List<Topic> navigations;

    public List<Topic> getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(List<Topic> homeTabs) {
        this.homeTabs = homeTabs;
    }

    public List<Topic> getNavigations() {
        return navigations;
    }

    public void setNavigations(List<Topic> navigations) {
        this.navigations = navigations;
    }

    public static class Topic {
        private int layout;
        private String code;
        private String name;
        private int id;
        /**
         * Getter only: id, selected and remake have no setters, so selected cannot be toggled
         * through this class and stays false unless filled by reflection.
         */
        private boolean selected;
        private String remake;

        public int getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getRemake() {
            return remake;
        }

        public int getLayout() {
            return layout;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
