/*
 * Loads the exposure settings with action 88 and the module privacySetting, hands the privacy part
 * and the parsed video-call part to the view, and saves either part back with the same action. The
 * privacy switches live in one conf object. The load replaces that object, the setters change it
 * in place, and saveCallSetting sends all of it at once. A switch changed before a load ends is
 * therefore replaced by the conf the load brings.
 */
package presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.PrivacySettingResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.presenter.ProfileActionPresenter;

/**
 * Exposure settings (action 88): loads the privacy and video-call settings, keeps the privacy
 * switches the screen changes and saves them whole.
 */
public class ExposurePresenter extends BasePresenter<ProfileActionPresenter> {
    /**
     * Starts as an empty conf, so the setters and isMatcherAidesDisabled work before any load. It
     * stays that way when the server sends no privacy conf.
     */
    private PrivacySettingResponse.PrivacyConf conf = new PrivacySettingResponse.PrivacyConf();

    public void loadPrivacySetting(Object owner) {
        NetUtils.requestRechargeData(owner, 88, "module", "privacySetting", PrivacySettingResponse.class,
                new HttpCallback<PrivacySettingResponse>() {
                    @Override
                    public void onSuccess(PrivacySettingResponse response) {
                        PrivacySettingResponse bean = response == null ? null : response.getResponseBean();
                        // A null response, a null bean or a detached view ends here, and on that
                        // path the view hears nothing at all.
                        if (mvpView == null || bean == null) return;
                        if (bean.getPrivacyConf() != null) conf = bean.getPrivacyConf();
                        mvpView.onPrivacySettingLoaded(bean);
                        if (bean.getCallSetting() == null) return;
                        try {
                            // The call setting is reparsed from its string form into org.json. A
                            // missing videoOfferCallList gives an empty offer list, a missing
                            // enableSpecialOffer gives false and a missing videoOfferCost gives 0.
                            JSONObject call = new JSONObject(bean.getCallSetting().toString());
                            List<JSONObject> offers = new ArrayList<>();
                            JSONArray list = call.optJSONArray("videoOfferCallList");
                            for (int i = 0; list != null && i < list.length(); i++) offers.add(list.getJSONObject(i));
                            mvpView.onCallSettingLoaded(call, call.optBoolean("enableSpecialOffer"), offers, call.optInt("videoOfferCost"));
                        } catch (JSONException e) {
                            // A malformed entry in the offer list lands here after the privacy
                            // part has already reached the view.
                            handleApiError(e);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    public boolean isMatcherAidesDisabled() {
        // The matcher-aides switch is stored as the conf's no-disturb flag.
        return conf.isNoDisturb();
    }

    public void setMatcherAidesDisabled(boolean disabled) {
        conf.setNoDisturb(disabled);
    }

    public void setRecommendVideo(boolean on) {
        conf.setCoverVideo(on);
    }

    public void setCloseMatchVideo(boolean close) {
        conf.setCloseMatchVideo(close);
    }

    public void setCloseHighFace(boolean close) {
        conf.setCloseHighFace(close);
    }

    /** Saves the privacy switches as they stand now. */
    public void saveCallSetting(Object owner) {
        // Gson turns the whole conf into a JSON tree sent under privacyConf, and this save shows
        // no success toast.
        save(owner, "privacyConf", com.blankj.utilcode.util.GsonUtils.getGson().toJsonTree(conf), false);
    }

    /** Saves the video-call settings; a price change is confirmed with a toast. */
    public void updateCallSetting(Object owner, JSONObject callSetting, boolean priceChanged) {
        // The org.json object goes through its string form to become a Gson element, so both saves
        // hand save the same kind of value.
        save(owner, "callSetting", JsonParser.parseString(callSetting.toString()), priceChanged);
    }

    private void save(Object owner, String key, com.google.gson.JsonElement value, boolean confirm) {
        Map<String, Object> params = new HashMap<>();
        params.put("module", "privacySetting");
        params.put(key, value);
        NetUtils.requestRechargeData(owner, 88, "", params, JsonObject.class, new HttpCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                if (confirm) ToastUtil.toastShortMessage("设置成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onServerFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }
}
