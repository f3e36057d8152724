/*
 * Models a named label with a select flag, where equality and hashing depend on the name alone.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class LabelBean {
    private boolean select;
    private String labelName;

    public LabelBean() {
    }

    public LabelBean(String labelName, boolean select) {
        this.labelName = labelName;
        this.select = select;
    }

    /** Labels are the same label when their names are. */
    @Override
    public boolean equals(Object o) {
        // select is ignored: new LabelBean("a", true) equals new LabelBean("a", false), and two
        // beans whose names are both null are equal.
        return o instanceof LabelBean && java.util.Objects.equals(labelName, ((LabelBean) o).labelName);
    }

    @Override
    public int hashCode() {
        // Matches equals, so hash-based sets keep one bean per name; renaming a bean already in
        // such a set leaves it filed under its old hash.
        return java.util.Objects.hashCode(labelName);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
