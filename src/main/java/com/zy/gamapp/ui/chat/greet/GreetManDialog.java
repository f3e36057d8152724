/*
 * Shows a centered dialog for greeting a batch of matched guests with one chosen greeting line.
 * initView reads the greeting id saved per user, asks the presenter for data and builds a
 * three-column guest grid plus a paged greeting list. The presenter answers through the ChatView
 * callbacks: showFlirt fills mWomenList and showFastMessages fills mWordsList. The selection is
 * kept in mSelectWomenId and mSelectWordId, where -2 means no greeting is chosen. sendGreeting
 * checks that selection before calling presenter.sayHello, and send failures come back through
 * showSendError.
 */
package com.zy.gamapp.ui.chat.greet;

import app.chat.mvp.ChatView;
import app.chat.mvp.GreetPresenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.GreetManDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseDialog;
import com.zy.gamapp.base.MainKt;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.FlirtResponse;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics.ChannelChecker;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.livechat.RechargeParameters;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import annotations.NonNull2;
import annotations.Nullable2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速打招呼界面dialog
 */
public class GreetManDialog extends BaseDialog<GreetManDataBinding, GreetPresenter> implements ChatView {
    /**
     * Simple class name, kept as a public constant for callers that need a tag for this dialog.
     */
    public static final String TAG = GreetManDialog.class.getSimpleName();

    /**
     * 嘉宾
     */
    public List<FlirtResponse.UserFates> mWomenList = new ArrayList<>();

    //已经选择女用户集合id
    public Set<Integer> mSelectWomenId = new HashSet<>();

    /**
     * 嘉宾列表的adapter
     **/
    public GreetForMaleAdapter mUnReadListAdapter;
    /**
     * The list adapter never holds all of mWordsList at once, because showNextWordPage replaces
     * its data with one page.
     */
    public GreetWordsAdapter mWordsAdapter;
    /**
     * Every greeting line from the last showFastMessages call, from which each displayed page is
     * cut.
     */
    public List<FastMessageBean> mWordsList = new ArrayList<>();


    /**
     * 换一批招呼语
     **/
    public ConstraintLayout mRandomChooseCl;
    /**
     * 改变
     **/
    public TextView mRandomChooseTv;
    /**
     * 免费的次数
     **/
    public int mSayHelloFreeCount;

    /**
     * Created in bindPresenter and used directly by initView and the click handlers, so it must be
     * set before the view is built.
     */
    public GreetPresenter presenter;

    /**
     * Tracks whether the greeting list is expanded; it starts false, so the first toggle makes the
     * list visible.
     */
    public boolean mIsShowWord = false;

    /**
     * 选择的招呼语id
     **/
    public int mSelectWordId = -2;
    /**
     * Footer entry that initWordList always hides.
     */
    public ConstraintLayout mGoAddCl;


    /**
     * 初始化文案列表
     */
    public final void initWordList() {
        // Builds the greeting adapter with a footer whose "换一换" entry pages through the lines
        // instead of adding new ones.
        mWordsAdapter = new GreetWordsAdapter();
        View footerViews = LayoutInflater.from(getActivity()).inflate(R.layout.layout_greet_word_footer, null, false);
        mRandomChooseCl = footerViews.findViewById(R.id.random_choose_cl);
        mWordsAdapter.setTextColor("#000000");
        mRandomChooseTv = footerViews.findViewById(R.id.random_choose_tv);
        mGoAddCl = footerViews.findViewById(R.id.go_add_cl);
        mGoAddCl.setVisibility(View.GONE);
        mRandomChooseTv.setText("换一换");

        mRandomChooseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.zentetec_ic_change_example), null);
        mRandomChooseTv.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(), 5));

        // The footer stays attached across setList calls, so it remains at the bottom after each
        // page change.
        mWordsAdapter.addFooterView(footerViews);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rcvWordChoose.setLayoutManager(layoutManager);
        // Shows the full list only until the first showNextWordPage call swaps in a single page.
        mWordsAdapter.setList(mWordsList);
        binding.rcvWordChoose.setAdapter(mWordsAdapter);


        mWordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FastMessageBean bean = mWordsAdapter.getItem(position);
                // Tapping the checked line clears the choice back to -2, so sendGreeting will
                // refuse until another line is picked.
                if (bean.isCheck()) {
                    bean.setCheck(false);
                    // The "check" payload lets the adapter update only the check mark rather than
                    // rebinding the whole row.
                    mWordsAdapter.notifyItemChanged(position, "check");
                    mSelectWordId = -2;
                    binding.wordNameTv.setText("选择招呼语");
                } else {
                    // The presenter updates check marks across the adapter data; the tapped line's
                    // id and text then become the current choice.
                    presenter.setCheckedMessage(mWordsAdapter, mWordsAdapter.getData(), bean);
                    mSelectWordId = CommonUtils2.parseIntOrMinusTwo(bean.getId());
                    binding.wordNameTv.setText(bean.getMessageContent());
                }

            }
        });

        mRandomChooseCl.setOnClickListener(this::onChangeWordsClick);

    }


    @Override
    public void showFastMessages(List<FastMessageBean> fastMessageBeanList) {
        // Replaces rather than appends, so a repeated load does not duplicate lines.
        if (!mWordsList.isEmpty()) mWordsList.clear();
        mWordsList.addAll(fastMessageBeanList);

        for (int i = 0; i < fastMessageBeanList.size(); i++) {
            int status = fastMessageBeanList.get(i).getStatus();
            int userId = CommonUtils2.parseIntOrMinusTwo(fastMessageBeanList.get(i).getId());
            // Restores the greeting saved by the last sendGreeting, but only if that line still
            // has status 1; the loop keeps the last match it finds.
            if (mIsDefaultSelectWordId == userId && status == 1) {
                mSelectWordId = userId;
                String defaultWordContent = fastMessageBeanList.get(i).getMessageContent();
                binding.wordNameTv.setText(defaultWordContent);
            }
        }

        // Fallback when nothing is chosen yet: the first line is selected and marked checked. The
        // fallback is skipped if mSelectWordId already holds a value from an earlier load.
        if (mSelectWordId == -2 && (!fastMessageBeanList.isEmpty())) {
            mSelectWordId = CommonUtils2.parseIntOrMinusTwo(fastMessageBeanList.get(0).getId());
            String defaultWordContent = fastMessageBeanList.get(0).getMessageContent();
            fastMessageBeanList.get(0).setCheck(true);
            binding.wordNameTv.setText(defaultWordContent);
        }


        // Displays the page at mWordsTotalIndex and moves the index on, so the first load shows
        // page 1.
        showNextWordPage();
    }

    @Override
    public void showTopFastMessages(List<FastMessageBean> fastMessageBeans) {
    }

    /**
     * Page size for the greeting list; ten lines would need three pages of at most four.
     */
    public int mWordsPageCount = 4;//默认显示4条

    @Override
    public void showEmpty() {
        // An empty result clears both the guest list and the selected ids, then requests a new
        // batch of guests.
        ToastUtil.toastShortMessage("请静候佳音");

        if (!mWomenList.isEmpty()) mWomenList.clear();

        if (!mSelectWomenId.isEmpty()) mSelectWomenId.clear();

        presenter.loadFlirtLines((LifecycleOwner) getContext());
    }

    @Override
    public void networkError(int code, String error) {
    }

    @Override
    public void showSearchResults(List<FastMessageBean> datas) {
    }

    @Override
    public void showSendError(int code, String errorMsg) {
        // Clears the "正在打招呼" loading shown by sendGreeting before reporting the error.
        hideLoading();
        /**
         * 弹出充值弹框
         */
        if (code == 9) {
            // Code 9 opens the recharge dialog with the diamond amount from RechargeParameters;
            // the error toast is still shown afterwards.
            DialogHelper.getInstance().showRechargeDialog(getContext(), "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
        }
        ToastUtil.toastShortMessage(errorMsg);
    }

    /**
     * One-based index of the next page to show. It wraps back to 1 once it passes the page count.
     */
    public int mWordsTotalIndex = 1;

    public void showNextWordPage() {
        // Wrap check: if getPageCount gives 3, successive calls show pages 1, 2, 3, 1.
        if (mWordsTotalIndex > CommonUtils2.getPageCount(mWordsList, mWordsPageCount)) {
            mWordsTotalIndex = 1;
        }
        // With no lines there is no page to show, so the adapter keeps its current data.
        if (CommonUtils2.getPageCount(mWordsList, mWordsPageCount) == 0) return;
        mWordsAdapter.setList(CommonUtils2.getPageItems(mWordsList, mWordsTotalIndex, mWordsPageCount));
        mWordsTotalIndex++;

    }

    /**
     * 发送打招呼
     */
    public void sendGreeting() {
        List<Integer> selectWomenIdList = new ArrayList<>();
        List<Integer> wordsIdList = new ArrayList<>();

        // Copies the selected ids out of the set, so the request gets a List in the set's
        // iteration order.
        selectWomenIdList.addAll(mSelectWomenId);
        if (selectWomenIdList.isEmpty()) {
            ToastUtil.toastShortMessage("嘉宾未选择成功，请重新选择");
            return;
        }

        // An empty user id dismisses the dialog, because the per-user preference store below needs
        // that id.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            ToastUtil.toastShortMessage("登录失效，请重新登录");
            dismiss();
            return;
        }
        if (mSelectWordId == -2) {
            ToastUtil.toastShortMessage("请选择文案");
            return;
        }
        wordsIdList.add(mSelectWordId);
        // Saves the chosen line under the current user so that the next initView and
        // showFastMessages preselect it.
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_word", mSelectWordId);
        showLoading("正在打招呼");
        // The two id lists and the trailing 3 are passed unchanged to the presenter, which sends
        // the greeting.
        presenter.sayHello((LifecycleOwner) getContext(), selectWomenIdList, wordsIdList, 3);
    }


    @Override
    public void bindPresenter() {
        // Reuses an existing presenter and only attaches this view to it.
        if (presenter == null) presenter = new GreetPresenter();
        presenter.onAttach(this);
    }


    /**
     * 默认选中的招呼语id
     **/
    public int mIsDefaultSelectWordId;

    @Override
    public void initView(View view) {
        // Reads the greeting id saved by sendGreeting for this user, or -2 if none was saved;
        // showFastMessages compares against it.
        mIsDefaultSelectWordId = SPUtils.getInstance(UserInfo.getInstance().getUserId())
                .getInt("sp_is_greet_default_word", -2);
        presenter.loadUserSendData((LifecycleOwner) getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        binding.rcvBoys.setLayoutManager(layoutManager);
        mUnReadListAdapter = new GreetForMaleAdapter();
        mUnReadListAdapter.setList(mWomenList);
        binding.rcvBoys.setAdapter(mUnReadListAdapter);
        // Keeps mSelectWomenId in step with the grid's check boxes. Set has only remove(Object),
        // so the int is boxed and removed by value.
        mUnReadListAdapter.setOnCheckedChangeListener(new GreetForMaleAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position, int userId, boolean isCheck) {
                if (isCheck) {
                    mSelectWomenId.add(userId);
                } else {
                    mSelectWomenId.remove(userId);
                }
            }
        });

        //免费次数
        if (mSayHelloFreeCount > 0) {
            String numText = String.format("剩余%d次免费搭讪", mSayHelloFreeCount);
            binding.lastSayhiNumTv.setText(numText);
        } else {
            binding.lastSayhiNumTv.setText("搭讪1个用户需要1钻石");
        }
        initWordList();
        MainKt.setOnClickListeners(binding.getRoot(),
                new int[]{R.id.close_img, R.id.word_ll, R.id.random_women_ll, R.id.say_hello_btn}, v -> {
                    onClick(v);
                    return null;
                });
    }

    @Override
    public int getDialogTheme() {
        return R.style.Theme_Dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_man_quick_greet;
    }

    public final void toggleWordList() {
        // The arrow's selected state follows mIsShowWord, so it shows whether the list is open.
        binding.rcvWordChoose.setVisibility(mIsShowWord ? View.GONE : View.VISIBLE);
        mIsShowWord = !mIsShowWord;
        binding.wordNextIv.setSelected(mIsShowWord);
    }


    /**
     * Callers can pass guests before the dialog shows; every guest starts selected and the free
     * count is kept for initView.
     */
    public void setUserFates(List<FlirtResponse.UserFates> list, int sayHelloFreeCount) {
        if (!mWomenList.isEmpty()) mWomenList.clear();
        mWomenList.addAll(list);
        selectAllWomen();
        mSayHelloFreeCount = sayHelloFreeCount;
    }

    public final void selectAllWomen() {
        if (!mSelectWomenId.isEmpty()) mSelectWomenId.clear();
        for (FlirtResponse.UserFates fates : mWomenList) {
            //默认勾选所有嘉宾
            mSelectWomenId.add(fates.getUserId());
        }
        // The adapter is still null if this runs before initView, so the notify is skipped then.
        GreetForMaleAdapter adapter = this.mUnReadListAdapter;
        if (adapter != null) adapter.notifyCheckedChanged();
    }

    @Override
    public void onLoadComplete() {
        // Stops the refresh spin started by startRefreshAnimation.
        binding.randomWomenIv.clearAnimation();
    }

    public final void startRefreshAnimation() {
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        // Fill-after keeps the icon at its final rotation until clearAnimation resets it.
        rotateAnim.setFillAfter(true);
        binding.randomWomenIv.startAnimation(rotateAnim);
    }

    @Override
    public void showFlirt(FlirtResponse response) {
        List<FlirtResponse.UserFates> list = response.getUserFates();
        // A null or empty batch shows a toast and dismisses the dialog, but the adapter refresh
        // and text update below still run.
        if (list != null && (!list.isEmpty())) {
            setUserFates(list, response.getSayHelloFreeCount());
        } else {
            ToastUtil.toastShortMessage("匹配不到合适女嘉宾，请稍后再试");
            dismiss();
        }
        mUnReadListAdapter.setList(mWomenList);
        binding.randomWomenIv.clearAnimation();
        // Uses the response's free count directly, so a response count of 0 switches to the
        // diamond price text.
        if (response.getSayHelloFreeCount() > 0) {
            String numText = String.format("剩余%d次免费搭讪", response.getSayHelloFreeCount());
            binding.lastSayhiNumTv.setText(numText);
        } else {
            binding.lastSayhiNumTv.setText("搭讪1个用户需要1钻石");
        }
    }

    private void onChangeWordsClick(View view) {
        showNextWordPage();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.gravity = Gravity.CENTER;
        wl.windowAnimations = R.style.MenuPopup;
        window.setAttributes(wl);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The width is 82 percent of the screen, truncated; a 1080 px screen gives 885 px, and the
        // height wraps the content.
        window.setLayout((int) (screenWidth * 0.82), ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高
        // Registered here and unregistered in onDestroy. EventBus needs at least one @Subscribe
        // method to register, and onMessageEvent provides it.
        EventBus.getDefault().register(this);
        // Reports an analytics "show" event each time the dialog's activity is created.
        ChannelChecker.getInstance().sendEventWithExtras(getContext(), YouMengtEventProvider.QUICK_HELLO_DIALOG, "", "", "show", "");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.word_ll:
                toggleWordList();

                break;
            case R.id.random_women_ll:
                // While the greeting list is expanded, the guest refresh is ignored.
                if (binding.rcvWordChoose.getVisibility() == View.VISIBLE) return;
                startRefreshAnimation();
                presenter.loadFlirtLines((LifecycleOwner) getContext());

                break;
            case R.id.say_hello_btn:
                //快速点击判断
                if (DoubleClickUtils.isFastDoubleClick(R.id.say_hello_btn, 1000))
                    return;
                sendGreeting();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable @Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull @NonNull2 DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onActivityCreated so that the bus drops this dialog once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

    }
}
