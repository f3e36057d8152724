/*
 * Turns the string map that the pay flow returns into two fields, or holds them through setters
 * when built with the empty constructor.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayResult {
    private String result;
    private String resultStatus;

    public PayResult() {
    }

    /** Reads the pay SDK's result map: resultStatus ("9000" paid, "6001" cancelled) and result. */
    public PayResult(Map<String, String> raw) {
        // A null map leaves both fields null instead of throwing. A missing key also yields null
        // for that field.
        if (raw == null) return;
        resultStatus = raw.get("resultStatus");
        result = raw.get("result");
    }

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
