package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class ReportResponse {
    private int configList;

    public int getConfigList() {
        return configList;
    }

    public void setConfigList(int configList) {
        this.configList = configList;
    }
}
