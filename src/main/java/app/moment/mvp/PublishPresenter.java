/*
 * Presenter for the publish screen. It submits a new moment, loads the first page of topic tags,
 * and gives the view a city through onTagSelected. The city comes first from the device location,
 * reverse-geocoded by LocationHelper. When that gives nothing, it is read from a location response
 * cached in SharedPreferences under sp_ip_location. loadCity always calls onTagSelected, passing
 * an empty string when no city can be read.
 */
package app.moment.mvp;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.LocationResponse;
import com.zy.gamapp.model.responseBean.TalkTagResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.AppLogger;

import callback.LocationCallback;
import app.analytics.LocationHelper;

/**
 * 发布动态
 */
public class PublishPresenter extends BasePresenter<TalkTagView> {

    public static final String TAG = "mlMM";

    public void publishMoment(LifecycleOwner owner, ArrayMap<String, Object> params) {
        // The caller's map is changed in place: original is set to true, overwriting any value
        // already there.
        params.put("original", true);
        NetUtils.requestLiveResponse(owner, 11, "userMoment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                AppLogger.log("发布动态成功，data："+data.getData());
                // Both outcomes hide the loading indicator before reporting the result.
                mvpView.hideLoading();
                mvpView.onPublishSuccess();
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                AppLogger.log("发布动态失败，error："+errMessage);
                mvpView.hideLoading();
                mvpView.onError(errMessage);
            }

            @Override
            public void onServerFailure(int errCode, String errMessage) {
                // Passes server failures to the base callback's default handling.
                super.onServerFailure(errCode, errMessage);
            }
        });
    }

    /** 获取话题标签的列表 */
    public void loadTopics(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Only the first 20 topics are requested; this method has no paging.
        params.put("page", 1);
        params.put("rows", 20);
        NetUtils.requestRechargeData(owner, 117, "topic", params, TalkTagResponse.class, new HttpCallback<TalkTagResponse>() {

            @Override
            public void onSuccess(TalkTagResponse data) {
                mvpView.showTags(data.getResponseBean());
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                mvpView.showMessage(errMessage);
            }
        });

    }

    /**
     * 本地读取City
     */
    public void loadCity(){
        String onlineJson = SPUtils.getInstance().getString("sp_ip_location");

        String city = "";
        // A parse error or missing field in the cached JSON is caught and leaves city empty, and
        // the empty value is still passed to the view.
        try {
            if (!TextUtils.isEmpty(onlineJson)) {
                LocationResponse response = GsonUtils.fromJson(onlineJson, LocationResponse.class);
                city = response.getResult().getAd_info().getCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mvpView.onTagSelected(city);
    }

    /**
     * 定位并更新当前城市，定位不到城市时读取本地保存的城市
     */
    public void locateAndLoadCity() {

        // The callback is registered on the shared helper before requestLocation is called, so the
        // located result has a handler.
        LocationHelper.getInstance(App.getSdkContext()).setCallback(new LocationCallback() {
            @Override
            public void onLocated(double latitude, double longitude) {
                String city = LocationHelper.reverseGeocodeCity(latitude,longitude);
                // An empty geocoded city falls back to the cached one through loadCity.
                if (!TextUtils.isEmpty(city)){
                    mvpView.onTagSelected(city);
                }else {
                    loadCity();
                }
            }
        }
        );

        LocationHelper.getInstance(App.getSdkContext()).requestLocation();

    }

    @Override
    public void handleApiError(Exception e) {
    }
}
