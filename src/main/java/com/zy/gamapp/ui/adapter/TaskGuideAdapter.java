package com.zy.gamapp.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.TaskResponse;

/**
 * The newcomer tasks of the guide dialog: each row names its task and offers the step its status
 * allows (4 claims the reward, 5 is done, any other goes to the task); the button is the row's
 * child click.
 */
public class TaskGuideAdapter extends BaseQuickAdapter<TaskResponse.OpadTasks, BaseViewHolder> {

    public TaskGuideAdapter() {
        super(R.layout.item_task_guide);
        addChildClickViewIds(R.id.tv_action);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskResponse.OpadTasks item) {
        holder.setText(R.id.tv_task_name, item.getTaskName());
        String action = item.getStatus() == 4 ? "领取" : item.getStatus() == 5 ? "已完成" : "去完成";
        holder.setText(R.id.tv_action, action);
        holder.getView(R.id.tv_action).setEnabled(item.getStatus() != 5);
    }
}
