package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class LabelBean {
    private boolean select;
    private String labelName;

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
