/*
 * Shows another user's profile page and routes its buttons to chat, greeting, video call, follow,
 * block, remark, guard and couple flows. The static launch helpers choose a target screen by the
 * running package name and pass the user id, list type, call source and an optional preloaded bean
 * as intent extras. onCreate reads those extras and renders any preloaded bean at once. Each
 * onResume asks the presenter for the detail, the next user and the dynamic status, and the
 * presenter answers through the ProfileView callbacks, which store closeNum, isBlackList,
 * isLovers, callSource and other state in fields that onClick later reads. Remark edits go through
 * FriendHelper, whose results come back as messages on messageHandler, and EventBus events of some
 * types trigger reloads.
 */
package com.zy.gamapp.ui.home.details;

import banner.OnPageChangeListener;

import app.ui.UserDetailPresenter;
import app.ui.ProfileView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.yalantis.ucrop.UCrop;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.ActivityUserDetailBinding;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.CustomImageViewerPopup;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.dialogs.GuardBidDialog;
import com.zy.gamapp.dialogs.RemarkNameDialog;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.FriendHelper;
import com.zy.gamapp.helper.GuideHelper;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.ResourceBean;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.model.responseBean.UserCoverVideo;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.service.FloatVideoWindowService;
import com.zy.gamapp.ui.adapter.UserDetailBannerIndicatorAdapter;
import com.zy.gamapp.ui.chat.chat.BackpackFragment;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.chat.chat.GiftFragment;
import com.zy.gamapp.ui.chat.chat.VipKnapsackFragment;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.ui.details.UserDynamicActivity;
import com.zy.gamapp.ui.dynamic.PhotoInfo;
import com.zy.gamapp.ui.home.editprofile.MyPhotoAlbumActivity;
import com.zy.gamapp.ui.home.guard.GuardApplyDialog;
import com.zy.gamapp.ui.home.guard.LoveTaskDialog;
import com.zy.gamapp.ui.mine.editInfo.EditInfoViewModel;
import com.zy.gamapp.ui.mine.minefragment.UploadHeadDialogFragment;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.MyImageViewerPopupView;
import com.zy.gamlib.base.utils.CollectionUtils;

import app.analytics.AntiCheatHelper;
import app.analytics.ChannelChecker;
import app.livechat.RechargeParameters;

import annotations.NonNull2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import live.LiveRoomRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUserDetailActivity extends BaseActivity<ActivityUserDetailBinding, UserDetailPresenter> implements ProfileView {
    /**
     * Intent extra keys shared by the launch helpers, initData and onNewIntent. When an extra is
     * missing, TARGET_USER_ID reads back as -1 and LIST_TYPE and CALL_SOURCE read back as 0.
     */
    public static final String TARGET_USER_ID = "targetUserId";
    public static final String LIST_TYPE = "listType";
    public static final String USER_BASES_BEAN = "userbasesbean";
    public static final String CALL_SOURCE = "call_source";


    /**
     * 跳转
     */
    public static void launch(Context context, long targetUserId) {
        // getPackageName() is compared exactly against four names. On a match the request goes to
        // TXNewUserDetailActivity and this screen is not started.
        if (context.getPackageName().equals("com.gdwk.tangxin") || context.getPackageName().equals("com.bcm.hiface") || context.getPackageName().equals("com.chat.nearby") || context.getPackageName().equals("same.city.look")) {
            TXNewUserDetailActivity.start(context, targetUserId);
            return;
        }
        // A fifth package name routes to MYNewUserDetailActivity. Every other package falls
        // through and opens this class.
        if (context.getPackageName().equals("com.zy.miyue")) {
            MYNewUserDetailActivity.launch(context, targetUserId);
            return;
        }
        Intent intent = new Intent(context, NewUserDetailActivity.class);
        intent.putExtra(TARGET_USER_ID, targetUserId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, so callers may pass any Context here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //指定来源跳转
    public static void launchWithSource(Context context, long targetUserId, int callSource) {
        // Same package routing as launch, with the call source passed on to the variant screens.
        if (context.getPackageName().equals("com.gdwk.tangxin") || context.getPackageName().equals("com.bcm.hiface") || context.getPackageName().equals("com.chat.nearby") || context.getPackageName().equals("same.city.look")) {
            TXNewUserDetailActivity.startWithCallSource(context, targetUserId, callSource);
            return;
        }
        if (context.getPackageName().equals("com.zy.miyue")) {
            MYNewUserDetailActivity.launchWithSource(context, targetUserId, callSource);
            return;
        }
        Intent intent = new Intent(context, NewUserDetailActivity.class);
        intent.putExtra(TARGET_USER_ID, targetUserId);
        // A CALL_SOURCE of 1 makes initView show the gratia tag. It also turns the main button
        // into a video call, but only if showUserInfo later finds a video cost in the response.
        intent.putExtra(CALL_SOURCE, callSource);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转
     */
    public static void launchWithBean(Context context, long targetUserId, int listType, UserBasesBean userBasesBean) {
        // Same package routing again, passing the list type and the preloaded bean through.
        if (context.getPackageName().equals("com.gdwk.tangxin") || context.getPackageName().equals("com.bcm.hiface") || context.getPackageName().equals("com.chat.nearby") || context.getPackageName().equals("same.city.look")) {
            TXNewUserDetailActivity.startWithUserBean(context, targetUserId, listType, userBasesBean);
            return;
        }
        if (context.getPackageName().equals("com.zy.miyue")) {
            MYNewUserDetailActivity.launchWithBean(context, targetUserId, listType, userBasesBean);
            return;
        }
        Intent intent = new Intent(context, NewUserDetailActivity.class);
        intent.putExtra(TARGET_USER_ID, targetUserId);
        intent.putExtra(LIST_TYPE, listType);
        // The bean travels as a Serializable extra. initData reads it back and renders it before
        // any network result arrives.
        intent.putExtra(USER_BASES_BEAN, userBasesBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // The presenter is created only once, but onAttach runs on every call, so this activity is
        // registered as its view even when a presenter already existed.
        if (this.presenter == null) {
            this.presenter = new UserDetailPresenter();
        }
        this.presenter.onAttach(this);
    }

    /**
     * Both animations are loaded in loadGiftAnimations during onCreate. showGiftNumber and
     * onDestroy use them, so they are null before that point.
     */
    public TranslateAnimation giftInAnimation;
    public TranslateAnimation giftOutAnimation;

    public AutoTransition autoTransition;

    /**
     * Set by showUserInfo. A value above 0 adds the remark menu item and switches the main button
     * to private message. A value of 10 or more can reveal the couple buttons for male viewers.
     */
    public double closeNum = 0; //亲密度
    public UserBasesBean userBasesBean;

    public EditInfoViewModel editInfoViewModel;

    public UploadHeadDialogFragment uploadHeadDialog;

    /**
     * Holds -1 when the intent lacked the extra. It is string-concatenated into most presenter and
     * helper calls.
     */
    public long targetUserId;
    public String voiceSignUrl;
    public long voiceDuration;
    /**
     * Set true right after playback starts and false on completion or stop. The voice_signature_ll
     * click toggles on it.
     */
    public boolean isVoicePlaying = false;
    public GuardBidDialog guardBidDialog;//守护竞价对话框
    public GiftAndBackpackDialog giftAndBackpackDialog;//礼物对话框
    /**
     * Derived in showUserInfo by comparing the target's gender code with 1 for a male viewer or 2
     * otherwise.
     */
    public boolean isSameGender; //是否是同性
    public UserDetailResponse.Guardian guardian;
    public boolean isLovers;
    public LoveTaskDialog loveTaskDialog;
    /**
     * When true, the say-hi, message, voice-like, guard and couple actions, and goChat in the
     * guard bid dialog, all divert to presenter.showRemoveBlackListDialog instead of acting.
     */
    public boolean isBlackList;
    /**
     * Stays 0 unless the response carries party info. routeToVoiceRoom passes it on as it is.
     */
    public long partyId;

    public DetailPhotosAdapter photosAdapter;

    public UserDetailBannerIndicatorAdapter indicatorAdapter;
    public int voiceSignLikeFlag;
    public int signatureLikeCount;
    /**
     * A value of 0 means there is no further profile, and the next_page click then only shows a
     * toast. showTip sets it, and onError resets it to targetUserId.
     */
    public long nextUserId;
    public String roomId;   //直播的房间号
    /**
     * Profile completeness. In onClick, a female viewer below 40 is sent to the completion dialog,
     * while -1 skips that check.
     */
    public double dataDegree; //完善资料度
    public int listType;
    /**
     * Wraps messageHandler and is created in onCreate after initData has run. FriendHelper calls
     * receive weakHandler.get(), and onDestroy clears the reference.
     */
    public WeakReference<Handler> weakHandler;
    public ThreadUtils.ThreadTask<Object> fetchTask;

    public String headImgUrl;
    public String nickName;
    public String loversId; //组队的的ID
    public BaseBottomPopup moreMenuPopup;

    /**
     * showUserInfo forces this to 0 whenever the response has no video cost.
     */
    public int callSource;//来源，为1时直接发起视频通话
    public boolean hasRecentChat;
    /**
     * True only when the stored sp_user_today_time is not today. It gates the add-photo
     * placeholder in the banner.
     */
    public boolean needAlbumTip;
    /**
     * Sent once in onCreate with the target id narrowed to int.
     */
    public ArrayMap<String, Integer> trackParams = new ArrayMap<>();
    public List<PhotoInfo> photoInfoList = new ArrayList<>();

    public final void initData() {

        targetUserId = getIntent().getLongExtra(TARGET_USER_ID, -1);
        listType = getIntent().getIntExtra(LIST_TYPE, 0);
        callSource = getIntent().getIntExtra(CALL_SOURCE, 0);
        // Null unless the screen was started through launchWithBean.
        userBasesBean = (UserBasesBean) getIntent().getSerializableExtra(USER_BASES_BEAN);

        // Runs during onCreate, before weakHandler exists and before needAlbumTip is computed, so
        // this first render never shows the album placeholder.
        bindInitialBean();
    }

    public final void initView() {
        // A call source of 1 shows the tag from the start. showUserInfo may later drop callSource
        // to 0 without hiding the tag again.
        if (callSource == 1) {  //视频秒显
            binding.ivGratiaTag.setVisibility(View.VISIBLE);
        }
        // The label depends on the viewer's own gender. showUserInfo and hideProgress may replace
        // it with "私信", and onClick compares the button text against "私信" to pick its branch, so
        // the text doubles as state.
        binding.tvSayHi.setText(UserInfo.getInstance().isMan() ? "搭讪" : "心动");
        binding.userDetailInfoView.setHeartView(binding.ivHeart);
        binding.nestScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Within 250dp of the top, the bar background is white at an alpha of scrollY divided
            // by 350dp, and the icons are white. At 175dp the fraction is 0.5, and the largest
            // value reached in this branch is 250/350, about 0.71. Past 250dp the bar jumps to
            // opaque white with dark icons and shows the title.
            if (Math.abs(scrollY) <= AutoSizeUtils.dp2px(this, 250f)) {
                // ImmersionBar is re-initialised on every scroll callback so the status bar font
                // matches the bar colour.
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                binding.llTitle.setBackgroundColor(presenter.getAlphaColor(getResources().getColor(R.color.white), Math.abs(scrollY * 1.0f) / AutoSizeUtils.dp2px(App.getSdkContext(), 350f)));
                binding.ivBack.setImageResource(R.mipmap.zentetec_back_white);
                binding.ivMore.setImageResource(R.drawable.zentetec_ic_more_white);
                binding.tvTitle.setAlpha(0f);
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                binding.tvTitle.setText(nickName);
                binding.llTitle.setBackgroundColor(getResources().getColor(R.color.white));
                binding.ivBack.setImageResource(R.mipmap.zentetec_ic_back_dark);
                binding.ivMore.setImageResource(R.drawable.zentetec_ic_more_dark);
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setAlpha(1f);
                binding.ivBack.setImageAlpha(255);
                binding.ivMore.setImageAlpha(255);
            }
        });
        // onClick below has a case for each id listed here.
        int[] ids = new int[]{
                R.id.llSayHi,
                R.id.llDynamic,
                R.id.iv_back,
                R.id.iv_more,
                R.id.signature_like_tv,
                R.id.tv_copy,
                R.id.voice_signature_ll,
                R.id.next_page,
                R.id.tvMessage,
                R.id.goVoiceRoomBtn,
                R.id.tvFollow,
                R.id.guardLayout,
                R.id.goLiveRoomBtn,
                R.id.couple_rl,
                R.id.be_couple_iv
        };
        setClickListeners(ids);
    }

    /**
     * 根据滚动距离设置标题栏透明度
     */
    public final void updateTitleAlpha(int scrollY, float maxScroll) {
        // Alpha is the scroll fraction of maxScroll scaled to 0–255 and truncated by the cast. For
        // example, scrollY 100 with maxScroll 400 gives 63 for the background and 192 for the
        // icons, so the icons fade as the bar appears.
        int alpha = (int) (Math.abs(scrollY) / Math.abs(maxScroll) * 255.0F);
        binding.llTitle.getBackground().setAlpha(alpha);
        int iconAlpha = 255 - alpha;
        binding.ivBack.setImageAlpha(iconAlpha);
        binding.ivMore.setImageAlpha(iconAlpha);
    }

    /**
     * 显示礼物数量动画
     */
    public final void showGiftNumber(String userName, String avatar, boolean animatorPrompt, String title, String iconUrl, int count) {
        // The combo view is filled and shown first. It then slides in with giftInAnimation, which
        // must already be loaded.
        binding.giftNumberView.setGiftInfo(animatorPrompt, userName, avatar, title, iconUrl, count);
        binding.giftNumberView.setVisibility(View.VISIBLE);
        binding.giftNumberView.startAnimation(giftInAnimation);
        // The listener is attached again on every call. It hides the view only when the out
        // animation ends.
        giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.e("=================onAnimationEnd");
                binding.giftNumberView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A timer under the fixed key giftRemoveCall starts the out animation when it ends. The
        // key is checked because the callback receives it as a parameter.
        TimerDispatchHelper.getInstance().addTimer("giftRemoveCall", 3, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onExecution(String key, int remainTime) {

            }

            @Override
            public void onTimeEnd(String key) {
                if (key.equals("giftRemoveCall")) {
                    binding.giftNumberView.startAnimation(giftOutAnimation);
                }
            }
        });
    }

    /**
     * 显示申请成为Lover
     */
    public void showGuardApplyDialog() {
        // The target id goes in as a string and the current isLovers value as the dialog's lover
        // flag.
        GuardApplyDialog guardApplyDialog = new GuardApplyDialog(this);
        guardApplyDialog.setTargetUserId(targetUserId + "");
        guardApplyDialog.setLover(isLovers);
        // The dialog result is handed to onLoverBound, which records the lovers id, sets isLovers
        // and reloads the page.
        guardApplyDialog.setCallback((code, msg, loversId) -> {
            onLoverBound(code, msg, loversId);

        });
        XPopup.Builder builder = new XPopup.Builder(this).mMlM1(Color.BLACK);
        builder.asCustom(guardApplyDialog).show();
    }


    /**
     * 显示give gift
     */
    public final void showGiftDialog() {
        // A new dialog is built on every call. Its three tabs are identified by the simple class
        // names of their fragments.
        giftAndBackpackDialog = new GiftAndBackpackDialog(this);
        giftAndBackpackDialog.addTab(GiftFragment.class.getSimpleName(), "礼物");
        giftAndBackpackDialog.addTab(VipKnapsackFragment.class.getSimpleName(), "特权");
        giftAndBackpackDialog.addTab(BackpackFragment.class.getSimpleName(), "背包");
        giftAndBackpackDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftListBean model, int backpackId) {

            }

            @Override
            public void onGiftSent(GiftListBean model, int count) {
                // The check is on total diamonds, price × count. For example, a 520-diamond gift
                // sent 10 times reaches 5200, shows the spending reminder, and hideTipAfterDelay
                // hides it again after 30 seconds.
                if (model.getDiamond() * count >= 5200) {
                    binding.tipPage.llTip.setVisibility(View.VISIBLE);
                    SpannableStringBuilder ssb = ColorTextUtils.setSignalSpanClick("您当前有赠送大额礼物，官方提醒您理性消费，谨慎交友", R.color.read_dot_bg, null, "理性消费", "谨慎交友");
                    binding.tipPage.tvTip.setText(ssb);
                    hideTipAfterDelay();
                }

                // Only multi-count sends play the combo banner. It is labelled with the viewer's
                // own avatar.
                if (count > 1) {
                    //连发
                    showGiftNumber("你", UserInfo.getInstance().getAvatar(), true, model.getTitle(), model.getStaticImgUrl(), count);
                }
            }

            @Override
            public void onBackpackGiftSent(GiftListBean model, int backpackId) {

            }
        });
        // The gift dialog receives the one-to-one ChatInfo for this target, plus the SVGA player
        // and animation view it plays effects in.
        giftAndBackpackDialog.setChatInfo(buildChatInfo());
        giftAndBackpackDialog.setSvgaPlayer(binding.svgaPlayer);
        giftAndBackpackDialog.setAnimView(binding.animView);
        if (giftAndBackpackDialog == null) return;
        giftAndBackpackDialog.show(getSupportFragmentManager(), "gift");
    }


    /**
     * 守护竞价
     */
    public final void showGuardBid() {
        // Returns early while a bid dialog is already showing, or when showUserInfo has not yet
        // supplied guardian data.
        if (guardBidDialog!=null&& guardBidDialog.isShow()) return;
        if(guardian == null) return;
        guardBidDialog = new GuardBidDialog(this);
        guardBidDialog.setGuardHeadUrl(headImgUrl);
        guardBidDialog.setData(guardian);
        guardBidDialog.setCallback(new GuardBidDialog.Callback() {
            @Override
            public void onGuard() {
                // guardian is checked again because the callback runs later, after showUserInfo or
                // onGuardianUpdated may have replaced the field.
                if (guardian != null)
                    presenter.bidGuard(NewUserDetailActivity.this, targetUserId + "", guardian.getDiamond());
            }

            @Override
            public void goChat() {
                // Uses the same entry check and block handling as the tvMessage click before
                // opening the chat.
                if(!CommonUtils2.checkCanEnter(NewUserDetailActivity.this)){
                    return ;
                }
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(NewUserDetailActivity.this, targetUserId);
                    return;
                }
                PointReporter.INSTANCE.recordSimpleResult("profile_msg_click");
                ChatActivity.start(NewUserDetailActivity.this, 1, targetUserId + "", nickName);
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this).mMlM1(Color.BLACK);
        builder.asCustom(guardBidDialog).show();
    }

    /**
     * 备注修改结果
     */
    @Override
    public void sendMessage(String content, String json) {
        // Used here as the remark-change result. Empty content means the remark was cleared, so
        // the nickname from the json goes back into the profile view and is posted as sticky
        // MessageEvent 31. EventBus also delivers that event to this activity's onMessageEvent,
        // which reloads the page. Non-empty content goes to FriendHelper.checkFriend, whose answer
        // arrives on messageHandler.
        if (content.trim().isEmpty()) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("nickName")) {
                    String nickName = object.get("nickName").toString();
                    binding.userDetailInfoView.setUserName(nickName);
                    EventBus.getDefault().postSticky(new MessageEvent(31, nickName));
                    ToastUtil.toastShortMessage("已取消备注");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            FriendHelper.checkFriend(targetUserId + "", content, weakHandler.get());
        }
    }

    @Override
    public void showToast(String url) {
        // Hides the loading indicator that onActivityResult shows before the head upload. A
        // non-empty url is then saved as headImgUrl through editInfoViewModel, while an empty one
        // only hides the loading.
        hideLoading();
        if (!TextUtils.isEmpty(url)) {
            ArrayMap map = new ArrayMap<>();
            map.put("headImgUrl", url);
            editInfoViewModel.saveUserInfo(map);
        }
    }

    /**
     * Holds -1 until the first showUserInfo. onClick sends a female viewer to the charge dialog
     * only when this is exactly 0.
     */
    public int beckoningNum = -1;
    /**
     * 成功获取到用户信息
     */
    @Override
    public void showUserInfo(UserDetailResponse responseBean, boolean isAutoPlay) {
        beckoningNum= responseBean.getBeckoningNum();
        // A positive count shows as "x" plus the number, so 3 shows "x3". Zero or less hides the
        // badge.
        if(beckoningNum>0){
            binding.tvRemainTimes.setText("x"+beckoningNum);
            binding.tvRemainTimes.setVisibility(View.VISIBLE);
        }else{
            binding.tvRemainTimes.setVisibility(View.GONE);
        }
        if (responseBean.getUserInfo()!=null){
            // The profile-shown analytics event fires only when the response includes userInfo.
            ChannelChecker.getInstance().sendEventWithExtras(this, YouMengtEventProvider.OTHER_PROFILE_PAGE,
                    UserInfo.getInstance().getUserId(), responseBean.getUserInfo().getUserId(),"show","success");
        }
        // Without party info, partyId and roomId keep their previous values.
        if (responseBean.getPartyInfo() != null) {
            partyId = responseBean.getPartyInfo().getPartyId();
            roomId = responseBean.getPartyInfo().getRoomId(); //在直播间的roomId
        }
        int targetGender = responseBean.getUserBaseInfo().getGender();
        int myGender = UserInfo.getInstance().isMan() ? 1 : 2;
        isBlackList = responseBean.isBlackList();
        loversId = responseBean.getLoversId();
        // closeNum has to be set first because showBottomMenu reads it to decide on the remark
        // item.
        closeNum = responseBean.getCloseNum(); // before the menu: its remark item depends on it
        // The menu is rebuilt on every render, so its block or unblock item follows the latest
        // isBlackList.
        showBottomMenu(isBlackList);
        nickName = responseBean.getUserBaseInfo().getNickName();
        headImgUrl = responseBean.getUserBaseInfo().getHeadImgUrl();
        guardian = responseBean.getGuardian();
        dataDegree = responseBean.getDataDegree();
        isSameGender = targetGender == myGender;
        isLovers = responseBean.isLovers();
        // The guard row shows only for an opposite-gender target that has guardian data and is not
        // blocked. In every other case it is hidden.
        if (!isSameGender && guardian != null&&!isBlackList) {
            binding.userDetailInfoView.setGuardLayoutVisible(View.VISIBLE);
            binding.userDetailInfoView.setGuardLayout(guardian);
        }else {
            binding.userDetailInfoView.setGuardLayoutVisible(View.GONE);
        }

        // init receives the fragment manager before setData fills the view with the response.
        binding.userDetailInfoView.init(getSupportFragmentManager(), responseBean);
        binding.userDetailInfoView.setData(responseBean);

        // The banned-record dialog appears only on a render whose isAutoPlay is false and whose
        // bannedPop is 1.
        if (responseBean.getBannedRecord()!=null && responseBean.getBannedPop()==1 && !isAutoPlay) {
            presenter.showBannedRecordDialog(this, responseBean.getBannedRecord(), responseBean.isMyLike());
        }

        if (responseBean.getUserInfo() != null) {
            // The star tip is keyed by the target's user id, so its "already shown" flag is
            // tracked separately for each profile.
            showStarTip(responseBean.getGuide(), responseBean.getUserInfo().getUserId() + "");
        }

        // A missing video cost drops callSource to 0 for the rest of this page's life, so the
        // video branches here and in onClick are skipped even after a launch with source 1.
        if(TextUtils.isEmpty(responseBean.getOfferVideoCost())){
            callSource = 0;
        }
        if (callSource==1) {
            binding.tvMessage.setVisibility(View.VISIBLE);
            // The video cost string is placed into the button label. It replaces the greeting
            // text, so later "私信" comparisons in onClick fail while this label is shown.
            binding.tvSayHi.setText(String.format("接通后%s钻/分钟",responseBean.getOfferVideoCost()));
            binding.ivHeart.setImageResource(R.mipmap.zentetec_ic_video_call);
        } else {
            // Existing intimacy or an earlier greeting switches the main button into
            // private-message mode and hides the extra message button, the remaining-count badge
            // and the gratia tag.
            if (closeNum > 0 || responseBean.isSayHello()) {
                binding.tvMessage.setVisibility(View.GONE);
                binding.tvSayHi.setText("私信");
                binding.llSayHi.setSelected(true);
                binding.tvRemainTimes.setVisibility(View.GONE);
                binding.ivHeart.setImageResource(R.mipmap.zentetec_ic_user_detail_msg);
                binding.ivGratiaTag.setVisibility(View.GONE);
            }
        }

        // isAutoPlay is handed on as setupPhotoBanner's second parameter, which every banner item
        // except the album placeholder receives.
        setupPhotoBanner(responseBean, isAutoPlay);
        // updateCoupleButtons reads isSameGender, closeNum and isLovers, all of which are assigned
        // above, so this call has to stay after them.
        updateCoupleButtons();
        binding.tvTitle.setText(nickName);
        // These two fields feed the optimistic like toggle in onClick.
        voiceSignLikeFlag = responseBean.getUserVoiceSignLikeFlag();
        signatureLikeCount = responseBean.getUserBaseInfo().getVoiceSignLikeCnt();

        // A flag of 1 shows the liked icon. Any other value shows the normal one.
        if (responseBean.getUserVoiceSignLikeFlag() == 1) {
            binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_en, 0, 0, 0);
        } else {
            binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_nor, 0, 0, 0);
        }

        binding.signatureLikeTv.setText(responseBean.getUserBaseInfo().getVoiceSignLikeCnt() + "");

        if (responseBean.isIsMyLike()) {
            binding.tvFollow.setSelected(true);
            binding.tvFollow.setText("已关注");
        } else {
            binding.tvFollow.setSelected(false);
            binding.tvFollow.setText("关注");
        }

        // The voice row shows only when the status is "1" and the duration is above 4. A duration
        // of 4 hides it and 5 shows it.
        if (responseBean.getUserBaseInfo().getVoiceSignStatus() != null && responseBean.getUserBaseInfo().getVoiceDuration() > 4 && responseBean.getUserBaseInfo().getVoiceSignStatus().equals("1")) {
            binding.voiceSignatureLl.setVisibility(View.VISIBLE);
            voiceSignUrl = responseBean.getUserBaseInfo().getVoiceSignUrl();
            voiceDuration = responseBean.getUserBaseInfo().getVoiceDuration();
            // Autoplay needs the sp_auto_play_signature preference to be false, no live screen
            // showing, and a render whose isAutoPlay is false. refreshVoiceRunnable then runs 200
            // ms later on messageHandler.
            if (!SPUtils.getInstance().getBoolean("sp_auto_play_signature") && !LiveConstants.isShowing) {
                if (!isAutoPlay) {
                    weakHandler.get().postDelayed(refreshVoiceRunnable, 200);
                }
                binding.voiceSignatureLl.setVisibility(View.VISIBLE);
            }
        } else {
            binding.voiceSignatureLl.setVisibility(View.GONE);
        }
    }

    public String[] tabTitles = {"个人信息"};
    public List<Fragment> fragmentList = new ArrayList<>();

    public final void setupPhotoBanner(UserDetailResponse responseBean, boolean isMyLike) {

        // Two lists are built side by side. photoList drives both the banner and the indicator,
        // while albumPhotoUrlList feeds the full-screen viewer and holds only the head image and
        // album URLs, so banner positions are shifted before they reach the viewer.
        List<PhotoInfo> photoList = new ArrayList<>();
        List<String> albumPhotoUrlList=new ArrayList<>();

        UserCoverVideo userCoverVideo = responseBean.getUserBaseInfo().getUserCoverVideo();
        // A cover video, when present, takes banner position 0 and puts the head image at position
        // 1.
        if (userCoverVideo != null) {
            PhotoInfo photoInfo = new PhotoInfo(userCoverVideo.getVideoUrl(),userCoverVideo.getCoverUrl(),isMyLike);
            photoList.add(photoInfo);
        }
        photoList.add(new PhotoInfo(responseBean.getUserBaseInfo().getHeadImgUrl(), isMyLike));
        albumPhotoUrlList.add(responseBean.getUserBaseInfo().getHeadImgUrl());

        //如果相册小于3张，则加一个添加图片的item
        final boolean albumTipShown = responseBean.getMyAlbumCnt() < 3 && needAlbumTip;
        if (albumTipShown) {
            PhotoInfo photoInfo = new PhotoInfo("https://cdn.example/userHeadImg/xiangcetianjia.png",false);
            photoInfo.setUserId(UserInfo.getInstance().getUserId());
            photoList.add(photoInfo);
        }

        // Album entries follow the head image, or the placeholder when it is shown, in response
        // order.
        if (responseBean.getAlbumList() != null) {
            for (ResourceBean resourceBean : responseBean.getAlbumList()) {
                photoList.add(new PhotoInfo(resourceBean.getResourceUrl(), isMyLike));
                albumPhotoUrlList.add(resourceBean.getResourceUrl());
            }
        }

        // Fresh adapters are created on every render, replacing whatever an earlier showUserInfo
        // set up.
        indicatorAdapter = new UserDetailBannerIndicatorAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.indicatorRcv.setLayoutManager(linearLayoutManager);
        binding.indicatorRcv.setAdapter(indicatorAdapter);
        // The indicator is hidden when the album list is null or empty, even though the banner
        // still holds the head image and possibly a video.
        if ((responseBean.getAlbumList() == null || responseBean.getAlbumList().isEmpty())) {
            binding.indicatorRcv.setVisibility(View.GONE);
        }

        indicatorAdapter.setList(photoList);
        // The indicator and banner share the same photoList, so their positions line up
        // one-to-one.
        photosAdapter = new DetailPhotosAdapter(photoList);
        binding.userPhotosBanner.setAdapter(photosAdapter, false);
        binding.userPhotosBanner.setPageTransformer(new AlphaPageTransformer());
        binding.userPhotosBanner.getViewPager2().setOffscreenPageLimit(6);
        // With a cover video at position 0, auto-loop is off. Without one, the banner loops.
        if (userCoverVideo != null) {
            binding.userPhotosBanner.isAutoLoop(false);
        } else {
            binding.userPhotosBanner.isAutoLoop(true);

        }
        binding.userPhotosBanner.addBannerLifecycleObserver(this);
        binding.userPhotosBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Landing on the placeholder stores the current time as sp_user_today_time, so
                // onCreate leaves needAlbumTip false for the rest of that day. It also stops
                // looping and does not move the indicator.
                if (photosAdapter!=null&&photosAdapter.getData(position).getUserId().equals(UserInfo.getInstance().getUserId())){//添加相册的占位图，停止自动轮播
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_user_today_time",System.currentTimeMillis());
                    binding.userPhotosBanner.stop();
                    binding.userPhotosBanner.isAutoLoop(false);
                } else {
                    // Other pages keep the indicator, its scroll and the photo adapter's playing
                    // position in step with the banner.
                    indicatorAdapter.setPosition(position);
                    binding.indicatorRcv.scrollToPosition(position);
                    if (photosAdapter != null) {
                        photosAdapter.setPosition(position);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An indicator tap jumps the banner to the same index. This works because both adapters
        // hold the same list.
        indicatorAdapter.setOnItemClickListener(this::onBannerItemClick);
        binding.indicatorRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.userPhotosBanner.setOnBannerListener((data, position, itemView) -> {
            // Banner positions are mapped to viewer indices. The placeholder sits at 1 without a
            // video or 2 with one, so later positions drop by one. Take video, head, placeholder,
            // album A: tapping A at 3 gives 2, and onPhotoClick subtracts one more for the video,
            // reaching index 1 of [head, A].
            int tipIndex = userCoverVideo != null ? 2 : 1;
            onPhotoClick(albumPhotoUrlList,userCoverVideo,data,albumTipShown && position > tipIndex ? position - 1 : position, itemView);
        });

    }

    /**
     * Smoothly scrolls the banner to the tapped indicator position.
     */
    private void onBannerItemClick(BaseQuickAdapter adapter, View view, int position) {
        binding.userPhotosBanner.setCurrentItem(position, true);
    }

    public boolean needsReload = true;

    /**
     * A tap on the placeholder, recognised by the viewer's user id, opens the viewer's own album
     * editor. Any other tap opens the image viewer over the URL list, unless that list is empty.
     */
    private void onPhotoClick(List list, UserCoverVideo userCoverVideo, Object data, int position, View itemView) {

        if (((PhotoInfo) data).getUserId().equals(UserInfo.getInstance().getUserId())) {
            startActivity(MyPhotoAlbumActivity.newIntent(this));
        } else {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            MyImageViewerPopupView lookIconPopup = new CustomImageViewerPopup(this);
            lookIconPopup.setImageList(list);
            // The viewer list holds no video entry, so with a cover video the index moves down one
            // more. Head image at banner position 1 becomes viewer index 0.
            lookIconPopup.setSrcView(itemView.findViewById(R.id.image),userCoverVideo!=null?position-1:position);
            lookIconPopup.setImageLoader(new ImageLoader());
            lookIconPopup.setShowSaveButton(false);
            lookIconPopup.setShowIndicator(false);
            new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(lookIconPopup).show();
        }
    }

    /**
     * 底部菜单
     */
    public List<String> menuItems = new ArrayList<>();

    /**
     * Rebuilds the items and a new popup on every call. onMenuItemClick matches items by their
     * text, so labels here and there must stay identical. For example, closeNum 3 and not blocked
     * gives [修改备注, 拉黑, 举报].
     */
    public final void showBottomMenu(boolean isMyBlack) {
        menuItems.clear();
        // 如果亲密度大于0，则可修改备注
        if (closeNum > 0) {
            menuItems.add("修改备注");
        }
        if (isMyBlack) {
            menuItems.add("取消拉黑");
        } else {
            menuItems.add("拉黑");
        }
        menuItems.add("举报");

        moreMenuPopup = new BaseBottomPopup(this);
        moreMenuPopup.setList(menuItems);
        moreMenuPopup.setClickPosition(-1);
        moreMenuPopup.setBottomPopupItemClickListener(position -> {
            onMenuItemClick(position);

        });
    }

    /**
     * Dispatches by label rather than by index, because the list's length changes with closeNum
     * and the block state.
     */
    private void onMenuItemClick(int position) {
        if (menuItems.get(position).equals("修改备注")) {
            // The remark dialog starts from the name currently shown in the profile view.
            showRemarkDialog(binding.userDetailInfoView.getUserName());
        } else if (menuItems.get(position).equals("举报")) {
            // Reporting requires real-name verification and no restriction. Each failed check
            // shows its own dialog and stops.
            if (!CommonUtils2.isRealNameVerified()) {
                showRealNameDialog();
                return;
            }
            if (CommonUtils2.isRestricted()) {
                showRestrictedDialog();
                return;
            }
            Intent intent = ReportActivity.createIntent(this, targetUserId + "", ReportActivity.REPORT_TYPE_1, "", ReportActivity.SOURCE_OPTION_2);
            startActivity(intent);
        } else if (menuItems.get(position).equals("拉黑")) {
            // Blocking has the same two gates as reporting. Unblocking below has neither.
            if (!CommonUtils2.isRealNameVerified()) {
                showRealNameDialog();
                return;
            }
            if (CommonUtils2.isRestricted()) {
                showRestrictedDialog();
                return;
            }
            BaseXpopup baseXpopup = new BaseXpopup(this);
            baseXpopup.setContent("拉黑后对方将无法给你发消息\n是否确认拉黑？");
            baseXpopup.setTitle("");
            baseXpopup.setCancelText("取消");
            baseXpopup.setConfirmText("确认");
            baseXpopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
                @Override
                public void onConfirm() {
                    // The block request goes to the presenter. Its success callback,
                    // onAddBlacklistSuccess, sets isBlackList and rebuilds the menu.
                    presenter.addBlacklist(NewUserDetailActivity.this,targetUserId);
                }

                @Override
                public void cancel() {

                }
            });
            new XPopup.Builder(this)
                    .mMlM1(Color.BLACK)
                    .asCustom(baseXpopup)
                    .show();
        } else if (menuItems.get(position).equals("取消拉黑")) {
            BaseXpopup baseXpopup = new BaseXpopup(this);
            baseXpopup.setContent("对方已被你拉黑，无法给你发消息\n是否确认取消拉黑");
            baseXpopup.setTitle("");
            baseXpopup.setCancelText("取消");
            baseXpopup.setConfirmText("确认");
            baseXpopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
                @Override
                public void onConfirm() {
                    // The unblock request goes to the presenter. setOnlineState(true) is the view
                    // callback that clears isBlackList and rebuilds the menu.
                    presenter.deleteBlacklist(NewUserDetailActivity.this,targetUserId);
                }

                @Override
                public void cancel() {

                }
            });
            new XPopup.Builder(this)
                    .mMlM1(Color.BLACK)
                    .mmMllM(false)
                    .m1mlM1(false)
                    .asCustom(baseXpopup)
                    .show();
        }
    }

    /**
     * 修改备注
     */
    public void showRemarkDialog(String oldName) {

        RemarkNameDialog remarkNameDialog = new RemarkNameDialog(this);
        // oldName is the comparison base in onConfirm, so unchanged input sends nothing.
        remarkNameDialog.setOldName(oldName);
        remarkNameDialog.setCallback(new RemarkNameDialog.RemarkNameCallback() {
            @Override
            public void onConfirm(String name) {
                String trimmedName = name.trim();
                // The trimmed input is compared with the old name, so whitespace-only edits are
                // ignored. An empty result clears the remark through FriendHelper. Otherwise the
                // trimmed name goes to the presenter.
                if (oldName.equals(trimmedName)) {
                    return;
                }
                if (trimmedName.isEmpty()) {
                    // An empty remark still starts with checkFriend. On IS_FRIEND, messageHandler
                    // deletes the friend relation and then clears the server remark. On NOT_FRIEND
                    // with empty text, nothing further happens.
                    FriendHelper.checkFriend(targetUserId + "", trimmedName, weakHandler.get());
                } else {
                    presenter.setRemark(NewUserDetailActivity.this, targetUserId + "", trimmedName);
                }
            }
        });
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .Mmmm(true)
                .asCustom(remarkNameDialog).show();

    }

    /**
     * 下一个用户ID
     */
    @Override
    public void showTip(String result) {
        // Carries the next-user lookup result. Only a string longer than 2 characters is parsed,
        // so "{}" or an empty string leaves nextUserId unchanged. A missing key yields 0, which
        // the next_page click treats as no more users.
        if (!StringUtils.isEmpty(result) && result.length() > 2) {
            nextUserId = JsonUtils.getLong(result, "nextUserId", 0);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Only code 1001 shows the message and closes the page. Other codes are ignored.
        if (code == 1001) {
            ToastUtil.toastShortMessage(msg);
            finish();
        }
    }

    @Override
    public void onError(String text) {
        ToastUtil.toastShortMessage(text);
        // Resetting nextUserId to the current id makes the next button reopen this same profile
        // instead of showing the end-of-list toast.
        nextUserId = targetUserId;
    }

    public ChatInfo buildChatInfo() {
        // Type 1 with the target id, the same type value passed to ChatActivity.start in this
        // class. The chat name is left empty.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(targetUserId + "");
        chatInfo.setChatName("");
        return chatInfo;
    }

    public final void loadGiftAnimations() {
        // Both resources are cast to TranslateAnimation, so each must define a translate animation
        // or the cast throws ClassCastException.
        giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        giftOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);
    }

    /**
     * 新手指引
     */
    public final void showBeginnerGuide() {
        // Shows once per install, only for non-male viewers. The flag is saved before the guide is
        // shown.
        if (!SPUtils.getInstance().getBoolean("sp_is_show_user_detail_beginner_guide") && !UserInfo.getInstance().isMan()) {
            SPUtils.getInstance().put("sp_is_show_user_detail_beginner_guide", true);
            // Runs in onCreate after the first render, so the anchor is the extra message button
            // when bindInitialBean made it visible, and the say-hi button otherwise.
            if (binding.tvMessage.getVisibility() == View.VISIBLE) {
                GuideHelper.getInstance().showGuideWithNext(this, binding.tvMessage, R.mipmap.zentetec_ic_beginner_guide3, "toChat");
            } else {
                GuideHelper.getInstance().showGuideWithNext(this, binding.llSayHi, R.mipmap.zentetec_ic_beginner_guide3, "toChat");
            }
        }
    }

    @Override
    public void showProgress() {
        // Acts as the unfollow result. It re-enables the follow button that onClick disabled,
        // restores the "关注" state and posts event 54 with the target id and like=false.
        binding.tvFollow.setClickable(true);
        binding.tvFollow.setText("关注");
        binding.tvFollow.setSelected(false);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", targetUserId + "");
        map.put("like", false);
        EventBus.getDefault().post(new MessageEvent(54, map));

    }

    @Override
    public void dismissDialog() {
        // Acts as the follow result. It re-enables the button, shows the followed state and posts
        // event 54 with like=true.
        binding.tvFollow.setClickable(true);
        binding.tvFollow.setText("已关注");
        binding.tvFollow.setSelected(true);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", targetUserId + "");
        map.put("like", true);
        EventBus.getDefault().post(new MessageEvent(54, map));
    }

    @Override
    public void setOnlineState(boolean isOnline) {
        // A true value clears isBlackList and rebuilds the menu so it offers blocking again. The
        // follow button is re-enabled either way.
        if(isOnline){
            isBlackList = false;
            showBottomMenu(false);
        }
        binding.tvFollow.setClickable(true);
    }

    @Override
    public void onAddBlacklistSuccess() {
        // Blocking succeeded, so the flag and menu flip and the next tap on most actions goes to
        // the unblock dialog.
        ToastUtil.toastShortMessage("已拉黑");
        isBlackList = true;
        showBottomMenu(true);
    }

    @Override
    public void onGuardianUpdated(UserDetailResponse responseBean) {
        // Only the guardian and the guard layout are refreshed. The rest of the page keeps its
        // state.
        guardian = responseBean.getGuardian();
        binding.userDetailInfoView.setGuardLayout(guardian);
    }

    public final void bindInitialBean() {
        // Renders the launch bean synchronously with isAutoPlay true. This keeps showUserInfo from
        // using weakHandler, which is still null at this point of onCreate, and skips the banned
        // dialog.
        if (userBasesBean != null) {
            showUserInfo(new UserDetailResponse(userBasesBean), true);
        }
    }

    /**
     * 显示动态状态
     */
    @Override
    public void showDynamicStatus(CheckDynamicResponse response) {
        // The dynamic check result is passed straight to the profile view.
        binding.userDetailInfoView.setAdapterData(response);
    }

    @Override
    public void hideProgress() {
        // Switches the bottom bar to private-message mode. The "私信" label makes the next llSayHi
        // tap open the chat directly.
        binding.userDetailInfoView.switchToChatMode();
        binding.tvMessage.setVisibility(View.GONE);
        binding.tvSayHi.setText("私信");
        binding.tvRemainTimes.setVisibility(View.GONE);
        binding.llSayHi.setSelected(true);
        binding.ivHeart.setImageResource(R.mipmap.zentetec_ic_user_detail_msg);
        // The layout change on the say-hi area is wrapped in a 500 ms AutoTransition.
        animateLayout(binding.llSayHi);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the network data always
        // replaces the preloaded bean.
        loadUserData(true);

        // Resumes banner media playback. onPause stops the audio player, and releases the photo
        // player only when the page is finishing.
        if (photosAdapter != null) {
            photosAdapter.resumePlay();
        }

        // Brings the user back to a call screen when a call is active with neither the small
        // window nor the floating service running, or when a call is waiting to be answered.
        // callType 1 opens video and 0 opens audio. Any other type opens nothing.
        if ((!CallConfig.isSmallCalling && !ServiceUtils.isServiceRunning(FloatVideoWindowService.class) && CallConfig.isCalling) || CallConfig.isToAnswer) {
            if (CallConfig.callType == 1) {
                Intent intent = new Intent(this, TCVideoCallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (CallConfig.callType == 0) {
                Intent intent = new Intent(this, TCAudioCallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onPause() {
        // Stops any voice-signature audio before the pause completes.
        AudioPlayer.getInstance().stopPlay();
        super.onPause();
        // Only when the page is finishing are the star-tip timers cancelled and the player
        // released. A plain pause keeps them.
        if (isFinishing() && photosAdapter != null) {
            TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("starTip");
            TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("startTipSvga");
            photosAdapter.releasePlayer();
        }
    }


    public final void showStarTip(int showSTar, String key) {
        // Skips when the per-user tips store already holds this key or the guide flag is 1.
        // onCreate clears that store for male viewers whenever its sp_day_time differs from
        // today's date.
        if (SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_tips").getBoolean(key) || showSTar == 1)
            return;
        // When the timer keyed starTip ends, presenter.showTipSvga plays the tip over tipSvga for
        // this key.
        TimerDispatchHelper.getInstance().addTimer("starTip", 5, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onExecution(String timerKey, int remainTime) {

            }

            @Override
            public void onTimeEnd(String timerKey) {
                if (timerKey.equals("starTip")) {
                    presenter.showTipSvga(key, binding.tipSvga);
                }
            }
        });
    }

    public final void hideTipAfterDelay() {
        // The background step returns null, and the task exists only so onSuccess hides the tip
        // after 30 seconds. Each call replaces fetchTask, so onDestroy's cancel reaches only the
        // latest task.
        fetchTask = new ThreadUtils.ThreadTask<Object>() {

            @Override
            public Object doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                binding.tipPage.llTip.setVisibility(View.GONE);
            }
        };
        ThreadUtils.executeWithDelay(fetchTask, 30, TimeUnit.SECONDS);
    }

    public final void loadUserData(boolean isAutoPlay) {
        // Three independent presenter requests: the detail goes to showUserInfo, the next user to
        // showTip or onError, and the dynamic check to showDynamicStatus.
        presenter.loadUserDetail(this, targetUserId, isAutoPlay);
        presenter.loadNextUser(this, targetUserId, isAutoPlay, listType);
        presenter.checkDynamic(this, targetUserId + "");
    }

    public void updateCoupleButtons() {
        // Same-gender pairs hide both buttons. Otherwise a male viewer with closeNum of 10 or more
        // gets the apply button when not lovers and the couple entry when lovers. Every other
        // case, such as closeNum 9.5, leaves both visibilities as they were.
        if (isSameGender) {
            binding.userDetailInfoView.setBeCoupleIvVisible(View.GONE);
            binding.userDetailInfoView.setCoupleRlVisible(View.GONE);
        } else {
            if (closeNum >= 10 && !isLovers && UserInfo.getInstance().isMan()) {
                binding.userDetailInfoView.setBeCoupleIvVisible(View.VISIBLE);
                binding.userDetailInfoView.setCoupleRlVisible(View.GONE);
            } else if (closeNum >= 10 && isLovers && UserInfo.getInstance().isMan()) {
                binding.userDetailInfoView.setBeCoupleIvVisible(View.GONE);
                binding.userDetailInfoView.setCoupleRlVisible(View.VISIBLE);
            }


        }
    }

    public final void animateLayout(ViewGroup sceneRoot) {
        // A new 500 ms AutoTransition animates the next layout changes under sceneRoot.
        autoTransition = new AutoTransition();
        autoTransition.setDuration(500);
        TransitionManager.beginDelayedTransition(sceneRoot, autoTransition);
    }

    /**
     * Reads voiceSignUrl and voiceDuration when it runs, so showUserInfo sets them before posting
     * this with its 200 ms delay.
     */
    public Runnable refreshVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            playVoiceSignature(voiceSignUrl, voiceDuration);
        }
    };

    /**
     * Runs on the main looper and receives FriendHelper results. The remark chain goes from
     * checkFriend to IS_FRIEND or NOT_FRIEND, then to modify, delete or add, then to a success or
     * error case.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull @NonNull2 Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every error case expects a String in msg.obj and only toasts it.
                case FriendHelper.CHECK_ERROR:
                case FriendHelper.ADD_ERROR:
                case FriendHelper.MODIFY_REMARK_ERROR:
                case FriendHelper.DELETE_ERROR:
                    String msgInfo = (String) msg.obj;
                    ToastUtil.toastShortMessage(msgInfo);
                    break;
                case FriendHelper.ADD_SUCCESS:
                case FriendHelper.MODIFY_REMARK_SUCCESS:
                    // The new remark arrives as msg.obj. It updates the shown name and posts
                    // sticky event 31, which also makes this activity reload.
                    String nickName = ((String) msg.obj);
                    binding.userDetailInfoView.setUserName(nickName);
                    EventBus.getDefault().postSticky(new MessageEvent(31, nickName));
                    ToastUtil.toastShortMessage("备注成功");
                    break;
                case FriendHelper.DELETE_SUCCESS:
                    // Once the friend relation is deleted, the server-side remark is cleared with
                    // an empty string.
                    presenter.setRemark(NewUserDetailActivity.this, targetUserId + "", "");
                    break;
                case FriendHelper.IS_FRIEND:
                    // For an existing friend, a non-blank remark is modified and a blank one
                    // deletes the friend relation. Both pass this handler so the result comes back
                    // here.
                    String remark = (String) msg.obj;
                    if (!remark.trim().isEmpty()) {
                        FriendHelper.modifyRemark(targetUserId + "", remark, this);
                    } else {
                        FriendHelper.deleteFriend(targetUserId + "", this);
                    }
                    break;
                case FriendHelper.NOT_FRIEND:
                    // A non-friend with a non-blank remark is added as a friend together with the
                    // remark. A blank remark ends the chain silently.
                    String newRemark = (String) msg.obj;
                    if (!newRemark.trim().isEmpty()) {
                        FriendHelper.addFriend(targetUserId + "", newRemark, this);
                    }
                    break;
            }
        }
    };

    /**
     * Lint flags switches on resource ids, which are not final constants in library modules. The
     * warning is suppressed here.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSayHi:
                // The view is tracked before any gate, so even taps that are blocked below are
                // recorded.
                AntiCheatHelper.trackView(binding.llSayHi, AntiCheatHelper.userChatLabel);

                if (!CommonUtils2.checkCanEnter(this)) {
                    return;
                }

                // A female viewer with exactly 0 remaining greetings toward an opposite-gender
                // target gets the charge dialog, unless the button already reads "私信". The initial
                // -1 does not trigger it.
                if (beckoningNum == 0 && !UserInfo.getInstance().isMan() && !isSameGender && !"私信".equals(binding.tvSayHi.getText().toString())) {
                    DialogHelper.getInstance().showChargeAccostDialog(this);
                    return;
                }
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(NewUserDetailActivity.this, targetUserId);
                    return;
                }

                // With callSource still 1, the button starts a video call and skips chat and
                // greeting.
                if (callSource==1){
                    TRTCCallHelper.getInstance().startCallDefault(NewUserDetailActivity.this, targetUserId + "", 1, false,TRTCCallHelper.SOURCE_SPECIAL_INSIDE);
                    return;
                }

                // The label text decides between opening the chat and sending a greeting.
                if ("私信".equals(binding.tvSayHi.getText().toString())) {
                    PointReporter.INSTANCE.recordSimpleResult("profile_msg_click");
                    ChatActivity.start(NewUserDetailActivity.this, 1, targetUserId + "", nickName);
                    return;
                }

                // A female viewer with completeness below 40 must complete her profile first. For
                // example, 35 is blocked, 40 passes and -1 is exempt.
                if (!UserInfo.getInstance().isMan() && dataDegree < 40 && dataDegree != -1) {
                    DialogHelper.getInstance().showCompleteProfileDialog(NewUserDetailActivity.this);
                    return;
                }
                // The greeting request goes to the presenter. hideProgress later switches the bar
                // to private-message mode.
                presenter.sayHello(this, NewUserDetailActivity.this, targetUserId + "");
                ChannelChecker.getInstance().sendEvent(this, YouMengtEventProvider.OTHER_PROFILE_PAGE,
                        UserInfo.getInstance().getUserId(), targetUserId + "", "send_heartbeat");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_page:
                /**
                 * 没有设置头像的时候 引导设置头像
                 */
                Map<String, Integer> trackParams3 = new ArrayMap<>();
                trackParams3.put("toUserId", (int) nextUserId);
                PointReporter.INSTANCE.recordEventDetail("profile_next_click", trackParams3);

                // A viewer with a default avatar whose last prompt is over 24 hours old gets the
                // upload dialog instead of the next profile. The timestamp is stored first, so the
                // prompt appears at most once per 24 hours.
                if (CommonUtils2.isDefaultAvatar()
                        && DateTimeUtil.isOver24Hours(SPUtils.getInstance(UserInfo.getInstance().getUserId())
                        .getLong("sp_upload_head_time2", 0))) {
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_upload_head_time2", System.currentTimeMillis());
                    uploadHeadDialog = UploadHeadDialogFragment.Companion.newInstance();
                    uploadHeadDialog.show(getSupportFragmentManager(), "UploadHeadDialogFragment");
                } else {
                    // Taps within 1000 ms of the previous one only show a toast.
                    if (DoubleClickUtils.isFastDoubleClick(1000)) {
                        ToastUtil.toastShortMessage("点太快了哦~");
                        return;
                    } else {
                        if (nextUserId == 0) {
                            ToastUtil.toastShortMessage("已经没有了哦！");
                            return;
                        }

                        // The current page finishes with a slide transition, and then the next
                        // profile opens through launch. launch applies the package routing again,
                        // and the second transition applies to that new start.
                        finish();
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);

                        launch(NewUserDetailActivity.this, nextUserId);
                        overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom);
                    }
                }
                break;

            case R.id.signature_like_tv:
                // If certification fails, the method returns without toggling the like.
                if (!CommonUtils2.ensureCertified(this)) return;

                /**
                 * 语音签名点赞
                 */

                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(NewUserDetailActivity.this, targetUserId);
                    return;
                }
                // The like toggles optimistically: the icon, flag and count change at once without
                // waiting for the presenter. Unliking floors the count at 0, so 0 stays 0.
                if (voiceSignLikeFlag == 0) {
                    presenter.likeVoiceSignature(this, targetUserId);
                    binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_en, 0, 0, 0);
                    voiceSignLikeFlag = 1;
                    signatureLikeCount += 1;
                } else {
                    presenter.unlikeVoiceSignature(this, targetUserId);
                    binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_voice_signature_like_nor, 0, 0, 0);
                    voiceSignLikeFlag = 0;
                    signatureLikeCount -= 1;
                    if (signatureLikeCount < 0) {
                        signatureLikeCount = 0;
                    }
                }
                binding.signatureLikeTv.setText(signatureLikeCount + "");
                break;
            case R.id.llDynamic:  //跳转动态页面
                UserDynamicActivity.start(this, targetUserId + "", nickName);
                break;
            case R.id.tvFollow:  //关注按钮
                if (!CommonUtils2.isRealNameVerified()) {
                    showRealNameDialog();
                    return;
                }
                if (CommonUtils2.isRestricted()) {
                    showRestrictedDialog();
                    return;
                }
                // The follow button stays disabled until showProgress, dismissDialog or
                // setOnlineState re-enables it. Its selected state means already following.
                binding.tvFollow.setClickable(false);
                if (binding.tvFollow.isSelected()) {
                    presenter.unfollow(this, targetUserId);
                    PointReporter.INSTANCE.recordSimpleResult("profile_unfollow_click");
                } else {
                    presenter.follow(this, targetUserId);
                    PointReporter.INSTANCE.recordSimpleResult("profile_follow_click");
                }
                break;
            case R.id.iv_more:  //更多按钮
                // moreMenuPopup stays null until the first showUserInfo builds it, and a tap
                // before that does nothing.
                if (moreMenuPopup != null) {
                    new XPopup.Builder(this)
                            .lmmm1Mm1(false)
                            .mMlM1(Color.BLACK)
                            .asCustom(moreMenuPopup)
                            .show();
                }
                break;
            case R.id.tvMessage:
                if(!CommonUtils2.checkCanEnter(this)){
                    return ;
                }
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(NewUserDetailActivity.this, targetUserId);
                    return;
                }
                PointReporter.INSTANCE.recordSimpleResult("profile_msg_click");
                ChatActivity.start(NewUserDetailActivity.this, 1, targetUserId + "", nickName);
                ChannelChecker.getInstance().sendEvent(this, YouMengtEventProvider.OTHER_PROFILE_PAGE,
                        UserInfo.getInstance().getUserId(), targetUserId + "", "click_message");

                break;
            case R.id.tv_copy:

                /**
                 * 复制对方的ID
                 */
                ClipboardUtils.copyText(targetUserId + "");
                ToastUtil.toastShortMessage("复制成功");
                break;
            case R.id.voice_signature_ll:
                /**
                 * 播放语音签名
                 */
                if (isVoicePlaying) {
                    stopVoiceSignature();
                } else {
                    playVoiceSignature(voiceSignUrl, voiceDuration);
                }
                break;
            case R.id.goLiveRoomBtn:
                // The page closes after entering the target's live room.
                LiveRoomRouter.enterRoom(this, targetUserId+"");
                finish();
                break;
            case R.id.goVoiceRoomBtn:
                routeToVoiceRoom();
                break;
            case R.id.guardLayout:
                // The guard, couple and apply actions each check the block first and then open
                // their own dialog.
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(NewUserDetailActivity.this, targetUserId);
                    return;
                }
                showGuardBid();
                break;
            case R.id.couple_rl:
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(NewUserDetailActivity.this, targetUserId);
                    return;
                }
                showLoveTaskDialog();
                break;
            case R.id.be_couple_iv:
                if (isBlackList) {
                    presenter.showRemoveBlackListDialog(NewUserDetailActivity.this, targetUserId);
                    return;
                }
                showGuardApplyDialog();
                break;
        }
    }

    /**
     * 播放语音
     */
    public final void playVoiceSignature(String voiceUrl, long duration) {
        // Plays only when no top activity is known, or the top one's simple name contains this
        // class's simple name, which also admits TXNewUserDetailActivity. It then refuses during
        // live viewing or an active voice room.
        if (ActivityUtils.getTopActivity() != null && !ActivityUtils.getTopActivity().getClass().getSimpleName().contains(NewUserDetailActivity.class.getSimpleName())) {
            return;
        }

        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，暂无法播放");
            return;
        }
        if (Router.INSTANCE.isJoinTalkLiveRoom()) {
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }
        // The completion callback restores the play icon and clears isVoicePlaying. The playing
        // state is set right after startPlay returns.
        AudioPlayer.getInstance().startPlay(voiceUrl, new AudioPlayer.Callback() {

            @Override
            public void onCompletion(Boolean success) {
                isVoicePlaying = false;
                binding.playSvag.setVisibility(View.GONE);
                binding.playIv.setVisibility(View.VISIBLE);

            }
        });
        binding.playSvag.setVisibility(View.VISIBLE);
        binding.playIv.setVisibility(View.GONE);
        isVoicePlaying = true;
    }

    /**
     * 停止播放语音
     */
    public void stopVoiceSignature() {
        // Stops the shared player and restores the idle icon. The same state change also happens
        // in the playback completion callback.
        AudioPlayer.getInstance().stopPlay();
        binding.playSvag.setVisibility(View.GONE);
        binding.playIv.setVisibility(View.VISIBLE);
        isVoicePlaying = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here pairs with the unregister at the start of onDestroy.
        EventBus.getDefault().register(this);

        editInfoViewModel = new ViewModelProvider(this).get(EditInfoViewModel.class);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // initData must run before initView because initView reads callSource.
        initData();
        initView();

        loadGiftAnimations();

        // Created only after initData, which is why the first bindInitialBean render avoids the
        // handler.
        weakHandler = new WeakReference<>(messageHandler);

        // For male viewers, the per-user tips store is wiped whenever its saved sp_day_time
        // differs from today's yyyy-MM-dd string. This resets which star tips count as already
        // shown.
        if (UserInfo.getInstance().isMan()) {
            String currentTime = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            String cacheTime = SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_tips").getString("sp_day_time");
            if (!cacheTime.equals(currentTime)) {
                SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_tips").clear();
            }
        }
        showBeginnerGuide();
        // needAlbumTip becomes true only if the placeholder was not reached today. onPageSelected
        // stores that time.
        if (!TimeUtils.isToday(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("sp_user_today_time"))) {
            needAlbumTip = true;
        }

        trackParams.put("toUserId", (int) targetUserId);
        PointReporter.INSTANCE.recordEvent("theirprofile", trackParams);

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.log("==========onNewIntent");
        // A reused instance switches to the new target id and list type and then reloads through
        // the presenter.
        targetUserId = intent.getLongExtra(TARGET_USER_ID, -1);
        listType = intent.getIntExtra(LIST_TYPE, 0);
        needsReload = true;
        userBasesBean = (UserBasesBean) intent.getSerializableExtra(USER_BASES_BEAN);
        loadUserData(true);
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events 21 and 31 reload unconditionally. Event 62 reloads only when its string equals
        // this target's id. Event 159 carries a map whose error and toUserid go to the presenter's
        // heartbeat handler.
        if (event.getType() == 21) {
            AppLogger.log("==========onMessageEvent");
            loadUserData(true);

        } else if (event.getType() == 31) {
            loadUserData(true);
        } else if (event.getType() == 62) {
            if (event.getStringValue().equals(targetUserId + ""))
                loadUserData(true);
        } else if (event.getType() == 159) {
            Map<String, String> map = (Map<String, String>) event.getObjValue();
            String error = map.get("error");
            String toUserId = map.get("toUserid");
            presenter.handleHeartbeatError(this, error, toUserId);
            EventBus.getDefault().cancelEventDelivery(event);
        }

    }

    @Override
    public void onDestroy() {

        // Unregistering comes first, so no event handler runs against a page that is being torn
        // down.
        EventBus.getDefault().unregister(this);

        moreMenuPopup = null;

        // Pending voice autoplay and any FriendHelper messages are dropped before the handler
        // reference is released.
        messageHandler.removeCallbacks(refreshVoiceRunnable);
        messageHandler.removeCallbacksAndMessages(null);

        messageHandler = null;

        if (weakHandler != null) {
            weakHandler.clear();
        }

        weakHandler = null;

        if (photosAdapter != null) {
            photosAdapter.releasePlayer();
        }

        // Both animations are non-null here because onCreate loads them unconditionally.
        giftOutAnimation.cancel();
        giftInAnimation.cancel();

        if (fetchTask != null) {
            fetchTask.cancel();
        }

        // Cancels every task started through ThreadUtils, in addition to fetchTask cancelled just
        // above.
        ThreadUtils.cancelAll();

        if (uploadHeadDialog != null) {
            uploadHeadDialog.dismissAllowingStateLoss();
            uploadHeadDialog = null;
        }

        if (loveTaskDialog != null) {
            loveTaskDialog.dismiss();
            loveTaskDialog = null;
        }

        super.onDestroy();
    }


    /**
     * loversId is replaced only for code 1 with a non-empty id other than "0". isLovers is set and
     * the page reloads whatever the code, and an open love-task dialog is closed.
     */
    private void onLoverBound(int code, String msg, String loversId) {
        if (!TextUtils.isEmpty(loversId) && !loversId.equals("0") && code == 1) {
            this.loversId = loversId;
        }
        ToastUtil.toastShortMessage(msg);
        isLovers = true;
        loadUserData(true);

        if (loveTaskDialog != null && loveTaskDialog.isShow()) {
            loveTaskDialog.dismiss();
            loveTaskDialog = null;
        }

    }

    public void showLoveTaskDialog() {

        // While a love-task dialog is showing, a second tap does nothing.
        if (loveTaskDialog != null && loveTaskDialog.isShow()) return;

        loveTaskDialog = new LoveTaskDialog(this);

        loveTaskDialog.setTargetUserId(targetUserId + "");
        // The dialog gets the current loversId and block state, so it reflects the latest
        // showUserInfo or onLoverBound values.
        loveTaskDialog.setLoversId(loversId);
        loveTaskDialog.setBlack(isBlackList);
        loveTaskDialog.setCallback(new LoveTaskDialog.LoveTaskCallback() {
            @Override
            public void onRefresh() {
                // A refresh request from the dialog reopens the apply flow.
                showGuardApplyDialog();
            }

            @Override
            public void onVideoCallTask() {
                // The video-call task and the gift task both require real-name verification and no
                // restriction before acting.
                if (!CommonUtils2.isRealNameVerified()) {
                    showRealNameDialog();
                    return;
                }
                if (CommonUtils2.isRestricted()) {
                    showRestrictedDialog();
                    return;
                }
                TRTCCallHelper.getInstance().startCallQuick(NewUserDetailActivity.this, "" + targetUserId, 1);
            }

            @Override
            public void onFirstGiftTask() {
                if (!CommonUtils2.isRealNameVerified()) {
                    showRealNameDialog();
                    return;
                }
                if (CommonUtils2.isRestricted()) {
                    showRestrictedDialog();
                    return;
                }
                showGiftDialog();
            }

            @Override
            public void onCountDownFinish() {
                // When the countdown ends the couple relation is treated as gone, and the buttons
                // are recalculated from closeNum and gender.
                isLovers = false;
                updateCoupleButtons();
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this)
                .lMml(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .mMlM1(Color.BLACK);
        builder.asCustom(loveTaskDialog).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change rebuilds the whole activity, which re-runs onCreate and reloads
        // the data.
        recreate();
    }

    public void showRealNameDialog() {
        DialogHelper.getInstance().showRealNameDialog(this);
    }

    public void showRestrictedDialog() {
        DialogHelper.getInstance().showGeneralCertificationDialog(this);
    }

    @Override
    public void showNickname(String nickname) {
        DialogHelper.getInstance().showCommonCenterDialog(this, nickname);
    }

    public final void routeToVoiceRoom() {
        // partyId is 0 unless the last response carried party info.
        Router.INSTANCE.routeToTalkLiveRoom(partyId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void showNoFreeDialog(String type) {
        DialogHelper.getInstance().showChargeAccostDialog(this);

    }

    @Override
    public void moneyNotEnough() {
        // The recharge dialog gets the diamond amount that RechargeParameters provides for the
        // "CHAT" scene.
        ToastUtil.toastShortMessage("钻石不足");
        DialogHelper.getInstance().showRechargeDialog(this, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop is compressed, then uploaded while a loading indicator shows.
        // showToast hides that indicator when the upload result arrives, and the upload prompt
        // dialog is dismissed.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                Uri resultUri = UCrop.getOutput(data);
                File file = ImageCompressor.compressForDisplay(this, UriUtils.uri2File(resultUri));
                showLoading("头像上传中");
                presenter.uploadHeadImage(file);

                if (uploadHeadDialog != null) {
                    uploadHeadDialog.dismiss();
                    uploadHeadDialog = null;
                }
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("裁切失败");
            ToastUtil.toastShortMessage("裁切失败，您可以换一张图片试试");
        }
    }
}
