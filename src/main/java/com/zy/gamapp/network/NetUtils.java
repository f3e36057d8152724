/*
 * Static helpers that turn caller parameters into JSON request bodies, post them to service
 * endpoints under AppConfig2.baseUrl with the action number as the requestId query value, and
 * route each reply to an HttpCallback. Each body starts from a BaseBean holding app, device and
 * logged-in user properties, and the caller's key/value or map is merged into it by
 * buildRequestParams, buildParamsWithMap or putMapProperties. Replies are read twice, once as the
 * BaseResponse envelope, where result code 0 means success, and once as the caller's class;
 * envelope errors go to onFailure and transport errors usually go to onServerFailure. Several
 * methods first hand a cached body to onCacheSuccess, and later refresh it through the put*Cache
 * helpers under keys of cache name, action and user id. Shared state includes RechargeParameters,
 * which is set when an envelope reports code 9, and the GameSettings flags, which allow a cache
 * read once each time they are set to true.
 */
package com.zy.gamapp.network;

import config.AppConfig2;
import config.GameSettings;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zentetec.trtc.talk.room.api.Logger;
import com.zy.gamapp.App;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.network.model.requestBean.BaseBean;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.db.dao.PointEvent;
import com.zy.gamlib.base.ktx.JsonEscapes;
import com.zy.gamlib.base.utils.AppLogger2;

import app.analytics.ChannelChecker;
import http.HttpClient;
import http.HttpResponse2;
import listener.RequestListener2;
import app.livechat.RechargeParameters;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields of its own; every member is static, so the state it reads or writes lives in
 * UserInfo, App, GameSettings, RechargeParameters and the disk/memory cache. Most request methods
 * follow one pattern: build the body, enqueue the request, then on success compare the envelope's
 * result code with 0 and pick a callback method.
 */
public class NetUtils {
    /**
     * Gives a string key for a request tag, as used by cancelRequests to cancel requests held by
     * HttpManager. The key is the MD5 hex of the tag's toString(), so two tags whose toString()
     * values are equal map to the same key.
     */
    @NonNull
    public static final String md5Key(Object tag) {
        // A null tag is swapped for the process-wide lifecycle owner before hashing, so a null tag
        // still yields a key, the same one each time within a process.
        tag = (tag == null) ? ProcessLifecycleOwner.get() : tag;
        return EncryptUtils.encryptMD5ToString(tag.toString());
    }

    /**
     * Used to serialise every JSON request body built in this class before it is passed to the
     * request builder.
     */
    public static final String toJson(Object value) {
        return GsonUtils.toJson(value);
    }

    /**
     * Alias of parseJson with the same null-on-failure contract; the request callbacks use this
     * name.
     */
    public static final <T> T parseObject(Class<T> clz, String json) {
        return parseJson(clz, json);
    }

    /**
     * Returns an instance of clz, or null. It tries a direct Gson parse first and, if that throws,
     * retries once on a copy repaired by JsonEscapes.fixEscapes. Callers that read fields of the
     * result without a null check end up in their own catch blocks when this returns null.
     */
    public static final <T> T parseJson(Class<T> clz, String data) {
        // Null or empty input gives null without attempting a parse, so an empty response body
        // reaches callers as a null envelope.
        if (TextUtils.isEmpty(data)) return null;
        try {
            // First attempt on the raw text; any exception is printed and falls through to the
            // repair attempt rather than being thrown.
            return GsonUtils.fromJson(data, clz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Second attempt on the escape-repaired text. The raw and repaired versions are logged
            // only when this parse succeeds, so the logs show which bodies needed repair.
            String fixedData = JsonEscapes.fixEscapes(data);
            T res = GsonUtils.fromJson(fixedData, clz);
            Logger.d("net utils", "data fix origin:" + data);
            Logger.d("net utils", "data fix:" + fixedData);
            return res;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when both the raw and the repaired parse threw.
        return null;
    }

    /**
     * Builds the base body used by requestSimple: a BaseBean with app version data, channel,
     * device model, OS version, the stored IP location and the first ABI reported by the device.
     * It carries none of the device identifier fields (IMEI, Android ID and the like) that
     * buildRequestParams adds. The action number is used only in the debug log.
     */
    public static final JsonObject buildBaseParams(int action) {
        BaseBean baseBean = new BaseBean();
        BaseBean.DevicePropertiesBean propertiesBean = new BaseBean.DevicePropertiesBean();
        // The model string joins manufacturer and model with one space; the ABI is element 0 of
        // the device's ABI list, which the platform orders by preference.
        propertiesBean
                .setVersionCode("" + AppUtils.getAppVersionCode())
                .setAppId("YOUR_WECHAT_APP_ID")
                .setVersion(CommonUtils2.getVersionName())
                .setAppVersion(AppUtils.getAppVersionName())
                .setChannelId(ChannelChecker.getChannel(App.getSdkContext()))
                .setModel(DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .setOsVersion(DeviceUtils.getSDKVersionName())
                .setIpAddr(App.ipLocation)
                .setAbi(DeviceUtils.getABIs()[0]);
        baseBean.setDeviceProperties(propertiesBean);
        // The user id is set only when the logged-in user id is non-empty, so before login the
        // body has no user id value from this step.
        if (!StringUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            baseBean.setUserId(UserInfo.getInstance().getUserId());
        }
        // The bean is converted to a Gson tree, not a string, so callers can still add or
        // overwrite top-level properties before serialising.
        JsonObject jsonObject = GsonUtils.getGson().toJsonTree(baseBean).getAsJsonObject();
        AppLogger.d("NetUtils:" + action + ":请求参数 ===" + jsonObject);
        return jsonObject;
    }

    /**
     * Produces the same properties as buildBaseParams, including the ABI and no device
     * identifiers; requestBaseData is the caller that uses this variant.
     */
    public static final JsonObject buildAbiParams(int action) {
        BaseBean baseBean = new BaseBean();
        BaseBean.DevicePropertiesBean propertiesBean = new BaseBean.DevicePropertiesBean();
        propertiesBean
                .setVersionCode("" + AppUtils.getAppVersionCode())
                .setAppId("YOUR_WECHAT_APP_ID")
                .setVersion(CommonUtils2.getVersionName())
                .setAppVersion(AppUtils.getAppVersionName())
                .setChannelId(ChannelChecker.getChannel(App.getSdkContext()))
                .setModel(DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .setOsVersion(DeviceUtils.getSDKVersionName())
                .setIpAddr(App.ipLocation)
                .setAbi(DeviceUtils.getABIs()[0]);
        baseBean.setDeviceProperties(propertiesBean);
        if (!StringUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            baseBean.setUserId(UserInfo.getInstance().getUserId());
        }
        JsonObject jsonObject = GsonUtils.getGson().toJsonTree(baseBean).getAsJsonObject();

        AppLogger.d("NetUtils:" + action + ":请求参数 ===" + jsonObject);
        return jsonObject;
    }

    /**
     * Copies each top-level entry of vsJson into tbJson. JsonObject.add replaces an existing
     * member of the same name, so a copied "userId" overrides the one set from the bean. Nested
     * objects are copied by reference as whole values, not merged.
     */
    public static final void copyJsonProperties(JsonObject vsJson, JsonObject tbJson) {
        for (Map.Entry<String, JsonElement> entry : vsJson.entrySet())
            tbJson.add(entry.getKey(), entry.getValue());
    }

    /**
     * Builds a full request body: base properties plus device identifiers, then merges one caller
     * value. With a non-empty k the value is stored under k; with an empty k an object or map
     * value is flattened into the top level. The wrappers that pass "" and "" get the plain base
     * body, because an empty key with a String value adds nothing.
     */
    public static final JsonObject buildRequestParams(String k, Object v, int action) {
        BaseBean baseBean = new BaseBean();
        BaseBean.DevicePropertiesBean propertiesBean = new BaseBean.DevicePropertiesBean();
        // Unlike the base builders, this one adds unique device id, IMEI, user agent, Android ID
        // and the CommonUtils2 device id, but does not set the ABI.
        propertiesBean
                .setDeviceParams(CommonUtils2.getUniqueDeviceId())
                .setVersionCode("" + AppUtils.getAppVersionCode())
                .setAppId("YOUR_WECHAT_APP_ID")
                .setVersion(CommonUtils2.getVersionName())
                .setAppVersion(AppUtils.getAppVersionName())
                .setChannelId(ChannelChecker.getChannel(App.getSdkContext()))
                .setModel(DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .setOsVersion(DeviceUtils.getSDKVersionName())
                .setIpAddr(App.ipLocation)
                .setImei(CommonUtils2.getImei())
                .setUserAgent(CommonUtils2.getUserAgent())
                .setAndroidId(CommonUtils2.getAndroidId())
                .setOuId(CommonUtils2.getDeviceId());
        baseBean.setDeviceProperties(propertiesBean);
        if (!StringUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            baseBean.setUserId(UserInfo.getInstance().getUserId());
        }
        JsonObject jsonObject = GsonUtils.getGson().toJsonTree(baseBean).getAsJsonObject();
        // Non-empty key: strings, numbers, booleans and characters become JSON primitives under k.
        // Anything else, lists, maps and beans included, is serialised as a tree and nested under
        // k, so a map stays a nested object here.
        if (!StringUtils.isEmpty(k)) {
            if (v instanceof String) {
                jsonObject.addProperty(k, v.toString());
            } else if (v instanceof Number) {
                jsonObject.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                jsonObject.addProperty(k, (Boolean) v);
            } else if (v instanceof Character) {
                jsonObject.addProperty(k, (Character) v);
            } else {
                // Example: k = "events" with a List of two PointEvent objects yields
                // "events":[{...},{...}] beside the device properties. A null v goes through
                // toJsonTree and becomes a JSON null under k.
                jsonObject.add(k, GsonUtils.getGson().toJsonTree(v));
            }
        } else {
            // 说明放进来的不是单个值，属于一个对象，或者一些键值对参数容器
            if (v != null && !(v instanceof String) && !(v instanceof Number) && !(v instanceof Boolean) && !(v instanceof Character) && !(v instanceof Collection<?>)) {
                if (v instanceof Map) {
                    // Maps are flattened through putMapProperties, which also lifts the contents
                    // of nested maps to the top level.
                    putMapProperties((Map) v, jsonObject);
                } else {
                    // Any other object is serialised and its top-level fields copied beside the
                    // base properties. For example, a bean with roomId = 5 adds "roomId":5, and a
                    // field named like a base property replaces it.
                    copyJsonProperties(GsonUtils.getGson().toJsonTree(v).getAsJsonObject(), jsonObject);
                }
            }
        }

        // The log line shows the action, the key and the final body.
        AppLogger.d("NetUtils:" + action + ":请求参数===" + k + "===" + jsonObject);
        return jsonObject;
    }

    /**
     * Returns the tag itself when it is a LifecycleOwner; for null or for any other type it
     * returns the process-wide owner, so the result is never null.
     */
    @NonNull
    public static final LifecycleOwner getLifecycleOwner(Object tag) {
        return (tag != null && (tag instanceof LifecycleOwner)
                ? ((LifecycleOwner) tag)
                : (ProcessLifecycleOwner.get()));
    }

    /**
     * Merges a map into json at the top level. Primitive and null values keep their keys,
     * collections are nested under their keys, while nested maps and other objects lose their key
     * and have their own members merged at the top level. Example: {"a":1,"b":{"c":2},"d":[3]}
     * gives "a":1, "c":2, "d":[3]. Recursion has no depth limit.
     */
    public static void putMapProperties(Map<String, ?> mp, JsonObject json) {
        for (Map.Entry<String, ?> entry : mp.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // A null value is written as an explicit JSON null rather than skipped, so the key
            // still appears in the body.
            if (value == null) json.add(key, JsonNull.INSTANCE);
            else if (value instanceof String) json.addProperty(key, (String) value);
            else if (value instanceof Number) json.addProperty(key, (Number) value);
            else if (value instanceof Boolean) json.addProperty(key, (Boolean) value);
            else if (value instanceof Character) json.addProperty(key, (Character) value);
            else if (value instanceof Map<?, ?>) putMapProperties((Map) value, json);
            else if (value instanceof Collection<?>) json.add(key, GsonUtils.getGson().toJsonTree(value));
            else
                copyJsonProperties(GsonUtils.getGson().toJsonTree(value).getAsJsonObject(), json);
        }
    }

    /**
     * Builds the same device-identifier body as buildRequestParams, then adds every entry of
     * params at the top level by type. Here a nested map or bean stays nested under its key,
     * unlike putMapProperties, and a null value becomes JSON null. A null or empty map gives the
     * base body alone.
     */
    public static final JsonObject buildParamsWithMap(Map<String, Object> params, int action) {
        BaseBean baseBean = new BaseBean();
        BaseBean.DevicePropertiesBean propertiesBean = new BaseBean.DevicePropertiesBean();
        propertiesBean
                .setDeviceParams(CommonUtils2.getUniqueDeviceId())
                .setVersionCode("" + AppUtils.getAppVersionCode())
                .setAppId("YOUR_WECHAT_APP_ID")
                .setVersion(CommonUtils2.getVersionName())
                .setAppVersion(AppUtils.getAppVersionName())
                .setChannelId(ChannelChecker.getChannel(App.getSdkContext()))
                .setModel(DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .setOsVersion(DeviceUtils.getSDKVersionName())
                .setIpAddr(App.ipLocation)
                .setImei(CommonUtils2.getImei())
                .setUserAgent(CommonUtils2.getUserAgent())
                .setAndroidId(CommonUtils2.getAndroidId())
                .setOuId(CommonUtils2.getDeviceId());
        baseBean.setDeviceProperties(propertiesBean);
        if (!StringUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            baseBean.setUserId(UserInfo.getInstance().getUserId());
        }
        JsonObject jsonObject = GsonUtils.getGson().toJsonTree(baseBean).getAsJsonObject();

        // Entries are added in the map's iteration order; a key equal to a base property such as
        // "userId" replaces that property.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof String) {
                    jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                } else if (entry.getValue() instanceof Number) {
                    jsonObject.addProperty(entry.getKey(), (Number) entry.getValue());
                } else if (entry.getValue() instanceof Boolean) {
                    jsonObject.addProperty(entry.getKey(), (Boolean) entry.getValue());
                } else if (entry.getValue() instanceof Character) {
                    jsonObject.addProperty(entry.getKey(), (Character) entry.getValue());
                } else {
                    // Non-primitive values, nulls included, pass through Gson's tree conversion,
                    // so a List becomes a JSON array and a Map becomes a nested object.
                    jsonObject.add(entry.getKey(), GsonUtils.getGson().toJsonTree(entry.getValue()));
                }
            }
        }

        AppLogger.d("NetUtils:" + action + ":请求参数===" + jsonObject);
        return jsonObject;
    }

    /**
     * Cancels by tag in two places: HttpClient by the tag object itself, and HttpManager by the
     * MD5 key of the tag. Pass the same tag used when starting the requests; a null tag targets
     * the process-owner key.
     */
    public static void cancelRequests(Object tag) {
        HttpClient.with(tag).cancel(tag);
        HttpManager.instance.cancelByTag(md5Key(tag));
    }

    /**
     * Posts the ABI-bearing base body to the /im endpoint and delivers the reply as resultType.
     * Success requires envelope result code 0; other codes go to onFailure, and transport-level
     * failures go to onServerFailure after a toast.
     */
    public static final <T> void requestBaseData(
            LifecycleOwner tag, int requestId, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = buildAbiParams(requestId);
        // The request id is placed in the query string along with fixed a, b and action values;
        // the body is the serialised JSON tree built above.
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/im/interface/v2/sdkData?requestId=" + requestId + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            // Handles a reply the HTTP layer counts as delivered; whether the
                            // business call succeeded is decided only by the envelope's result
                            // code.
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    // The same body is parsed twice, as the BaseResponse envelope
                                    // and as the caller's type, so resultType must match the whole
                                    // reply, not just its data part.
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    // Result code 0 is the only success value; any other code is
                                    // passed to onFailure together with the server's result info
                                    // text.
                                    if (baseResponse.getResultCode() == 0) {
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Exceptions from parsing, from reading a null envelope, or
                                    // thrown by the callback itself all end here and are reported
                                    // as code -10000 with an empty message.
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            // Transport or server failure: a short toast shows the body with its
                            // retCode, then onServerFailure receives the same two values.
                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Sends a request to the /im endpoint with either a map body or a key/value body, and records
     * the required diamond amount when the envelope reports code 9. Example: key "" with a Map
     * value uses buildParamsWithMap, while key "id" with 7 adds "id":7 through buildRequestParams.
     */
    public static final <T> void requestDiamondData(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {

        // The map builder is chosen only when the key is empty and the value is a Map; an empty
        // key with a bean value goes to buildRequestParams, which flattens the bean.
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        // Enqueued with the caller's tag, so cancelRequests with that tag can stop it.
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                        .url(AppConfig2.baseUrl + "/im/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                        .method(HttpResponse2.POST)
                        .body(toJson(jsonObject))
                        .timeout(0, TimeUnit.SECONDS)
                        .build(), new RequestListener2() {
                    @Override
                    public void onSuccess(HttpResponse2 resp) throws IOException {
                        String json = resp.getBody();
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                        }
                        try {
                            BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                            T response = parseObject(resultType, json);
                            // Zero is success; every other code goes through the failure branch
                            // below, with code 9 getting extra handling first.
                            if (baseResponse.getResultCode() == 0) {
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            } else {

                                // 请求参数需要的钻石
                                if (baseResponse.getResultCode() == 9) {
                                    // For code 9 the envelope's required diamond value is stored
                                    // in the shared RechargeParameters before any callback runs,
                                    // so failure handlers can read it at once.
                                    RechargeParameters.INSTANCE.setRequiredDiamond(baseResponse.parseRequiredDiamond());
                                }

                                if (callback != null) {
                                    callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                    // Both failure overloads run, first the two-argument one and
                                    // then the one that also carries the envelope's data, so a
                                    // callback handling each sees this failure through both.
                                    callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo(), baseResponse.getData());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFailure(-10000, "");
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse2 resp) throws IOException {
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                        }
                        // The toast is skipped only when the tag's string form is exactly
                        // "getDialParams", for example when that String is passed as the tag;
                        // onServerFailure is still called.
                        if (!"getDialParams".equals(String.valueOf(tag))) {
                            ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                        }
                        if (callback != null) {
                            callback.onServerFailure(resp.getRetCode(), resp.getBody());
                        }
                    }
                });
    }

    /**
     * Cache-then-network lookup against the base /interface path. A cached body stored under this
     * action and the supplied userId is delivered first through onCacheSuccess, then the request
     * is sent; a successful reply replaces the cache entry.
     */
    public static final <T> void requestUserInfo(
            Object tag, String userId, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        // Key example: action 1001 with userId "u42" reads "sp_user_info_cache1001u42"; the same
        // string is written later by putIdCache.
        String json = CacheDoubleStaticUtils.getString("sp_user_info_cache" + action + userId);
        // The cached copy is delivered synchronously, before the network request is even queued,
        // so a callback can get onCacheSuccess and later onSuccess for the same call. Exceptions
        // from parsing or from the callback are printed, not reported.
        if (!StringUtils.isEmpty(json) && callback != null) {
            try {
                callback.onCacheSuccess(parseJson(resultType, json));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Uses enqueueAsync and sets neither method nor timeout, so both come from the
        // HttpResponse2 builder's defaults.
        HttpClient.with(tag)
                .enqueueAsync(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .body(toJson(jsonObject)).build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        // The raw reply body is cached only on result code 0; the
                                        // write runs on a background thread and may finish after
                                        // onSuccess.
                                        putIdCache(json, "sp_user_info_cache", action, userId);
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Posts to the base /interface path. On success it lets a RechargeResponse update its reward
     * strategy before the callback sees it; on envelope errors it calls both failure overloads.
     */
    public static final <T> void requestRechargeData(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    // Envelope code 0 is the only success value here as well.
                                    if (baseResponse.getResultCode() == 0) {
                                        if (callback != null) {
                                            // 充值结果先切换奖励策略再回调
                                            if (response instanceof RechargeResponse && ((RechargeResponse) response).getResponseBean() != null) {
                                                ((RechargeResponse) response).getResponseBean().switchRewardStrategy();
                                            }
                                            // The strategy switch runs only when a callback is
                                            // present and the parsed response is a
                                            // RechargeResponse with a non-null bean; it completes
                                            // before onSuccess is called.
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                            // As in requestDiamondData, both failure overloads run
                                            // in turn, the second with the envelope's data.
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo(), baseResponse.getData());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Posts a map body to the /ac endpoint through enqueueSilent. This path has no try/catch
     * around parsing and checks for a null envelope itself; transport failures go to onFailure,
     * not onServerFailure.
     */
    public static final <T> void requestAcData(
            Object tag, int action, Map<String, Object> params, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = buildParamsWithMap(params, action);
        HttpClient.with(tag)
                .enqueueSilent(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/ac/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST)
                                .body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                T response = parseObject(resultType, json);
                                // A null envelope, from an empty or unparsable body, is reported
                                // as -10000 with an empty message and ends handling there.
                                if (baseResponse == null) {
                                    if (callback != null) {
                                        callback.onFailure(-10000, "");
                                    }
                                    return;
                                }
                                if (baseResponse.getResultCode() == 0) {
                                    if (callback != null) {
                                        callback.onSuccess(response);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    // Unlike most methods here, a transport failure is reported
                                    // through onFailure, so the callback cannot tell it apart from
                                    // an envelope error by method alone.
                                    callback.onFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Uploads a list of PointEvent records to the /ac endpoint through enqueueSilent, placed under
     * the given key. The key must be non-empty: with an empty key the list is a Collection, which
     * buildRequestParams does not merge, so no events would be sent.
     */
    public static final <T> void reportPointEvents(
            Object tag, int action, String key, List<PointEvent> events, Class<T> resultType, HttpCallback<T> callback) {
        // With key "events" and three events the body gains "events":[...] with three elements
        // next to the device properties.
        JsonObject jsonObject = buildRequestParams(key, events, action);
        HttpClient.with(tag)
                .enqueueSilent(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/ac/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST)
                                .body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                T response = parseObject(resultType, json);
                                // Same null-envelope guard as requestAcData: code -10000 and early
                                // return.
                                if (baseResponse == null) {
                                    if (callback != null) {
                                        callback.onFailure(-10000, "");
                                    }
                                    return;
                                }
                                if (baseResponse.getResultCode() == 0) {
                                    if (callback != null) {
                                        callback.onSuccess(response);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    // Transport failure is again passed to onFailure, after the
                                    // toast.
                                    callback.onFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Key/value or map request to the /ac endpoint through normal enqueue, with the two-overload
     * failure reporting used by the diamond and recharge methods.
     */
    public static final <T> void requestAcInfo(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {

        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);

        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/ac/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST)
                                .body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(), new RequestListener2() {
                    @Override
                    public void onSuccess(HttpResponse2 resp) throws IOException {
                        String json = resp.getBody();
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                        }
                        try {
                            BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                            T response = parseObject(resultType, json);
                            if (baseResponse.getResultCode() == 0) {
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                    callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo(), baseResponse.getData());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFailure(-10000, "");
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse2 resp) throws IOException {
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                        }
                        // This toast uses the single-argument form, without the retCode the other
                        // methods pass.
                        ToastUtil.toastShortMessage(resp.getBody());
                        if (callback != null) {
                            callback.onServerFailure(resp.getRetCode(), resp.getBody());
                        }
                    }
                });
    }

    /**
     * Like requestUserInfo but on the /live endpoint with a caller-chosen cache name, keyed by the
     * currently logged-in user rather than a passed id. The cached body is delivered first, and a
     * successful reply is written back under the same name.
     */
    public static final <T> void requestLiveData(
            Object tag, int action, String key, Object value, String cacheKey, Class<T> resultType, HttpCallback<T> callback) {

        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        // Example: cacheKey "live_list", action 12 and current user "u7" read "live_list12u7".
        // putCache later builds the same key from the user id at write time.
        String json = CacheDoubleStaticUtils.getString(cacheKey + action + UserInfo.getInstance().getUserId());
        if (!StringUtils.isEmpty(json) && callback != null) {
            try {
                callback.onCacheSuccess(parseJson(resultType, json));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                        .url(AppConfig2.baseUrl + "/live/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                        .method(HttpResponse2.POST).body(toJson(jsonObject))
                        .timeout(0, TimeUnit.SECONDS)
                        .build(), new RequestListener2() {
                    @Override
                    public void onSuccess(HttpResponse2 resp) throws IOException {
                        String json = resp.getBody();
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                        }
                        try {
                            BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                            T response = parseObject(resultType, json);
                            if (baseResponse.getResultCode() == 0) {
                                // The cache write reads the user id when the background task runs;
                                // if the login changes in between, the entry goes under the new
                                // id.
                                putCache(cacheKey, json, action);
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFailure(-10000, "");
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse2 resp) throws IOException {
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                        }
                        if (!"getDialParams".equals(String.valueOf(tag))) {
                            ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                        }
                        if (callback != null) {
                            callback.onServerFailure(resp.getRetCode(), resp.getBody());
                        }
                    }
                });
    }

    /**
     * Performs the request through HttpClient.execute and handles the reply before returning.
     * Unlike the other methods it checks the transport retCode, not the envelope result code, and
     * parses the body straight into resultType.
     */
    public static final <T> void requestSync(
            LifecycleOwner owner, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        // The response is returned rather than passed to a listener, so the callback runs on the
        // calling thread before this method returns.
        HttpResponse2 resp = HttpClient.with(owner).execute(HttpResponse2.builder()
                .url(AppConfig2.baseUrl + "/im/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                .body(toJson(jsonObject))
                .build());
        String json = resp.getBody();
        if (owner != null) {
            AppLogger.d("NetUtils:" + owner.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
        }
        // A retCode of 1 counts as success; the envelope is not read, so a reply with a non-zero
        // result code still reaches onSuccess.
        if (resp.getRetCode() == 1) {
            if (callback != null) {
                try {
                    callback.onSuccess(parseJson(resultType, json));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Exceptions from parsing or from onSuccess are reported as -10000.
                    callback.onFailure(-10000, "");
                }
            }
        } else if (callback != null) {
            // Any other retCode goes to onFailure with that code and the raw body.
            callback.onFailure(resp.getRetCode(), resp.getBody());
        }
    }

    /**
     * Sends the plain device-identifier body to /live: an empty key with an empty String value
     * adds nothing in buildRequestParams.
     */
    public static final <T> void requestLiveBase(Object tag, int action, Class<T> resultType, HttpCallback<T> callback) {
        requestLiveStatus(tag, action, "", "", resultType, callback);
    }

    /**
     * Same as requestLiveBase, typed to the BaseResponse envelope only.
     */
    public static final void requestLiveBaseResponse(Object tag, int action, HttpCallback<BaseResponse> callback) {
        requestLiveBase(tag, action, BaseResponse.class, callback);
    }

    /**
     * Map request to /live; a null params map is not a Map instance, so it takes the
     * buildRequestParams path and sends the plain body.
     */
    public static final <T> void requestLiveMap(
            Object tag, int action, Map<String, Object> params, Class<T> resultType, HttpCallback<T> callback) {
        requestLiveStatus(tag, action, "", params, resultType, callback);
    }

    /**
     * Key/value or map request to the /live endpoint with the code-9 diamond recording, both
     * failure overloads, and the "getDialParams" toast exception.
     */
    public static final <T> void requestLiveStatus(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                        .url(AppConfig2.baseUrl + "/live/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                        .method(HttpResponse2.POST)
                        .body(toJson(jsonObject))
                        .timeout(0, TimeUnit.SECONDS)
                        .build(), new RequestListener2() {
                    @Override
                    public void onSuccess(HttpResponse2 resp) throws IOException {
                        String json = resp.getBody();
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                        }
                        try {
                            BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                            T response = parseObject(resultType, json);
                            if (baseResponse.getResultCode() == 0) {
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            } else {
                                // 请求参数需要的钻石
                                if (baseResponse.getResultCode() == 9) {
                                    // Code 9 updates RechargeParameters before the failure
                                    // callbacks, as in requestDiamondData.
                                    RechargeParameters.INSTANCE.setRequiredDiamond(baseResponse.parseRequiredDiamond());
                                }

                                if (callback != null) {
                                    callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                    // Second failure overload runs after the two-argument one,
                                    // carrying the envelope data.
                                    callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo(), baseResponse.getData());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFailure(-10000, "");
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse2 resp) throws IOException {
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                        }
                        // The toast is suppressed only for the "getDialParams" tag;
                        // onServerFailure still follows.
                        if (!"getDialParams".equals(String.valueOf(tag))) {
                            ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                        }
                        if (callback != null) {
                            callback.onServerFailure(resp.getRetCode(), resp.getBody());
                        }
                    }
                });
    }

    /**
     * Key/value or map request to the /chat endpoint. It records the required diamond on code 9
     * and reports envelope errors through the two-argument onFailure only, and transport failures
     * through onServerFailure.
     */
    public static final <T> void requestChatData(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {

        getLifecycleOwner(tag);
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);

        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/chat/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        // 请求参数需要的钻石
                                        if (baseResponse.getResultCode() == 9) {
                                            // Stored before onFailure runs, so the failure handler
                                            // can read the required diamond amount.
                                            RechargeParameters.INSTANCE.setRequiredDiamond(baseResponse.parseRequiredDiamond());
                                        }

                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }

                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                if (!"getDialParams".equals(String.valueOf(tag))) {
                                    // The single-argument toast form is used here, and skipped for
                                    // the "getDialParams" tag.
                                    ToastUtil.toastShortMessage(resp.getBody());
                                }
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Cache-then-network request to /chat, mirroring requestUserInfo but with the chat cache name:
     * the cached body under action and the supplied userId goes to onCacheSuccess, then the
     * request is queued through enqueueAsync.
     */
    public static final <T> void requestChatInfo(
            Object tag, String userId, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        // Example key: action 30 with userId "u42" gives "sp_chat_info_cache30u42", matching what
        // putIdCache writes below.
        String json = CacheDoubleStaticUtils.getString("sp_chat_info_cache" + action + userId);
        if (!StringUtils.isEmpty(json) && callback != null) {
            try {
                callback.onCacheSuccess(parseJson(resultType, json));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        HttpClient.with(tag)
                .enqueueAsync(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/chat/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .body(toJson(jsonObject)).build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        // The cache is rewritten only for result code 0, in the
                                        // background, with the raw body.
                                        putIdCache(json, "sp_chat_info_cache", action, userId);
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody());
                                }
                                // The failure log here omits the codes, and the toast uses the
                                // single-argument form.
                                ToastUtil.toastShortMessage(resp.getBody());
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Key/value or map request to the /voice endpoint; its handling matches requestLiveStatus,
     * including the code-9 diamond recording and both failure overloads.
     */
    public static final <T> void requestVoiceData(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {

        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);

        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/voice/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        // 请求参数需要的钻石
                                        if (baseResponse.getResultCode() == 9) {
                                            // Required diamond recorded in RechargeParameters
                                            // before any failure callback.
                                            RechargeParameters.INSTANCE.setRequiredDiamond(baseResponse.parseRequiredDiamond());
                                        }

                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                            // The data-carrying failure overload follows the
                                            // two-argument one.
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo(), baseResponse.getData());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                if (!"getDialParams".equals(String.valueOf(tag))) {
                                    ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                }
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Request to the base /interface path that can first deliver the cached body, but only once
     * per raise of GameSettings.showHints. Successful replies refresh that cache under the current
     * user.
     */
    public static final <T> void requestDynamicInfo(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        // The flag is cleared before the cache is read, so only the first call after something
        // sets it to true gets onCacheSuccess; later calls go to the network alone until the flag
        // is set again.
        if (GameSettings.showHints) {
            GameSettings.showHints = false;
            // Key example: action 5 and user "u7" read "sp_dynamic_info_cache5u7".
            String json = CacheDoubleStaticUtils.getString("sp_dynamic_info_cache" + action + UserInfo.getInstance().getUserId());
            if (!StringUtils.isEmpty(json) && callback != null) {
                try {
                    callback.onCacheSuccess(parseJson(resultType, json));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);

        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        // Written through putCache, which uses the current user id
                                        // at write time, matching the read key above.
                                        putCache("sp_dynamic_info_cache", json, action);
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo(), baseResponse.getData());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Same one-shot cache pattern as requestDynamicInfo, gated by GameSettings.soundEnabled and
     * using the home TV cache name, with the request sent to the /im endpoint.
     */
    public static final <T> void requestHomeTv(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        // Clearing the flag first limits the cached delivery to one call per time the flag is set
        // to true.
        if (GameSettings.soundEnabled) {
            GameSettings.soundEnabled = false;
            String json = CacheDoubleStaticUtils.getString("sp_home_tv_info_cache" + action + UserInfo.getInstance().getUserId());
            if (!StringUtils.isEmpty(json) && callback != null) {
                try {
                    callback.onCacheSuccess(parseJson(resultType, json));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);

        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/im/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        // Only result code 0 refreshes the home TV cache.
                                        putCache("sp_home_tv_info_cache", json, action);
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                if (!"getDialParams".equals(String.valueOf(tag))) {
                                    ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                }
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Posts the minimal base body from buildBaseParams to the base /interface path, with no caller
     * parameters, and reports through the usual envelope check.
     */
    public static final <T> void requestSimple(
            LifecycleOwner tag, int action, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = buildBaseParams(action);
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * One-shot cache pattern gated by GameSettings.vibrateEnabled with the home list cache name,
     * then a request to the /im endpoint.
     */
    public static final <T> void requestHomeList(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        // The flag is cleared before reading, so the cached list is offered only once per time the
        // flag is raised.
        if (GameSettings.vibrateEnabled) {
            GameSettings.vibrateEnabled = false;
            String json = CacheDoubleStaticUtils.getString("sp_home_list_info_cache" + action + UserInfo.getInstance().getUserId());
            if (!StringUtils.isEmpty(json) && callback != null) {
                callback.onCacheSuccess(parseJson(resultType, json));
            }
        }
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);

        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/im/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST).body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                // The envelope is parsed in its own try block; if that throws,
                                // baseResponse stays null and the result-code read in the next
                                // block throws, which is reported as -10000.
                                BaseResponse baseResponse = null;
                                try {
                                    baseResponse = parseObject(BaseResponse.class, json);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        // Only result code 0 refreshes the home list cache, under
                                        // the current user.
                                        putCache("sp_home_list_info_cache", json, action);
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                if (!"getDialParams".equals(String.valueOf(tag))) {
                                    ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                }
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * One-shot cache pattern gated by GameSettings.autoPlay with the banner cache name, then a
     * request to the base /interface path with both failure overloads.
     */
    public static final <T> void requestBannerData(
            Object tag, int action, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        // Cleared before the read, like the other GameSettings gates, so repeated calls hit the
        // network only.
        if (GameSettings.autoPlay) {
            GameSettings.autoPlay = false;
            String json = CacheDoubleStaticUtils.getString("sp_home_banner_info_cache" + action + UserInfo.getInstance().getUserId());
            if (!StringUtils.isEmpty(json) && callback != null) {
                try {
                    callback.onCacheSuccess(parseJson(resultType, json));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, action)
                : buildRequestParams(key, value, action);
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(AppConfig2.baseUrl + "/interface/v2/sdkData?requestId=" + action + "&a=1&b=2&action=custom")
                                .method(HttpResponse2.POST)
                                .body(toJson(jsonObject))
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                try {
                                    BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                    T response = parseObject(resultType, json);
                                    if (baseResponse.getResultCode() == 0) {
                                        // The banner cache is refreshed only for result code 0.
                                        putCache("sp_home_banner_info_cache", json, action);
                                        if (callback != null) {
                                            callback.onSuccess(response);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                            callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo(), baseResponse.getData());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Posts form-encoded params to an absolute URL, not one under AppConfig2.baseUrl, with a
     * timeout of 2 seconds. The reply is not parsed: on HTTP 200 the raw body goes to onSuccess.
     */
    public static final void postForm(Object tag, String url, Map<String, String> params, HttpCallback<String> callback) {
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url(url)
                                .method(HttpResponse2.POST)
                                .formParams(params)
                                .header("Content-Type", "application/x-www-form-urlencoded")
                                .timeout(2L, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String json = resp.getBody();
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                                }
                                // Success is the HTTP status code here, not an envelope result
                                // code; any other status gives onFailure with retCode and body.
                                if (resp.getCode() == 200) {
                                    if (callback != null) {
                                        callback.onSuccess(json);
                                    }
                                } else if (callback != null) {
                                    callback.onFailure(resp.getRetCode(), resp.getBody());
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                if (callback != null) {
                                    // Transport failures show a toast and go to onServerFailure,
                                    // as in the JSON methods.
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });
    }

    /**
     * Same form post routed through HttpManager; the callback is wrapped with a null first
     * argument to CallbackWrapper.
     */
    public static final void postFormWithManager(LifecycleOwner owner, String url, Map<String, String> params, HttpCallback<String> callback) {
        HttpManager.instance.requestForm(owner, url, params, new CallbackWrapper<>(null, callback));
    }

    // 以当前登录用户 ID 为缓存键后缀
    public static final void putCache(String name, String json, int action) {
        // Writes json under name + action + the logged-in user id, the same key the user-scoped
        // readers build.
        putUserCacheAsync(name, json, action);
    }

    /**
     * Argument order differs from putCache: json comes first, then name. Both are forwarded
     * unchanged to putCacheAsync.
     */
    public static final void putIdCache(String json, String name, int action, String userId) {
        putCacheAsync(json, name, action, userId);
    }

    /**
     * Stores json on a cached-thread-pool worker and returns at once; onSuccess does nothing, so
     * the caller is never told when the write finishes, and a read right afterwards may still see
     * the old entry.
     */
    public static final void putCacheAsync(String json, String name, int action, String userId) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // Key example: name "sp_user_info_cache", action 1001 and userId "u42" store under
                // "sp_user_info_cache1001u42".
                CacheDoubleStaticUtils.put(name + action + userId, json);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    /**
     * Same background write, but the user id is read inside doInBackground, so it reflects whoever
     * is logged in when the task runs, not when it was queued.
     */
    public static final void putUserCacheAsync(String name, String json, int action) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                CacheDoubleStaticUtils.put(name + action + UserInfo.getInstance().getUserId(), json);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    /**
     * Posts a key/value or map body to a path under AppConfig2.baseUrl through enqueueAsync, with
     * default method and timeout. The action value -1 only appears in the builders' debug logs;
     * the URL carries no requestId.
     */
    public static final <T> void postJson(Object tag, String url, String key, Object value, Class<T> resultType, HttpCallback<T> callback) {
        JsonObject jsonObject = TextUtils.isEmpty(key) && value instanceof Map<?, ?>
                ? buildParamsWithMap((Map<String, Object>) value, -1)
                : buildRequestParams(key, value, -1);

        HttpClient.with(tag)
                .enqueueAsync(HttpResponse2.builder().url(AppConfig2.baseUrl + url).body(GsonUtils.toJson(jsonObject)).build(), new RequestListener2() {

                    @Override
                    public void onSuccess(HttpResponse2 resp) throws IOException {
                        String json = resp.getBody();
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + ":" + resp.getUrl() + "---onSuccess: " + json);
                        }
                        try {
                            // The body is parsed only when non-empty; for an empty body neither
                            // success nor failure is reported.
                            if (!StringUtils.isEmpty(json)) {
                                BaseResponse baseResponse = parseObject(BaseResponse.class, json);
                                T response = parseObject(resultType, json);
                                // Success needs a non-null envelope with result code 0.
                                if (baseResponse != null && baseResponse.getResultCode() == 0) {
                                    if (callback != null) {
                                        callback.onSuccess(response);
                                    }
                                } else {

                                    if (callback != null) {
                                        callback.onFailure(baseResponse.getResultCode(), baseResponse.getResultInfo());
                                    }

                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFailure(-10000, "");
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse2 resp) throws IOException {
                        if (tag != null) {
                            AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody());
                        }
                        ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                        if (callback != null) {
                            callback.onServerFailure(resp.getRetCode(), resp.getBody());
                        }
                    }

                });

    }

    /**
     * Posts the caller's JSON string as-is to a fixed endpoint, with sign added as a query
     * parameter. The reply is parsed straight into resultType and passed to onSuccess; there is no
     * envelope result-code check.
     */
    public static final <T> void createGame(Object tag, String json, String sign, Class<T> resultType, HttpCallback<T> callback) {
        HttpClient.with(tag)
                .enqueue(HttpResponse2.builder()
                                .url("http://203.0.113.10:8000/sdk/createGame?gameid=923&platid=1096&sign=" + sign)
                                .method(HttpResponse2.POST).body(json)
                                .timeout(0, TimeUnit.SECONDS)
                                .build(),
                        new RequestListener2() {
                            @Override
                            public void onSuccess(HttpResponse2 resp) throws IOException {
                                String data = resp.getBody();
                                AppLogger2.verbose("fktest7", "data:" + data);
                                try {
                                    // A parse that returns null still reaches onSuccess with null;
                                    // only a thrown exception turns into -10000.
                                    T response = parseObject(resultType, data);
                                    callback.onSuccess(response);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    callback.onFailure(-10000, "");
                                }
                            }

                            @Override
                            public void onFailure(HttpResponse2 resp) throws IOException {
                                if (tag != null) {
                                    AppLogger.d("NetUtils:" + tag.getClass().getSimpleName() + "---onFailure: " + resp.getBody() + "--RetCode--" + resp.getRetCode() + "--code--" + resp.getCode());
                                }
                                // The usual "getDialParams" tag check decides whether the toast is
                                // shown.
                                if (!"getDialParams".equals(String.valueOf(tag))) {
                                    ToastUtil.toastShortMessage(resp.getBody(), resp.getRetCode());
                                }
                                if (callback != null) {
                                    callback.onServerFailure(resp.getRetCode(), resp.getBody());
                                }
                            }
                        });

    }

    /**
     * Plain-body /im request through requestDiamondData, typed to BaseResponse.
     */
    public static final void requestBaseResponse(LifecycleOwner tag, int action, HttpCallback<BaseResponse> callback) {
        requestDiamondData(tag, action, "", "", BaseResponse.class, callback);
    }

    /**
     * Key/value or map request to /chat, typed to BaseResponse.
     */
    public static final void requestChatResponse(LifecycleOwner owner, int action, String key, Object value, HttpCallback<BaseResponse> callback) {
        requestChatData(owner, action, key, value, BaseResponse.class, callback);
    }

    /**
     * Goes to requestDiamondData, the /im endpoint, typed to BaseResponse.
     */
    public static final void requestLiveOwner(LifecycleOwner tag, int action, String key, Object value, HttpCallback<BaseResponse> callback) {
        requestDiamondData(tag, action, key, value, BaseResponse.class, callback);
    }

    /**
     * Key/value or map request to /live through requestLiveStatus, typed to BaseResponse.
     */
    public static final void requestLiveResponse(Object tag, int action, String key, Object value, HttpCallback<BaseResponse> callback) {
        requestLiveStatus(tag, action, key, value, BaseResponse.class, callback);
    }

    /**
     * Map request sent to /chat through requestChatData with an empty key.
     */
    public static final <T> void requestMapWithLive(LifecycleOwner owner, int action, Map<String, Object> params, Class<T> resultType, HttpCallback<T> callback) {
        requestChatData(owner, action, "", params, resultType, callback);
    }

    /**
     * Plain-body /live request typed to BaseResponse; any Object may be the tag.
     */
    public static final void requestLiveEmpty(Object owner, int action, HttpCallback<BaseResponse> callback) {
        requestLiveStatus(owner, action, "", "", BaseResponse.class, callback);
    }

    /**
     * Plain-body /im request through requestDiamondData with the caller's type.
     */
    public static final <T> void requestRaw(LifecycleOwner owner, int action, Class<T> resultType, HttpCallback<T> callback) {
        requestDiamondData(owner, action, "", "", resultType, callback);
    }

    /**
     * Plain-body request through requestRechargeData, typed to BaseResponse.
     */
    public static final void requestPlainResponse(LifecycleOwner tag, int action, HttpCallback<BaseResponse> callback) {
        requestRechargeData(tag, action, "", "", BaseResponse.class, callback);
    }

    /**
     * Plain-body /im request through requestDiamondData; the tag may be any Object.
     */
    public static final <T> void requestClassDefault(Object tag, int action, Class<T> resultType, HttpCallback<T> callback) {
        requestDiamondData(tag, action, "", "", resultType, callback);
    }

    /**
     * Plain-body /chat request through requestChatData with the caller's type.
     */
    public static final <T> void requestChatClass(LifecycleOwner tag, int action, Class<T> resultType, HttpCallback<T> callback) {
        requestChatData(tag, action, "", "", resultType, callback);
    }

    /**
     * Map request through requestDiamondData; an empty key with a Map selects buildParamsWithMap.
     */
    public static final <T> void requestMapClass(LifecycleOwner tag, int action, Map<String, Object> params, Class<T> resultType, HttpCallback<T> callback) {
        requestDiamondData(tag, action, "", params, resultType, callback);
    }

    /**
     * Plain-body request through requestRechargeData with the caller's type.
     */
    public static final <T> void requestClassLive(LifecycleOwner tag, int action, Class<T> resultType, HttpCallback<T> callback) {
        requestRechargeData(tag, action, "", "", resultType, callback);
    }

    /**
     * Map request through requestRechargeData, so a RechargeResponse reply gets its reward
     * strategy switched.
     */
    public static final <T> void requestRechargeMap(LifecycleOwner owner, int action, Map<String, Object> params, Class<T> resultType, HttpCallback<T> callback) {
        requestRechargeData(owner, action, "", params, resultType, callback);
    }

    /**
     * Map request through requestRechargeData, typed to BaseResponse.
     */
    public static final void requestRechargeMapResponse(LifecycleOwner owner, int action, Map<String, Object> params, HttpCallback<BaseResponse> callback) {
        requestRechargeData(owner, action, "", params, BaseResponse.class, callback);
    }

    /**
     * Key/value or map request through requestRechargeData, typed to BaseResponse.
     */
    public static final void requestRechargeResponse(Object tag, int action, String key, Object value, HttpCallback<BaseResponse> callback) {
        requestRechargeData(tag, action, key, value, BaseResponse.class, callback);
    }

    /**
     * Key/value or map request to /ac through requestAcInfo, typed to BaseResponse.
     */
    public static final void requestAcResponse(Object tag, int action, String key, Object value, HttpCallback<BaseResponse> callback) {
        requestAcInfo(tag, action, key, value, BaseResponse.class, callback);
    }

    /**
     * Plain-body /ac request through requestAcInfo with the caller's type.
     */
    public static final <T> void requestAcClass(Object tag, int action, Class<T> resultType, HttpCallback<T> callback) {
        requestAcInfo(tag, action, "", "", resultType, callback);
    }

    /**
     * Map request to /ac through requestAcInfo with an empty key.
     */
    public static final <T> void requestAcMap(Object tag, int action, Map<String, Object> params, Class<T> resultType, HttpCallback<T> callback) {
        requestAcInfo(tag, action, "", params, resultType, callback);
    }


    /**
     * Walks the text once and tracks whether it is inside a quoted string. Inside strings every
     * character is copied. Outside them, a backslash is kept only before a listed character, and
     * control or invisible characters are dropped. Example: a\qb outside quotes becomes aqb, while
     * "a\qb" keeps its backslash.
     */
    public static String stripInvalidEscapes(String str) {
        // Null and empty input are returned unchanged, so a null argument comes back as null.
        if (str == null || str.isEmpty()) {
            return str;
        }

        StringBuilder result = new StringBuilder();
        int length = str.length();
        boolean inString = false;

        for (int i = 0; i < length; i++) {
            char currentChar = str.charAt(i);
            // The NUL sentinel is only read when a following character exists, because the
            // backslash branch checks i + 1 < length first.
            char nextChar = (i + 1 < length) ? str.charAt(i + 1) : '\0';

            // 处理字符串边界（引号）
            if (currentChar == '"' && !isEscapedAt(str, i)) {
                // A double quote toggles the inside-string state unless an odd number of
                // backslashes directly precede it; a quote at index 0 always toggles. Quotes themselves are
                // always copied.
                inString = !inString;
                result.append(currentChar);
                continue;
            }

            // 在字符串外
            if (!inString) {
                // 保留转义序列（只保留有效的），反斜杠后的字符照常处理
                if (currentChar == '\\' && i + 1 < length) {
                    // Only the backslash is decided here; the character after it is handled on the
                    // next pass of the loop, so \n outside a string becomes a kept backslash
                    // followed by a copied n.
                    char escapedChar = nextChar;

                    // 保留这些转义序列的反斜杠
                    boolean isValidJsonEscape =
                            escapedChar == '"' || escapedChar == '\\' ||
                                    escapedChar == 'b' ||
                                    escapedChar == 'f' || escapedChar == 'n' ||
                                    escapedChar == 'r' || escapedChar == 't' ||
                                    escapedChar == 'u';


                    // For the standard JSON escapes, quote, backslash, b, f, n, r, t and u, the
                    // backslash is appended and the following character is processed normally.
                    if (isValidJsonEscape) {
                        result.append(currentChar);
                        continue;
                    } else if (escapedChar == 'x' || escapedChar == 'X' ||
                            escapedChar == '0') {
                        // 十六进制和八进制转义，在JSON中无效
                        result.append(currentChar);
                        continue;
                    } else {
                        // 无效转义，跳过它
                        continue;
                    }
                }
                // 检查是否是控制字符（不可见字符）
                else if (currentChar >= 0x00 && currentChar <= 0x1F ||
                        currentChar == 0xFFFE || currentChar == 0xFFFF ||
                        currentChar == 0x200C ||  // 零宽度非连接符
                        currentChar == 0x200D ||  // 零宽度连接符
                        currentChar == 0xFEFF) {  // BOM

                    // Outside strings these characters are dropped, which also removes tabs,
                    // newlines and carriage returns between tokens. For example, a newline after
                    // an opening brace vanishes, while the same newline inside a quoted value is
                    // kept.
                    continue;
                }

                // 处理多个连续反斜杠的情况
                if (currentChar == '\\') {
                    // 计算连续反斜杠的数量
                    int backslashCount = 0;
                    int j = i;
                    while (j < length && str.charAt(j) == '\\' && j < i + 10) {
                        backslashCount++;
                        j++;
                    }

                    if (j < length) {
                        char afterBackslashes = str.charAt(j);
                        if (afterBackslashes == '"' || afterBackslashes == '\\') {
                            for (int k = 0; k < backslashCount / 2; k++) {
                                result.append('\\');
                            }
                            if (backslashCount % 2 == 1) {
                                result.append('\\');
                                result.append(afterBackslashes);
                            } else {
                                result.append('\\');
                                result.append(afterBackslashes);
                            }
                            i = j; // 跳过已处理的
                            continue;
                        }
                    }
                }

                // 普通字符，正常添加
                result.append(currentChar);

            } else {
                // 在字符串内，保留所有内容
                result.append(currentChar);
            }
        }

        // Characters removed outside strings make the result shorter than the input, and nothing
        // is ever inserted.
        return result.toString();
    }

    /**
     * Counts the backslashes just before index i and reports an odd count, so one backslash before
     * a quote escapes it, two do not, and three do again. At index 0 the count is zero.
     */
    private static boolean isEscapedAt(String str, int i) {
        int count = 0;
        for (int j = i - 1; j >= 0 && str.charAt(j) == '\\'; j--) {
            count++;
        }
        return count % 2 == 1;
    }

}
