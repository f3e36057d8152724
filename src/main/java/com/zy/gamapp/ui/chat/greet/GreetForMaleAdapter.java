/*
 * Lists the guests a man can greet in item_greet_guest rows, each with a check box labelled by the
 * user id. Checked state lives outside the views as a set of unchecked user ids, so recycled rows
 * show the right state, and an empty set means every guest is checked. Each toggle updates the set
 * and reports position, id and new state to the optional listener.
 */
package com.zy.gamapp.ui.chat.greet;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.FlirtResponse;

import java.util.HashSet;
import java.util.Set;

/** The guests a man can greet, each with a check box; all start checked, a tap toggles one. */
public class GreetForMaleAdapter extends BaseQuickAdapter<FlirtResponse.UserFates, BaseViewHolder> {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position, int userId, boolean isCheck);
    }

    /**
     * Keyed by user id rather than position; an id stays here until the box is checked again or
     * notifyCheckedChanged clears the set.
     */
    private final Set<Integer> unchecked = new HashSet<>();
    private OnCheckedChangeListener listener;

    public GreetForMaleAdapter() {
        super(R.layout.item_greet_guest);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Every guest checked again (the dialog has selected them all). */
    public void notifyCheckedChanged() {
        unchecked.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FlirtResponse.UserFates item) {
        CheckBox box = holder.getView(R.id.cb_guest);
        // Clearing the old listener before setChecked keeps a recycled box from reporting a toggle
        // for the item it showed before.
        box.setOnCheckedChangeListener(null);
        box.setText(String.valueOf(item.getUserId()));
        box.setChecked(!unchecked.contains(item.getUserId()));
        box.setOnCheckedChangeListener((b, isChecked) -> {
            if (isChecked) unchecked.remove(item.getUserId()); else unchecked.add(item.getUserId());
            if (listener != null) listener.onCheckedChanged(getItemPosition(item), item.getUserId(), isChecked);
        });
    }
}
