// Stand-in: XPopup popup library (a centred list of texts to pick from).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final int layoutId;
    private final int itemLayoutId;
    CharSequence title;
    String[] data;
    OnSelectListener selectListener;

    public CenterListPopupView(@NonNull Context context, int layoutId, int itemLayoutId) {
        super(context);
        this.layoutId = layoutId;
        this.itemLayoutId = itemLayoutId;
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // The rows go in a plain list under the given layout's content.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // When a layout of its own is given, the title is never shown. XPopup writes it into the
        // layout's title view.
        if (popupImplView instanceof ViewGroup && layoutId != 0) {
            ((ViewGroup) popupImplView).addView(list);
        } else {
            // no layout of its own: a white list with the title over padded dark rows
            list.setBackgroundColor(Color.WHITE);
            list.setMinimumWidth(Math.round(260 * getResources().getDisplayMetrics().density));
            centerPopupContainer.addView(list);
            if (title != null && title.length() > 0) list.addView(row(title, true));
        }
        // Rows are plain views in a LinearLayout, so a long list does not scroll. XPopup lists
        // them in a RecyclerView.
        for (int i = 0; data != null && i < data.length; i++) {
            View row = itemLayoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(itemLayoutId, list, false) : row(null, false);
            TextView tv = row instanceof TextView ? (TextView) row : firstText(row);
            if (tv != null) tv.setText(data[i]);
            final int position = i;
            row.setOnClickListener(v -> {
                // Every pick dismisses the popup. XPopup skips that when auto-dismiss is turned
                // off.
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(row);
        }
    }

    private TextView row(CharSequence text, boolean isTitle) {
        TextView tv = new TextView(getContext());
        int pad = Math.round(14 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(isTitle ? Color.BLACK : 0xFF333333);
        tv.setTextSize(isTitle ? 17 : 15);
        tv.setText(text);
        return tv;
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId;
    }
}
