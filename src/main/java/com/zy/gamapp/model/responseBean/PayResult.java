package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class PayResult {
    private String result;
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
