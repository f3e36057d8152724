package com.zy.gamapp.network.model.responseBean;

import com.google.gson.JsonElement;

/**
 * The envelope every sdkData reply comes in: resultCode (0 is success), resultInfo (the message)
 * and the action's own payload under responseBean; data carries extra detail of a failure.
 */
public class BaseResponse<T> {
    private int resultCode;
    private String resultInfo;
    private T responseBean;
    private JsonElement data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public T getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(T responseBean) {
        this.responseBean = responseBean;
    }

    /** The data part as text (a JSON object or array as its JSON), or null when there is none. */
    public String getData() {
        if (data == null || data.isJsonNull()) return null;
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    /** The data part as it came ("" when there is none), for callers that read fields the typed bean does not hold. */
    public String getOriginalData() {
        return getData() == null ? "" : getData();
    }

    /**
     * The diamonds a refused paid action asks for (result code 9): data is that number, or an
     * object holding it as requiredDiamond; 0 when neither.
     */
    public int parseRequiredDiamond() {
        try {
            if (data != null && data.isJsonPrimitive()) return data.getAsInt();
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("requiredDiamond")) {
                return data.getAsJsonObject().get("requiredDiamond").getAsInt();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
