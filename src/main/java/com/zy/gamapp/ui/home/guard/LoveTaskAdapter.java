package com.zy.gamapp.ui.home.guard;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LoverTaskResponse;

/**
 * The couple's task list: a task's name and its button, which reads from the user's own progress
 * (userState for a man, toUserState for a woman): 0 or 1 to do, 2 to claim, 3 claimed. Taps on the
 * buttons go to the dialog's child-click listener.
 */
public class LoveTaskAdapter extends BaseQuickAdapter<LoverTaskResponse.LoverTask, BaseViewHolder> {
    public LoveTaskAdapter() {
        super(R.layout.item_love_task);
        addChildClickViewIds(R.id.iv_sign_task, R.id.task_sign_btn, R.id.task_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LoverTaskResponse.LoverTask item) {
        holder.setText(R.id.task_name_tv, item.getTaskName());
        int state = UserInfo.getInstance().isMan() ? item.getUserState() : item.getToUserState();
        holder.setText(R.id.task_btn, state == 2 ? "领取" : state == 3 ? "已领取" : "去完成");
        holder.getView(R.id.task_btn).setEnabled(state != 3);
    }
}
