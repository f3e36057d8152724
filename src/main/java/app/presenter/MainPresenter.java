/*
 * Presenter for the main screen: most methods send one request through NetUtils (or the family
 * ViewModel), check the parsed response and pass the useful part to the mvpView inherited from
 * BasePresenter. The reward configuration and the online-notification history are cached in
 * SPUtils storage keyed by the current UserInfo user id, so each user keeps separate copies. State
 * carried between calls lives in fields: popup keeps one warning dialog on screen at a time,
 * familyViewModel is created once and reused, and retryCount limits how often failed notification
 * loads are reported back to the view.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.family.FamilyRecommendNew;
import com.zy.gamapp.family.FamilyViewModel;
import com.zy.gamapp.model.requestBean.MsgRewardConfig;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.CallRecordResponse;
import com.zy.gamapp.model.responseBean.FlirtResponse;
import com.zy.gamapp.model.responseBean.OnlineNotification;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.List;


public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Filled lazily by getFamilyViewModel and then reused by loadFamilyRecommend.
     */
    public FamilyViewModel familyViewModel;
    public static final String TAG = "l1Ml1MmMMl";

    /**
     * The last warning dialog built, kept so showWarning can tell whether one is still on screen.
     */
    public BaseXpopup popup;

    public void showWarning(Context activity, String content) {
        // Drops the first five characters of any message at least five long, e.g. a 12-character
        // message keeps its last 7; a message of exactly five becomes empty.
        if (!TextUtils.isEmpty(content) && content.length() > 4) {
            content = content.substring(5, content.length());
        }
        // While a previous warning is still showing, the new one is discarded rather than stacked
        // on top of it.
        if (popup != null && popup.isShow()) {
            return;
        }
        popup = new BaseXpopup(activity);
        popup.setTitle("警告");
        // The dialog is built with its confirm button disabled and its confirm text set before the
        // countdown is started on it.
        popup.setEnable(false);
        popup.setConfirmText("我知道了");
        popup.setContent(content);
        popup.startCountDown(3000, "我知道了", false);
        new XPopup.Builder(activity)
                .mmMllM(false)
                .m1mlM1(false)
                .asCustom(popup)
                .show();
    }


    /**
     * 获取打赏配置
     */
    public void getRewardConfig(LifecycleOwner owner) {
        // Both the JSON list and its fetch time are read from the storage file named by the user
        // id, so switching users never reuses another user's configuration.
        String json = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("sp_reward_config");
        long time = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("SP_REWARD_CONFIG_TIME");
        // The request is skipped only when a non-empty list was stored earlier today; a stored
        // time of 0 never counts as today, which forces a refetch.
        if (StringUtils.isEmpty(json) || !TimeUtils.isToday(time)) {//需要重新请求
            NetUtils.requestChatClass(owner, 109, MsgRewardConfig.class, new HttpCallback<MsgRewardConfig>() {
                @Override
                public void onSuccess(MsgRewardConfig rspEntity) {
                    if (rspEntity.getResponseBean() != null && !rspEntity.getResponseBean().getRewardConfigList().isEmpty()) {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_reward_config", GsonUtils.toJson(rspEntity.getResponseBean().getRewardConfigList()));
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("SP_REWARD_CONFIG_TIME", System.currentTimeMillis());
                    } else {
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_reward_config", "");
                        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("SP_REWARD_CONFIG_TIME", 0L);
                    }
                    LogUtils.e("getRewardConfig = " + (rspEntity.getResponseBean() != null ? rspEntity.getResponseBean().getRewardConfigList() : null));
                }

                // A failed request leaves whatever was cached before untouched.
                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } else {
            LogUtils.e("getRewardConfig = 今日已获取");
        }
    }

    @NonNull
    public FamilyViewModel getFamilyViewModel(FragmentActivity activity) {
        // Once set, this ViewModel is returned for every later call, even when a different
        // activity is passed, because the provider is consulted only the first time.
        if (familyViewModel != null) {
            return familyViewModel;
        }
        familyViewModel = new ViewModelProvider(activity).get(FamilyViewModel.class);
        return familyViewModel;
    }

    public void loadBanners(LifecycleOwner lifecycleOwner, int type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        // The banner type is sent as the only parameter; the view is updated only when both the
        // response bean and its banner list are non-null.
        NetUtils.requestChatData(lifecycleOwner,
                93,
                "appBanner",
                params,
                BannerResponse.class, new HttpCallback<BannerResponse>() {
                    @Override
                    public void onSuccess(BannerResponse rspEntity) {
                        if (rspEntity.getResponseBean() == null) {
                            return;
                        }
                        BannerResponse bannerResponse = rspEntity.getResponseBean();
                        if (bannerResponse.getAppBannerList() != null) {
                            mvpView.showBanners(bannerResponse.getAppBannerList());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    public void checkOnline(LifecycleOwner lifecycleOwner, int destUid) {
        // The result data is handed to the same view callback that loadUserInfo uses, so the view
        // receives both through one method.
        NetUtils.requestLiveOwner(lifecycleOwner, 67, "isOnline", destUid, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse rspEntity) {
                mvpView.onUnusedCallback(rspEntity.getData());
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Errors routed here are ignored; each request below handles its own failures in its callback.
     */
    @Override
    public void handleApiError(Exception e) {
    }

    /**
     * Shared between the success and failure paths of loadOnlineNotifications: failures raise it,
     * any success resets it to 0.
     */
    public int retryCount = 0;

    public void loadOnlineNotifications(LifecycleOwner owner) {
        NetUtils.requestClassLive(owner,
                91, OnlineNotification.class, new HttpCallback<OnlineNotification>() {
                    @Override
                    public void onSuccess(OnlineNotification rspEntity) {
                        if (rspEntity != null && rspEntity.getResponseBean() != null) {
                            // Nothing is stored when the returned user has an empty detail set,
                            // but the view is still notified below.
                            if (rspEntity.getResponseBean().getUserData().getDetailSet().size() > 0) {
                                //兼容老版本数据 如果有改变
                                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("sp_online_list"))) {
                                    // Moves a list saved under the old key without the user id to
                                    // the per-user key, then blanks the old key so the move
                                    // happens only once.
                                    SPUtils.getInstance().put("sp_online_list" + UserInfo.getInstance().getUserId(), SPUtils.getInstance().getString("sp_online_list"));
                                    SPUtils.getInstance().put("sp_online_list", "");
                                }
                                String spJson = SPUtils.getInstance().getString("sp_online_list" + UserInfo.getInstance().getUserId());
                                if (!StringUtils.isEmpty(spJson)) {
                                    List<OnlineNotification.OnlineUserBean> list = GsonUtils.fromJson(spJson, new TypeToken<List<OnlineNotification.OnlineUserBean>>() {
                                    }.getType());
                                    // The newest entry goes first; with 50 already stored the list
                                    // grows to 51 and subList keeps indices 0 to 49, dropping the
                                    // oldest.
                                    list.add(0, rspEntity.getResponseBean().getUserData());
                                    if (list.size() > 50) {
                                        list = list.subList(0, 50);
                                    }
                                    SPUtils.getInstance().put("sp_online_list" + UserInfo.getInstance().getUserId(), GsonUtils.toJson(list));
                                    // The list is read back from storage after saving, and its
                                    // size is only logged.
                                    List<OnlineNotification.OnlineUserBean> list1 = GsonUtils.fromJson(SPUtils.getInstance().getString("sp_online_list" + UserInfo.getInstance().getUserId()), new TypeToken<List<OnlineNotification.OnlineUserBean>>() {
                                    }.getType());
                                    LogUtils.e(list1.size());
                                } else {
                                    List<OnlineNotification.OnlineUserBean> list = new ArrayList<>();
                                    list.add(rspEntity.getResponseBean().getUserData());
                                    SPUtils.getInstance().put("sp_online_list" + UserInfo.getInstance().getUserId(), GsonUtils.toJson(list));
                                }
                            }
                        }
                        // Every success notifies the view, whether or not anything was stored.
                        mvpView.onPresenterCallback();
                        retryCount = 0;
                    }

                    @Override
                    public void onFailure(int code, String s) {
                        // Failures notify the view only three times in a row: counts go 1, 2, 3,
                        // and a fourth consecutive failure is silent until a success resets the
                        // counter.
                        if (retryCount < 3) {
                            retryCount++;
                            mvpView.onPresenterCallback();
                        }
                    }
                });
    }

    public void clearCallRecords(LifecycleOwner owner) {
        // First fetches page 1 of the call records only to decide whether there is anything to
        // delete.
        NetUtils.requestDiamondData(owner, 71, "pageNum", 1, CallRecordResponse.class, new HttpCallback<CallRecordResponse>() {
            @Override
            public void onSuccess(CallRecordResponse rspEntity) {
                // The delete request runs only when the record page object is present; its
                // emptiness is not checked.
                if (rspEntity.getResponseBean() != null && rspEntity.getResponseBean().getUserRtcRecordPage() != null) {
                    NetUtils.requestPlainResponse(owner, 99, new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse rspEntity) {
                            mvpView.showMessage("删除成功");
                            // After the delete succeeds, an EventBus MessageEvent with code 53 is
                            // posted so other subscribers can react to the cleared records.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(53));
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.showMessage(msg);
                        }
                    });
                } else {
                    ToastUtil.toastShortMessage("暂无可删除的通话");
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    public void loadFamilyRecommend(FragmentActivity activity) {
        FamilyViewModel viewModel = getFamilyViewModel(activity);
        // Uses the cached ViewModel, so the first activity passed to getFamilyViewModel governs
        // it.
        viewModel.getFamilyRecommend(new LifecycleResponseCallback<FamilyRecommendNew>(activity) {
            @Override
            public void onSuccessful(@NonNull GamResponse<FamilyRecommendNew> response) {
                // The base handling runs first; the view sees data only for result code 0 with a
                // non-null payload.
                super.onSuccessful(response);
                if (response.getResultCode() != 0)
                    return;
                if (response.getData() != null) {
                    mvpView.showRecommendFamily(response.getData());
                }
            }
        });
    }

    public void matchFlirt(LifecycleOwner lifecycleOwner) {
        NetUtils.requestChatClass(lifecycleOwner, 55, FlirtResponse.class, new HttpCallback<FlirtResponse>() {
            @Override
            public void onSuccess(FlirtResponse rspEntity) {
                // A match needs the response, its bean and its user list all non-null; otherwise
                // the view shows a no-match message.
                if (rspEntity != null && rspEntity.getResponseBean() != null && rspEntity.getResponseBean().getUserFates() != null) {
                    mvpView.showGreetDialog(rspEntity.getResponseBean());
                } else {
                    mvpView.showMessage("匹配不到合适嘉宾，请稍后再试");
                }

            }

            // Server-side errors call the base handling, then show a fixed request-failed message;
            // other failures show the message they carry.
            @Override
            public void onServerFailure(int errorCode, String errorMsg) {
                super.onServerFailure(errorCode, errorMsg);
                mvpView.showMessage("服务器请求失败");
            }

            @Override
            public void onFailure(int i, String s) {
                mvpView.showMessage(s);
            }
        });
    }

    public void loadUserInfo(LifecycleOwner lifecycleOwner) {
        // The response data goes to the same view callback as checkOnline; failures are ignored.
        NetUtils.requestPlainResponse(lifecycleOwner, 68, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse rspEntity) {
                mvpView.onUnusedCallback(rspEntity.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

}
