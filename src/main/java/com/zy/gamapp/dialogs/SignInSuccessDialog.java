/*
 * Shows a centered popup that confirms a daily sign-in. The popup is filled from fields that the
 * chainable setters store before it is created. setDayTask is the usual entry point: it copies the
 * day task's icon, note and name into those fields, installs a callback that opens the daily-task
 * or VIP screen, and calls showPopup. showPopup either shows the popup through XPopup or, when
 * there is no task, reports a skip to the listener. When the popup is created, onCreate looks up
 * the views, fills them and wires the clicks, and every click handler ends in dismiss. dismiss
 * runs its work once per showing, then notifies the listener and asks the helper to show the next
 * dialog.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.SignInSuccessDialogBing;
import com.zy.gamapp.helper.DialogTurnHelper;
import com.zy.gamapp.model.responseBean.SignInResponse;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.mine.vip.BuyVipActivity;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import annotations.NonNull2;

/**
 * 签到成功弹窗
 */
public class SignInSuccessDialog extends BaseCenterPopWindow<SignInSuccessDialogBing, String> {
    /**
     * These view references stay null until findViews runs during onCreate.
     */
    public ImageView closeIv, rewardIconIv,titleIv;
    public TextView taskBtn, extTv,congratulationsTv;
    public TextView rewardNameTv,signDayTv;
    
    /**
     * setDayTask always overwrites this, so a callback given to setCallback before setDayTask is
     * replaced.
     */
    public SignInSuccessCallback callback;
    public CharSequence signDayText;
    public CharSequence extText;
    public String rewardName;
    /**
     * Passed as-is to GlideImageLoader; null leaves the reward icon as the layout has it.
     */
    public Object taskIcon;
    public String taskBtnText;
    /**
     * Only values above zero replace the title image; 0, the default, keeps the layout's image.
     */
    public int iconResId;

    public SignInDialog.Listener callBackListener;
    public SignInResponse.DaySignTasksBean dayTask;
    public int closeVisibility = View.VISIBLE;
    /**
     * When null or empty, the single-reward view is shown instead of the reward list.
     */
    public List<SignInResponse.SignInRewardBean> rewards;

    /**
     * Becomes true once the popup is shown or a skip is reported; it stops a second onSkip and
     * stops setDayTask from advancing the helper itself.
     */
    public boolean popupShown;
    /**
     * Reset to false before each show and set to true by the first dismiss, so repeated dismiss
     * calls for the same showing return early.
     */
    private boolean dismissHandled;
    public String congratulationsText;

    // 回调接口
    public interface SignInSuccessCallback {
        void onTaskClick();
        void onVipClick();
    }
    
    public SignInSuccessDialog(@NonNull Context context) {
        super(context);
    }
    
    /**
     * Must run before initView and bindClickListeners, which use these fields without null checks;
     * onCreate keeps that order.
     */
    public final void findViews() {
        closeIv = findViewById(R.id.close_iv);
        rewardIconIv = findViewById(R.id.reward_icon_iv);
        rewardNameTv = findViewById(R.id.reward_name_tv);
        signDayTv = findViewById(R.id.sign_day_tv);
        extTv = findViewById(R.id.ext_tv);
        taskBtn = findViewById(R.id.task_btn);
        congratulationsTv = findViewById(R.id.congratulations_tv);
        titleIv = findViewById(R.id.title_iv);
    }
    
    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset reward name, day text or ext text
     * hides its view, while an empty button text keeps the layout's label.
     */
    public final void initView() {
        // 设置奖励名称
        if (!TextUtils.isEmpty(rewardName)) {
            rewardNameTv.setText(rewardName);
        } else {
            rewardNameTv.setVisibility(View.GONE);
        }
        // 设置任务按钮文本
        if (!TextUtils.isEmpty(taskBtnText)) {
            taskBtn.setText(taskBtnText);
        }
        // 设置签到天数文本
        if (!TextUtils.isEmpty(signDayText)) {
            signDayTv.setText(signDayText);
        } else {
            signDayTv.setVisibility(View.GONE);
        }
        // 设置扩展文本
        if (!TextUtils.isEmpty(extText)) {
            extTv.setText(extText);
        } else {
            extTv.setVisibility(View.GONE);
        }
        if (iconResId > 0) {
            titleIv.setImageResource(iconResId);
        }
        if (taskIcon != null) {
            GlideImageLoader.loadOriginalSize(getContext(), rewardIconIv, taskIcon);
        }

        if(TextUtils.isEmpty(congratulationsText)){
            congratulationsTv.setVisibility(View.GONE);
        }else{
            // Visibility is set in both branches, so the view's layout default does not matter.
            congratulationsTv.setVisibility(View.VISIBLE);
            congratulationsTv.setText(congratulationsText);
        }

        // Exactly one of the list view and the single view is visible after this.
        if(rewards==null||rewards.isEmpty()){
            dataBinding.listView.setVisibility(View.GONE);
            dataBinding.singleView.setVisibility(View.VISIBLE);
        }else{
            dataBinding.listView.setVisibility(View.VISIBLE);
            dataBinding.singleView.setVisibility(View.GONE);
            addRewardViews();
        }

        closeIv.setVisibility(closeVisibility);
    }

    /**
     * Inflating with a null parent means the item root's own layout attributes are not applied;
     * the LinearLayout gives the view default parameters when it is added. The tag is hidden when
     * the reward name is null or empty.
     */
    public final View createRewardView(SignInResponse.SignInRewardBean bean){
        View view=LayoutInflater.from(getContext()).inflate(R.layout.item_sign_success_reward,null);
        ImageView ivIcon=view.findViewById(R.id.ivIcon);
        TextView tvTag=view.findViewById(R.id.tvTag);
        GlideImageLoader.loadPlaceholderImage(getContext(), ivIcon, bean.getImgUrl());
        if(TextUtils.isEmpty(bean.getName())){
            tvTag.setVisibility(View.GONE);
        }else{
            tvTag.setText(bean.getName());
            tvTag.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 创建 "+" 号控件
     */
    public final TextView createPlusView(){
        TextView textView=new TextView(getContext());
        textView.setText("+");
        textView.setTextColor(Color.parseColor("#FF6F8F"));
        // Size and margins are converted from dp to px, so the text is 24dp with 5dp on each side
        // regardless of screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AutoSizeUtils.dp2px(getContext(),24));
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin=AutoSizeUtils.dp2px(getContext(),5);
        layoutParams.rightMargin=AutoSizeUtils.dp2px(getContext(),5);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    public final void bindClickListeners() {
        closeIv.setOnClickListener(this::onCloseClick);
        taskBtn.setOnClickListener(this::onTaskBtnClick);
        extTv.setOnClickListener(this::onExtClick);
    }
    
    /**
     * 关闭按钮点击事件
     * 
     * @param view 点击的视图
     */
    private void onCloseClick(@SuppressWarnings("unused") View view) {
        dismiss();
    }
    
    /**
     * 任务按钮点击事件
     * 
     * @param view 点击的视图
     */
    private void onTaskBtnClick(@SuppressWarnings("unused") View view) {
        if (callback != null) {
            callback.onTaskClick();
        }
        dismiss();
    }
    
    /**
     * 扩展文本点击事件
     * 
     * @param view 点击的视图
     */
    private void onExtClick(@SuppressWarnings("unused") View view) {
        // The ext text acts as the VIP entry: it calls onVipClick, then closes.
        if (callback != null) {
            callback.onVipClick();
        }
        dismiss();
    }
    
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign_in_success;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        findViews();
        initView();
        bindClickListeners();
    }
    
    /**
     * 设置签到天数索引（链式调用），参数未使用
     */
    public SignInSuccessDialog setSignDayIndex(int signDayIndex) {
        return this;
    }

    /**
     * Only the list reference is stored; it is read in initView, so it must be set before the
     * popup is created.
     */
    public SignInSuccessDialog setRewards(List<SignInResponse.SignInRewardBean> rewards){
        this.rewards=rewards;
        return this;
    }

    /**
     * 设置签到天数文本（链式调用）
     * 
     * @param signDayText 签到天数文本
     * @return 当前对象，支持链式调用
     */
    public SignInSuccessDialog setSignDayText(CharSequence signDayText) {
        this.signDayText = signDayText;
        return this;
    }
    
    /**
     * 设置任务图标（链式调用）
     * 
     * @param taskIcon 任务图标
     * @return 当前对象，支持链式调用
     */
    public SignInSuccessDialog setTaskIcon(Object taskIcon) {
        this.taskIcon = taskIcon;
        return this;
    }

    @Override
    public void setHelper(@NonNull2 DialogTurnHelper helper) {
        super.setHelper(helper);
    }

    /**
     * 设置回调（链式调用）
     * 
     * @param callback 回调对象
     * @return 当前对象，支持链式调用
     */
    public SignInSuccessDialog setCallback(SignInSuccessCallback callback) {
        this.callback = callback;
        return this;
    }
    
    /**
     * 设置任务按钮文本（链式调用）
     * 
     * @param taskBtnText 按钮文本
     * @return 当前对象，支持链式调用
     */
    public SignInSuccessDialog setTaskBtnText(String taskBtnText) {
        this.taskBtnText = taskBtnText;
        return this;
    }
    
    /**
     * 设置扩展文本（链式调用）
     * 
     * @param extText 扩展文本
     * @return 当前对象，支持链式调用
     */
    public SignInSuccessDialog setExtText(CharSequence extText) {
        this.extText = extText;
        return this;
    }
    
    /**
     * 设置奖励名称（链式调用）
     * 
     * @param rewardName 奖励名称
     * @return 当前对象，支持链式调用
     */
    public SignInSuccessDialog setRewardName(String rewardName) {
        this.rewardName = rewardName;
        return this;
    }

    public SignInSuccessDialog setCongratulationsText(String congratulationsText) {
        this.congratulationsText = congratulationsText;
        return this;
    }

    /**
     * Worked case: with dayTask null, no fields are copied and showPopup takes its skip branch. If
     * a listener is set, it gets onSkip, popupShown becomes true and the helper is not advanced
     * here. If no listener is set, popupShown stays false, so getHelper().showNext() is called
     * when a helper exists.
     */
    public void setDayTask(SignInResponse.DaySignTasksBean dayTask,boolean showTip) {
        this.dayTask = dayTask;
        if(dayTask!=null){
            setTaskIcon(dayTask.getTaskIcon())
                    .setRewardName(dayTask.getUserNote())
                    .setSignDayText(dayTask.getTaskName());
        }
        // The VIP hint is set only when showTip is false and UserInfo reports isMan.
        if (!showTip) {
            if (UserInfo.getInstance().isMan()) {
                setExtText("会员每天可获得免费视频机会");
            }
        }
        callback=new SignInSuccessCallback() {
            @Override
            public void onTaskClick() {
                // If this check fails nothing opens, but onTaskBtnClick still dismisses the popup
                // afterwards.
                if (!CommonUtils2.checkCanEnter(getContext())) {
                    return;
                }
                DailyTaskActivity.start(getContext());
            }
            @Override
            public void onVipClick() {
                getContext().startActivity(BuyVipActivity.createIntent(getContext()));
            }
        };
        showPopup();
        // Reached when showPopup neither showed the popup nor reported a skip, so the helper queue
        // moves on without this dialog.
        if(!popupShown&&getHelper()!=null){
            getHelper().showNext();
        }
    }

    public void setCallBackListener(SignInDialog.Listener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Shows only when a task, a helper and a not-already-showing popup are all present. With a
     * task but no helper, or when already showing, nothing happens and popupShown keeps its value.
     */
    public final void showPopup(){
        if(dayTask!=null&&getHelper()!=null&&!isShow()){
            dismissHandled=false;
            new XPopup.Builder(getContext())
                    .mMlM1(Color.BLACK)
                    .asCustom(this)
                    .show();
            popupShown=true;
        }else{
            if(!popupShown&&dayTask==null){
                if(callBackListener!=null){
                    popupShown=true;
                    callBackListener.onSkip();
                }
            }
        }
    }

    /**
     * Appends without clearing. For example, 3 rewards give reward, +, reward, +, reward: 5
     * children, with no "+" after the last one.
     */
    public final void addRewardViews(){
        for(int i=0;i<rewards.size();i++){
            dataBinding.listView.addView(createRewardView(rewards.get(i)));
            if(i<rewards.size()-1){//补充 “+” 号控件
                dataBinding.listView.addView(createPlusView());
            }
        }
    }

    /**
     * Order: close the popup, run doAfterDismiss, tell the listener onDismiss(true), then let the
     * helper show the next dialog.
     */
    @Override
    public void dismiss() {
        if(dismissHandled){
            return;
        }
        dismissHandled=true;
        super.dismiss();
        doAfterDismiss();
        if(callBackListener!=null){
            callBackListener.onDismiss(true);
        }
        if(getHelper()!=null)getHelper().showNext();
    }

    public SignInSuccessDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }
}
