/*
 * Holds the values of one request: package name, trace and token strings, an int status with a
 * description, two ActionInfo values, a percent and a callback. Instances come either from the
 * all-argument constructor or from Builder, which gathers the same ten values in its own mutable
 * fields and passes them to that constructor positionally on build(). Every field is public and
 * also has a getter and setter, so any holder can change a request after it is built, and nothing
 * here synchronizes that access. The string constants and StatusCodes only declare shared values,
 * and no method in this class reads them.
 */
package app.push.model;

import com.heytap.mcs.liquid.model.ActionInfo;
import com.heytap.msp.push.callback.mlMlMlmml_2;

public class DownloadRequest {
    /**
     * These strings are set off by dollar signs; this class only declares them and never reads or
     * substitutes them.
     */
    public static final String TRACE_ID = "$traceId$";
    public static final String GROUP_TRACE_ID = "$groupTraceId$";
    public static final String CLICK_AREA = "$clickArea$";
    public static final String LIQUID_SHOW_TYPE = "$liquidShowType$";
    /**
     * Values meant for loadingType, but that field is a plain int that takes any number, including
     * the 0 a Builder leaves when withLoadingType is never called.
     */
    public static final int LOADING_TYPE_PASSIVE = 1;
    public static final int LOADING_TYPE_ACTIVE = 2;
    public static final String LIQUID_STATUS = "$liquidStatus$";
    public int loadingType;
    public String pkgName;

    public String traceId;

    public String token;


    /**
     * Nothing checks status against StatusCodes; the constructor, Builder and setStatus all store
     * whatever int they are given.
     */
    public int status;

    public String desc;
    
    public ActionInfo action;

    public ActionInfo managerAction;

    /**
     * Stored unchecked, so a value below 0 or above 100 is kept exactly as passed.
     */
    public int percent;

    /**
     * Held by reference and replaceable through setCallback; no method in this class calls it.
     */
    public mlMlMlmml_2 callback;


    /**
     * Assigns arguments in the listed order, and Builder.build relies on that order, so reordering
     * parameters of the same type, such as the four strings or the two ActionInfo values, would
     * swap fields without a compile error.
     */
    public DownloadRequest(int loadingType, String pkgName, String traceId, String token, int status, String desc, ActionInfo action, ActionInfo managerAction, int percent, mlMlMlmml_2 callback) {
        this.loadingType = loadingType;
        this.pkgName = pkgName;
        this.traceId = traceId;
        this.token = token;
        this.status = status;
        this.desc = desc;
        this.action = action;
        this.managerAction = managerAction;
        this.percent = percent;
        this.callback = callback;
    }

    /**
     * Returns a new Builder on each call, so separate callers never share builder state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Integer codes for status with gaps, for example 14, 15, 23, 32 and 33 are absent; no method
     * here maps a code to a meaning.
     */
    public interface StatusCodes {

        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_20 = 20;
        int CODE_21 = 21;
        int CODE_22 = 22;
        int CODE_24 = 24;
        int CODE_25 = 25;
        int CODE_26 = 26;
        int CODE_27 = 27;
        int CODE_28 = 28;
        int CODE_29 = 29;
        int CODE_30 = 30;
        int CODE_31 = 31;
        int CODE_34 = 34;
        int CODE_35 = 35;
        int CODE_36 = 36;
        int CODE_37 = 37;
        int CODE_38 = 38;

        int CODE_NEG_2 = -2;

        int CODE_10001 = 10001;

        int CODE_10002 = 10002;

        int CODE_10003 = 10003;

    }


    /**
     * Concatenates every field, including the full token and the callback's own toString; a null
     * reference prints as the text null.
     */
    @Override
    public String toString() {
        return "DownloadRequest{" +
                "loadingType=" + loadingType +
                ", pkgName='" + pkgName + '\'' +
                ", traceId='" + traceId + '\'' +
                ", token='" + token + '\'' +
                ", status=" + status +
                ", desc='" + desc + '\'' +
                ", action=" + action +
                ", managerAction=" + managerAction +
                ", percent=" + percent +
                ", callback=" + callback +
                '}';
    }

    /**
     * Unset fields keep Java defaults, 0 for ints and null for references. build() may be called
     * repeatedly: withStatus(3).build() twice gives two distinct requests with status 3 that share
     * the same ActionInfo and callback references.
     */
    public static final class Builder {
        public int loadingType;
        public String pkgName;
        public String traceId;
        public String token;
        public int status;
        public String desc;
        public ActionInfo action;
        public ActionInfo managerAction;
        public int percent;
        public mlMlMlmml_2 callback;

        public Builder() {
        }

        /**
         * Each with-method stores one value and returns this, so calls chain in any order and a
         * later call for the same field overwrites an earlier one.
         */
        public Builder withLoadingType(int loadingType) {
            this.loadingType = loadingType;
            return this;
        }

        public Builder withPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder withTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder withDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder withAction(ActionInfo action) {
            this.action = action;
            return this;
        }

        public Builder withManagerAction(ActionInfo managerAction) {
            this.managerAction = managerAction;
            return this;
        }

        public Builder withPercent(int percent) {
            this.percent = percent;
            return this;
        }

        public Builder withCallback(mlMlMlmml_2 callback) {
            this.callback = callback;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(loadingType, pkgName, traceId, token, status, desc, action, managerAction, percent, callback);
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters overwrite in place without checks, so a built request can later differ from the
     * Builder values it started with.
     */
    public void setCallback(mlMlMlmml_2 callback) {
        this.callback = callback;
    }

    public int getPercent() {
        return percent;
    }

    public String getDesc() {
        return desc;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public mlMlMlmml_2 getCallback() {
        return callback;
    }

    public void setManagerAction(ActionInfo managerAction) {
        this.managerAction = managerAction;
    }

    public void setAction(ActionInfo action) {
        this.action = action;
    }

    public ActionInfo getAction() {
        return action;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public ActionInfo getManagerAction() {
        return managerAction;
    }
}
