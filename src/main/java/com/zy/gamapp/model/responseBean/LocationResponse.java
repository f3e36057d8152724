package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class LocationResponse {
    private String result;
    private int status;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
