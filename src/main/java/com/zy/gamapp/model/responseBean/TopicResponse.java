package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class TopicResponse extends BaseResponse<TopicResponse> {
    private Topic homeTabs;
    private List<Topic> navigations;

    public Topic getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(Topic homeTabs) {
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
        private boolean empty;
        private String size;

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
}
