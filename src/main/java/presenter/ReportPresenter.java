package presenter;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.ReportResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** Loads the report types, sends a report (with the uploaded photo URLs) and sends feedback. */
public class ReportPresenter extends BasePresenter<ReportView> {

    /** isFamily asks for the family report types instead of the user ones. */
    public void loadReportConfig(LifecycleOwner owner, boolean isFamily) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("configType", isFamily ? 2 : 1);
        NetUtils.requestLiveStatus(owner, 81, "requestParam", params, ReportResponse.class, new HttpCallback<ReportResponse>() {
            @Override
            public void onSuccess(ReportResponse response) {
                mvpView.showReportConfig(response.getResponseBean());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    public void submitReport(LifecycleOwner owner, String targetUserId, int selectedType, int reportType,
            List<String> imageUrls, String sceneId, String source) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("reportType", selectedType);
        params.put("reportScene", reportType);
        params.put("content", mvpView.getDescription());
        if (imageUrls != null) params.put("imgList", imageUrls);
        if (sceneId != null) params.put("sceneId", sceneId);
        if (source != null) params.put("source", source);
        send(owner, 82, params, "举报成功");
    }

    public void submitFeedback(LifecycleOwner owner, String userId, List<String> imageUrls) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("content", mvpView.getDescription());
        if (imageUrls != null) params.put("imgList", imageUrls);
        send(owner, 83, params, "提交成功");
    }

    private void send(LifecycleOwner owner, int action, ArrayMap<String, Object> params, String done) {
        NetUtils.requestLiveStatus(owner, action, "requestParam", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.hideLoading();
                ToastUtil.toastShortMessage(done);
                mvpView.closeActivity();
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.hideLoading();
                mvpView.showMessage(resultMsg);
            }
        });
    }
}
