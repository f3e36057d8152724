/*
 * Attached menu whose rows are built in code. addItem stores each label, icon and selected state
 * in order, and initPopupContent makes one padded TextView per stored item, so items must be added
 * before the popup builds its content. A tap dismisses the menu, then reports the tapped row's
 * view and label to the listener, if one is set.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

/** Attached menu of labelled rows with icons; a tap reports the row's label and dismisses. */
public class BaseSortDialog extends AttachPopupView {
    public interface OnItemClickListener {
        void onItemClick(View view, String item);
    }

    /**
     * Each entry is {String label, Integer icon, Boolean selected}. The casts in initPopupContent
     * depend on exactly this order.
     */
    private final List<Object[]> items = new ArrayList<>();
    private OnItemClickListener listener;

    public BaseSortDialog(@NonNull Context context) {
        super(context);
    }

    public BaseSortDialog addItem(String label, int iconRes, boolean selected) {
        items.add(new Object[]{label, iconRes, selected});
        return this;
    }

    public BaseSortDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void initPopupContent() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xffffffff);
        // 12dp converted to px and truncated, for example 36 on a 3x screen. The gap between icon
        // and text is half that value.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (Object[] item : items) {
            TextView row = new TextView(getContext());
            row.setText((String) item[0]);
            row.setTextColor(0xff333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad / 2);
            // Places the icon at the row's left. A resource of 0 leaves the row without an icon.
            row.setCompoundDrawablesWithIntrinsicBounds((Integer) item[1], 0, 0, 0);
            // Only sets the view's selected state. Any visible change comes from resources that
            // react to that state.
            row.setSelected((Boolean) item[2]);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onItemClick(v, (String) item[0]);
            });
            list.addView(row);
        }
        // The built list becomes the popup's content view and is also added as a child of the
        // popup.
        popupImplView = list;
        addView(list);
    }
}
