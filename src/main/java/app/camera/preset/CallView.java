/*
 * Declares what a call screen receives from its presenter and what it supplies back. It receives
 * end-of-call and check results, call details, charging, answer parameters and violation warnings.
 * It supplies common request parameters, the call object, polling and duration times, and the
 * check configuration and rules.
 */
package app.camera.preset;

import com.tencent.liteav.model.ITRTCAVCall;
import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.AnswerResponse;
import com.zy.gamapp.model.responseBean.CallDetailsResponse;

import java.util.List;
import java.util.Map;

/** What VideoCallPresenter tells a call screen (TCVideoCallActivity, TCAudioCallActivity). */
public interface CallView extends MvpView {
    void endCall();

    void onCallEndSent();

    void onCheckFailed();

    void moneyNotEnough();

    void onCallDetails(CallDetailsResponse response);

    void onCallDetailsLoaded(CallDetailsResponse response);

    void bindCharging(CallDetailsResponse response);

    void onAnswerParams(AnswerResponse response);

    void onSevereViolation(String tips, String toTips);

    void onViolationWarning(String tips, String toTips);

    Map<String, String> addCommonParams(Map<String, String> params);

    ITRTCAVCall getCall();

    int getFirstPollingTime();

    int getCallDuration();

    CallDetailsResponse.CallCheckConfig getCheckConfig();

    List<CallDetailsResponse.CallCheckRule> getCallCheckRules();
}
