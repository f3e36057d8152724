/*
 * Pairs a user id with a nested set of device properties. BaseBean uses ordinary getters and
 * setters, while DevicePropertiesBean has only chained setters that each return the same instance,
 * so one expression can fill every property. All values are strings, and nothing is checked or
 * defaulted.
 */
package com.zy.gamapp.network.model.requestBean;

/** The device and user fields sent with every request. */
public class BaseBean {
    private String userId;
    /**
     * Null until setDeviceProperties is called; a DevicePropertiesBean is built separately and
     * attached here.
     */
    private DevicePropertiesBean deviceProperties;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public DevicePropertiesBean getDeviceProperties() {
        return deviceProperties;
    }

    public void setDeviceProperties(DevicePropertiesBean deviceProperties) {
        this.deviceProperties = deviceProperties;
    }

    /**
     * Holds fourteen string properties and has no getters; calling the same setter again replaces
     * the earlier value.
     */
    public static class DevicePropertiesBean {
        private String deviceParams;
        private String versionCode;
        private String appId;
        private String version;
        private String appVersion;
        private String channelId;
        private String model;
        private String osVersion;
        private String ipAddr;
        private String abi;
        private String imei;
        private String userAgent;
        private String androidId;
        private String ouId;

        /**
         * Returning this lets calls chain, e.g. new
         * DevicePropertiesBean().setAppId(a).setModel(m); any property never set stays null.
         */
        public DevicePropertiesBean setDeviceParams(String v) { deviceParams = v; return this; }
        public DevicePropertiesBean setVersionCode(String v) { versionCode = v; return this; }
        public DevicePropertiesBean setAppId(String v) { appId = v; return this; }
        public DevicePropertiesBean setVersion(String v) { version = v; return this; }
        public DevicePropertiesBean setAppVersion(String v) { appVersion = v; return this; }
        public DevicePropertiesBean setChannelId(String v) { channelId = v; return this; }
        public DevicePropertiesBean setModel(String v) { model = v; return this; }
        public DevicePropertiesBean setOsVersion(String v) { osVersion = v; return this; }
        public DevicePropertiesBean setIpAddr(String v) { ipAddr = v; return this; }
        public DevicePropertiesBean setAbi(String v) { abi = v; return this; }
        public DevicePropertiesBean setImei(String v) { imei = v; return this; }
        public DevicePropertiesBean setUserAgent(String v) { userAgent = v; return this; }
        public DevicePropertiesBean setAndroidId(String v) { androidId = v; return this; }
        public DevicePropertiesBean setOuId(String v) { ouId = v; return this; }
    }
}
