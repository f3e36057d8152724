/*
 * Binds each interview entry's question and answer into a row. A delete button is shown in edit
 * mode and hidden in detail mode.
 */
package com.zy.gamapp.ui.home.editprofile;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.InterviewBean;

/** The answered interview questions, each with its question and answer; a layout may add delete_btn. */
public class InterviewAnswerAdapter extends BaseQuickAdapter<InterviewBean.Interview, BaseViewHolder> {
    public InterviewAnswerAdapter(int layoutResId) {
        super(layoutResId);
        // Only the answer layout registers delete_btn for child clicks, so other layouts give no
        // delete taps.
        if (layoutResId == R.layout.item_interview_answer) {
            addChildClickViewIds(R.id.delete_btn);
        }
    }

    private boolean detailMode;

    /** Read-only rows (another user's profile): no delete button. */
    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InterviewBean.Interview item) {
        // Layouts without delete_btn return null here and skip the visibility step.
        android.view.View delete = holder.getViewOrNull(R.id.delete_btn);
        if (delete != null) delete.setVisibility(detailMode ? android.view.View.GONE : android.view.View.VISIBLE);
        holder.setText(R.id.question_tv, item.getQuestion());
        holder.setText(R.id.answer_tv, item.getAnswer());
    }
}
