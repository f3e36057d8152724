/*
 * Bottom menu built entirely in code. setList wraps each string in a BottomBean for the adapter,
 * and setClickPosition marks one row as current and redraws. onCreate stacks the list above a
 * cancel row inside the sheet's container. Tapping a row dismisses the sheet first, then passes
 * the row's adapter position to the listener; the cancel row only dismisses. The adapter exists
 * from construction, so the list can be set before or after the popup is created.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.model.BottomBean;

import java.util.ArrayList;
import java.util.List;

/** Bottom menu of text items with a cancel row; a tap hands the item's position on and closes the menu. */
public class BaseBottomPopup extends BottomPopupView {

    public interface BottomPopupItemClickListener {
        void onItemClick(int position);
    }

    /** The menu's rows; the row at clickPosition is shown as the current choice. */
    public class BaseBottomPopupAdapter extends BaseQuickAdapter<BottomBean, BaseViewHolder> {
        BaseBottomPopupAdapter() {
            super(R.layout.item_bottom_popup);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BottomBean item) {
            holder.setText(R.id.tvBottomItem, item.getName());
            // A row's colour depends on whether its position equals clickPosition. For example,
            // clickPosition 2 turns the third row #F64383 and every other row #333333; the default
            // -1 matches no row.
            holder.setTextColor(R.id.tvBottomItem, getItemPosition(item) == clickPosition
                    ? Color.parseColor("#F64383") : Color.parseColor("#333333"));
        }
    }

    private final BaseBottomPopupAdapter adapter = new BaseBottomPopupAdapter();
    private BottomPopupItemClickListener itemClickListener;
    /**
     * -1 means no row is current. Taps do not change this value, so it stays as set until
     * setClickPosition is called again.
     */
    private int clickPosition = -1;

    public BaseBottomPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * A null list gives an empty menu. The adapter's data is replaced, not appended to.
     */
    public void setList(List<String> items) {
        List<BottomBean> beans = new ArrayList<>();
        if (items != null) {
            for (String item : items) {
                BottomBean bean = new BottomBean();
                bean.setName(item);
                beans.add(bean);
            }
        }
        adapter.setList(beans);
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        // Redraws every row, because both the old and the new highlighted rows change colour.
        adapter.notifyDataSetChanged();
    }

    public void setBottomPopupItemClickListener(BottomPopupItemClickListener listener) {
        itemClickListener = listener;
    }

    public BaseBottomPopupAdapter getBaseBottomPopupAdapter() {
        return adapter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.parseColor("#F2F2F2"));
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Replaces any item click listener set on the adapter beforehand. position follows the
        // order of the strings given to setList.
        adapter.setOnItemClickListener((a, view, position) -> {
            // Dismiss is called before the listener, so the menu is already closing when the
            // listener runs.
            dismiss();
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        });
        body.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        // The cancel row is 50dp high with an 8dp top margin. The #F2F2F2 body background shows
        // through that gap as a divider.
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50));
        clp.topMargin = ConvertUtils.dp2px(8);
        body.addView(cancel, clp);
        // The finished body is added straight into the sheet's container at full width and wrapped
        // height.
        bottomPopupContainer.addView(body, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
