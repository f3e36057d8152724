/*
 * Shows one user's moment items in a paged list, with a bottom bar for saying hi and following
 * that user. onViewCreated binds the views, reads the arguments and then runs initView, which
 * builds the adapter and asks the presenter for page 1 and the user detail. The presenter answers
 * through DynamicView callbacks such as showDynamicCheck and showUserDetail. Like and gift taps
 * first record the target item; follow taps disable the button. The matching success callback then
 * updates that state and refreshes the row with a payload. Follow changes are posted over
 * EventBus, and like changes made elsewhere come back the same way.
 */
package com.zy.gamapp.ui.home.details;

import app.ui.DynamicView;
import ui.DynamicPublishPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.UserBase;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.UserDetailsDynamicFragmentBinding;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.dialogs.RechargeBottomDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.chat.chat.GiftFragment;
import com.zy.gamapp.ui.dynamic.DynamicDetailActivity;
import com.zy.gamapp.ui.dynamic.NewDynamicAdapter;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity;
import com.zy.gamapp.ui.dynamic.dynamic.PhotoDetailsPopup;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.widgets.MyImageViewerPopupView;
import com.zy.gamapp.widgets.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DynamicVideoPresenter;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.livechat.RechargeParameters;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for DynamicPublishPresenter, so several overridden callbacks (showProgress,
 * dismissDialog, hideProgress) carry follow and say-hi results rather than what their names
 * suggest.
 */
public class UserDetailsDynamicFragment extends BaseFragment<UserDetailsDynamicFragmentBinding, DynamicPublishPresenter> implements DynamicView {
    public UserBase userBase;
    public static final String ARG_DATA = "data";
    /**
     * Starts at 1; loadMore raises it before each request, and showDynamicCheck reads it to decide
     * between replacing and appending the list.
     */
    public int page = 1;//当前页
    /**
     * Reused by every image click; it is cleared and refilled from the tapped item's images each
     * time.
     */
    public List<Object> imageUrls = new ArrayList<>();
    public NewDynamicAdapter dynamicAdapter;
    public LinearLayout rootView;
    public String userId, userName;
    public RecyclerView dynamicRecycler;
    public TextView followText;
    /**
     * Taken from each list response and set to true by hideProgress. It decides whether the say-hi
     * tap opens the chat directly or calls sayHello first.
     */
    public boolean saidHello;
    /**
     * Index paired with currentMoment, recorded on a child click, so the like callbacks can
     * refresh the right row.
     */
    public int momentPosition;
    /**
     * Read from the arguments; when true, showEmptyView shrinks the empty view and the root view
     * to 200dp.
     */
    public boolean calculateHeight;
    public MomentData currentMoment;//点赞的数据
    public boolean hideBottom;
    public ImageView heartImage;
    public LinearLayout sayHiLayout;
    public LinearLayout bottomLayout;
    public TextView sayHiText;
    public int position;
    /**
     * Profile value from the list response; non-male users below 40 are sent to the
     * complete-profile dialog instead of saying hi.
     */
    public double dataDegree;

    /**
     * Sets no hide or height flags, so initData reads both as false, the getBoolean default.
     */
    public static UserDetailsDynamicFragment newInstance(String param1, String name) {
        UserDetailsDynamicFragment fragment = new UserDetailsDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, param1);
        args.putString("userName", name);
        fragment.setArguments(args);
        return fragment;
    }

    private void onImageClick(View view, int position, String currentUrl, List<ImageBean> imageBeans, MomentData item) {
        // Builds the viewer's URL list from the tapped item's images. The item also gets the
        // page's userBase, so the popup can show who posted it.
        imageUrls.clear();
        for (int i = 0; i < imageBeans.size(); i++) {
            String url = imageBeans.get(i).getUrl();
            imageUrls.add(url);
        }
        item.setUserBase(userBase);
        MyImageViewerPopupView imageViewerPopupView = new PhotoDetailsPopup((getContext()), item);
        imageViewerPopupView.setImageList(imageUrls);
        imageViewerPopupView.setSrcView((ImageView) view, position);
        imageViewerPopupView.setImageLoader(new ImageLoader());
        imageViewerPopupView.setShowSaveButton(false);
        imageViewerPopupView.setShowIndicator(false);
        // Overrides the previous call: the indicator is shown only when there is more than one
        // image.
        imageViewerPopupView.setShowIndicator(imageUrls.size() == 1 ? false : true);
        imageViewerPopupView.setTapToDismiss(true);
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .asCustom(imageViewerPopupView)
                .show();
    }

    /**
     * Same as newInstance but also stores the two layout flags that initData reads back.
     */
    public static UserDetailsDynamicFragment newInstanceWithOptions(String param1, String name, boolean hideBottom, boolean calculateHeight) {
        UserDetailsDynamicFragment fragment = new UserDetailsDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, param1);
        args.putString("userName", name);
        args.putBoolean("isHideBottom", hideBottom);
        args.putBoolean("isCalculationHeight", calculateHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDynamicCheck(CheckDynamicResponse data) {
        // Four cases, chosen by page and list size. Page 1 with items replaces the list. Page 1
        // with none clears it and shows the empty view. A later page with items appends them. A
        // later page with none, or a null list, ends load-more. Example: page 3 returning 0 items
        // reaches the last else and calls loadMoreEnd(true).
        saidHello = data.isSaidHello();
        if (data.getMomentList() != null) {
            dataDegree = data.getDataDegree();
            userBase = data.getUserBase();
            if (page == 1 && data.getMomentList().size() > 0) {
                AppLogger.d("=========长度" + data.getMomentList().size());
                dynamicAdapter.setList(data.getMomentList());
                dynamicAdapter.getLoadMoreModule().loadMoreComplete();

            } else if (page == 1 && data.getMomentList().size() == 0) {
                dynamicAdapter.setList(null);
                showEmptyView();
            } else if (data.getMomentList().size() > 0) {
                dynamicAdapter.addData(data.getMomentList());
                dynamicAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                dynamicAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            dynamicAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    //没数据试图
    public final void showEmptyView() {
        // Inflated with no parent, so the layout params set below are the ones it keeps.
        View emView = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_null, null);
        if (calculateHeight) {
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 200));
            emView.setLayoutParams(viewParams);
            FrameLayout.LayoutParams rootViewLayoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 200));
            rootView.setLayoutParams(rootViewLayoutParams);
        }
        // Guarded because the adapter exists only after initView has run.
        if (dynamicAdapter != null) {
            dynamicAdapter.setEmptyView(emView);

        }
    }

    /**
     * Both listeners forward to onViewClick, which branches on the view id.
     */
    public final void __bindClicks(View view) {
        view.findViewById(R.id.llSayHi).setOnClickListener((View v) -> {
            onSayHiClick(v);
        });
        view.findViewById(R.id.tvFollow).setOnClickListener((View v) -> {
            onFollowClick(v);
        });
    }

    public final void __bindViews(View view) {
        dynamicRecycler = view.findViewById(R.id.rcv_dynamic);
        followText = view.findViewById(R.id.tvFollow);
        sayHiLayout = view.findViewById(R.id.llSayHi);
        heartImage = view.findViewById(R.id.ivHeart);
        sayHiText = view.findViewById(R.id.tvSayHi);
        bottomLayout = view.findViewById(R.id.bottom_ll);
        rootView = view.findViewById(R.id.rootView);
    }

    /**
     * Creates the presenter only once and then attaches this fragment as its view.
     */
    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new DynamicPublishPresenter();
        }
        presenter.onAttach(this);
    }

    public final void initData() {
        //获取传过来的参数，比如是 用户id，还是动态id
        Bundle arguments = getArguments();
        // With no arguments userId stays null; later `userId + ""` then sends the text "null" to
        // the presenter.
        if (arguments != null) {
            userId = arguments.getString(ARG_DATA);
            userName = arguments.getString("userName");
            hideBottom = arguments.getBoolean("isHideBottom");
            calculateHeight = arguments.getBoolean("isCalculationHeight");
        }
    }

    public final void initView() {
        if (hideBottom) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        sayHiText.setText(UserInfo.getInstance().isMan() ? "搭讪" : "心动");
        GlideKtxUtils.loadGif(UserDetailsDynamicFragment.this,R.mipmap.zentetec_ic_sayhi,heartImage);
        dynamicRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Passes true to NewDynamicAdapter along with the image-click callback that opens the
        // photo viewer.
        dynamicAdapter = new NewDynamicAdapter(true, (view, position, currentUrl, imageBeans, item) -> {
                onImageClick(view, position, currentUrl, imageBeans, item);
        });
        dynamicRecycler.setAdapter(dynamicAdapter);
        //加载更多
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
        // The first page request goes out here, before the item listeners below are set; responses
        // come back later through showDynamicCheck.
        presenter.getMomentList(this, page, userId + "");//获取动态列表
        presenter.getUserDetail(this, userId);//获取用户详情
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
                onItemClick(adapter, view, position);
        });
        dynamicAdapter.setOnVideoClickListener(new DynamicVideoPresenter() {
            @Override
            public void onVideoClick(Object data) {
                DynamicVideoDetailsActivity.startWithMoment(getActivity(), (MomentData) data);
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stores the tapped item and index before branching, because likeDynamicSuccess
                // and unLikeDynamicSuccess later use these fields and not a parameter.
                MomentData item = dynamicAdapter.getData().get(position);
                currentMoment = item;
                momentPosition = position;
                int id = view.getId();
                if (id == R.id.llGift) {
                    showGiftDialog(item, position);
                } else if (id == R.id.llLike) {
                    if (currentMoment == null) return;
                    // A like flag of 1 means the item is already liked, so the tap unlikes it; any
                    // other value likes it.
                    if (currentMoment.getLikeFlag() == 1) {
                        presenter.unlikeDynamic(UserDetailsDynamicFragment.this, currentMoment.getMomentId() + "", currentMoment.getUserId());
                    } else {
                        presenter.likeDynamic(UserDetailsDynamicFragment.this, requireContext(), currentMoment);
                    }
                }
            }
        });
    }


    /**
     * The listener captures this method's position parameter. Only onGiftSent acts, adding the
     * sent count to that row. Example: giftCnt 3 and count 2 give 5, then a "gift" payload
     * refresh.
     */
    public final void showGiftDialog(MomentData data, int position) {
        GiftAndBackpackDialog giftDialog = new GiftAndBackpackDialog(requireContext(), data.getMomentId());
        giftDialog.addTab(GiftFragment.class.getSimpleName(), "礼物");
        giftDialog.setChatInfo(presenter.getCurrentChatInfo(data.getUserId()));
        giftDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftListBean giftData, int position) {
            }

            @Override
            public void onGiftCleared(GiftListBean giftData, int position) {
            }

            @Override
            public void onGiftSent(GiftListBean giftData, int count) {
                dynamicAdapter.getData().get(position).setGiftCnt(dynamicAdapter.getItem(position).getGiftCnt() + count);
                dynamicAdapter.notifyItemChanged(position, "gift");
            }
        });
        giftDialog.show(getChildFragmentManager(), "gift");
    }

    /**
     * 点赞
     */
    @Override
    public void likeDynamicSuccess() {
        // Raises the count and flips the flag on the stored item. Example: count 5 and flag 0
        // become 6 and 1, then the row is refreshed with the "like" payload.
        currentMoment.setLikeCnt(currentMoment.getLikeCnt() + 1);
        currentMoment.setLikeFlag(currentMoment.getLikeFlag() == 0 ? 1 : 0);
        dynamicAdapter.notifyItemChanged(momentPosition, "like");
    }

    /**
     * 取消点赞
     */
    @Override
    public void unLikeDynamicSuccess() {
        // Mirror of the like callback: count 6 and flag 1 become 5 and 0.
        currentMoment.setLikeCnt(currentMoment.getLikeCnt() - 1);
        currentMoment.setLikeFlag(currentMoment.getLikeFlag() == 0 ? 1 : 0);
        dynamicAdapter.notifyItemChanged(momentPosition, "unlike");
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.llSayHi) {
            // The say-hi path has gates in this order: checkCanEnter first, then the profile check
            // for non-male users, then either chat or sayHello.
            if (!CommonUtils2.checkCanEnter(getContext())) return;
            if (!UserInfo.getInstance().isMan() && dataDegree < 40) {
                DialogHelper.getInstance().showCompleteProfileDialog(getContext());
                return;
            }
            if (saidHello) {
                ChatActivity.start(getActivity(), 1, String.valueOf(userId), userName);
            } else {
                presenter.sayHello(getContext(), userId, 1);
            }

        } else if (id == R.id.tvFollow) {
            if (!CommonUtils2.ensureCertified(getContext())) return;
            // Disabled so repeated taps can't send a second request. showProgress, dismissDialog
            // and showLoading each make it clickable again.
            followText.setClickable(false);
            // The selected state mirrors whether the user is already followed; showUserDetail sets
            // it and the follow callbacks update it.
            if (followText.isSelected()) {
                presenter.unfollowUser(this, userId);
            } else {
                presenter.followUser(getContext(), userId);
            }

        }
    }

    /**
     * 取消关注
     */
    @Override
    public void showProgress() {
        // Restores the button to the not-followed state and posts event 54 with targetId and
        // like=false, so other screens can update.
        followText.setClickable(true);
        followText.setText("关注");
        followText.setSelected(false);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", userId + "");
        map.put("like", false);
        EventBus.getDefault().post(new MessageEvent(54, map));
    }

    @Override
    public void getDataFail() {
        hideLoading();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Advances the page before requesting, so the response reaches the append branches of
        // showDynamicCheck.
        page++;
        presenter.getMomentList(this, page, userId + "");//获取动态列表
    }

    private void onSayHiClick(View view) {
        onViewClick(view);
    }

    private void onFollowClick(View view) {
        onViewClick(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_details_dynamic;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // Attaches userBase before opening, and picks the screen by momentType: "2" opens the
        // video detail, anything else the regular detail.
        MomentData item = dynamicAdapter.getData().get(i);
        item.setUserBase(userBase);
        if (item.getMomentType().equals("2")) {
            DynamicVideoDetailsActivity.startWithMoment(getActivity(), item);
        } else {
            startActivity(DynamicDetailActivity.newIntent(getContext(), dynamicAdapter.getData().get(i).getMomentId(), dynamicAdapter.getData().get(i).getUserId()));
        }
    }


    @Override
    public void showUserDetail(UserDetailResponse data) {
        // Both the label and the selected state come from isMyLike, which keeps onViewClick's
        // follow branch in step.
        followText.setText(data.isMyLike() ? "已关注" : "关注");
        followText.setSelected(data.isMyLike());
    }

    @Override
    public void showError(int code, String err1) {
        // Only code 1001 is handled: it shows the message and closes the host activity. Other
        // codes are ignored.
        if (code == 1001) {
            ToastUtils.showShort(err1);
            getActivity().finish();
        }

    }

    @Override
    public void showLoading(boolean isShow) {
        followText.setClickable(true);
    }

    /**
     * 关注
     */
    @Override
    public void dismissDialog() {
        // Counterpart of showProgress for a successful follow: marks the button as followed and
        // posts event 54 with like=true.
        followText.setClickable(true);
        followText.setText("已关注");
        followText.setSelected(true);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", userId + "");
        map.put("like", true);
        EventBus.getDefault().post(new MessageEvent(54, map));
    }


    @Override
    public void hideProgress() {
        // Bounds-checked so a stale index doesn't throw; the row gets a "xindong" payload refresh,
        // and saidHello becomes true either way.
        if (position < dynamicAdapter.getData().size()) {
            dynamicAdapter.getData().get(position).setFirstSendMsg(1);
            dynamicAdapter.notifyItemChanged(position, "xindong");
        }
        saidHello = true;
    }

    @Override
    public void showNoFreeDialog(String message) {
        DialogHelper.getInstance().showChargeAccostDialog(getContext());
    }

    @Override
    public void moneyNotEnough() {
        hideLoading();
        ToastUtil.toastShortMessage("钻石不足");
        // Checked after the toast; without an activity the recharge popup is not built.
        if (getActivity() == null) return;
        RechargeBottomDialog dialog = new RechargeBottomDialog(getContext());
        dialog.setScene("CHAT");
        // The required diamond amount is taken from the shared RechargeParameters instance.
        dialog.setRequireDiamond(RechargeParameters.INSTANCE.takeRequiredDiamond());
        new XPopup.Builder(getContext())
                .mMlM1(0xFF000000)
                .asCustom(dialog)
                .show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 76) {  //更新点赞状态
            MomentData data = (MomentData) event.getObjValue();
            // Finds the row with List.indexOf, which uses MomentData's equals. An item that isn't
            // in this list gives -1 and is ignored.
            int index = dynamicAdapter.getData().indexOf(data);
            if (index == -1) {
                return;
            }
            dynamicAdapter.getData().get(index).setLikeFlag(data.getLikeFlag());
            dynamicAdapter.getData().get(index).setLikeCnt(data.getLikeCnt());
            dynamicAdapter.notifyItemChanged(index, "like");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        __bindViews(view);
        __bindClicks(view);
        // Guarded because EventBus rejects registering the same subscriber twice, and
        // onViewCreated can run again for one fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //如果你传递了 参数  可以在这里面获取
        initData();
        initView();
    }
}
