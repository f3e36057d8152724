/*
 * VipResponse itself holds nothing; its one nested class, VipPrivilege, pairs a name with a
 * description, both strings that stay null until set.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class VipResponse {


    public static class VipPrivilege {
        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
