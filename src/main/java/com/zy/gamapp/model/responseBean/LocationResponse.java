/*
 * Nests Result, which holds an ip String and an AdInfo, inside the response; AdInfo holds one city
 * String. Reaching the city takes getResult().getAd_info().getCity().
 */
package com.zy.gamapp.model.responseBean;

/** The stored IP location: status 0 means found; result holds the IP and its city. */
public class LocationResponse {
    private Result result;
    private int status;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Result and AdInfo have only getters, so their fields can be filled only by direct field
     * access. Any level of the chain may be null, so each step needs a check.
     */
    public static class Result {
        private String ip;
        /**
         * Named with an underscore and read through getAd_info; renaming the field changes the
         * name that a mapper matching by field name looks for.
         */
        private AdInfo ad_info;

        public String getIp() {
            return ip;
        }

        public AdInfo getAd_info() {
            return ad_info;
        }
    }

    public static class AdInfo {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
