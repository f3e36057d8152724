package com.zy.gamapp.model.responseBean;

import java.util.List;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** The report types a user can choose on the report screen. */
public class ReportResponse extends BaseResponse<ReportResponse> {
    private List<ConfigBean> configList;

    public List<ConfigBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ConfigBean> configList) {
        this.configList = configList;
    }

    /** One report type: its code and the label shown for it. */
    public static class ConfigBean {
        private int reportType;
        private String reportName;

        public int getReportType() {
            return reportType;
        }

        public String getReportName() {
            return reportName;
        }
    }
}
