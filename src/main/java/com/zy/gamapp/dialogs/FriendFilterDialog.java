/*
 * Attach popup that builds one tappable text row per entry of the friend_sort_types string array
 * when it is created. Row i carries sort type i + 1, and the row whose type equals selectType is
 * coloured red_74. A tap reports that type and name to the listener and then dismisses, which
 * reaches onDismiss and the listener's dismiss, so a pick fires both callbacks in that order.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.AttachPopupView;
import com.zy.gamapp.R;

/**
 * The friend list's sort picker, attached below its button: one row per sort type (numbered from 1,
 * names from R.array.friend_sort_types), the selected one in red. A tap reports the row's type and
 * name and closes the popup; closing also tells the listener.
 */
public class FriendFilterDialog extends AttachPopupView {
    public interface OnFilterListener {
        void onFilter(int sortType, String sortName);

        void dismiss();
    }

    /**
     * Defaults to 1, the first row; it must be set before onCreate, because the row colours are
     * set only there.
     */
    private int selectType = 1;
    private OnFilterListener listener;

    public FriendFilterDialog(@NonNull Context context) {
        super(context);
    }

    public FriendFilterDialog setSelectType(int selectType) {
        this.selectType = selectType;
        return this;
    }

    public FriendFilterDialog setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_friend_filter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout rows = findViewById(R.id.ll_friend_sort);
        String[] names = getResources().getStringArray(R.array.friend_sort_types);
        for (int i = 0; i < names.length; i++) {
            // Types are one-based: the third name in the array gets type 3.
            int type = i + 1;
            String name = names[i];
            TextView row = new TextView(getContext());
            row.setText(name);
            row.setTextColor(getResources().getColor(type == selectType ? R.color.red_74 : R.color.black));
            row.setPadding(ConvertUtils.dp2px(12), ConvertUtils.dp2px(10), ConvertUtils.dp2px(12), ConvertUtils.dp2px(10));
            row.setOnClickListener(v -> {
                if (listener != null) listener.onFilter(type, name);
                dismiss();
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs on every close, whether or not a row was tapped, after the base class has handled
        // the dismissal.
        if (listener != null) listener.dismiss();
    }
}
