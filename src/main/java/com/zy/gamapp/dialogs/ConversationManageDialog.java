/*
 * Centred menu whose rows are found by id from two fixed arrays. Sort rows map by index to types 1
 * and 2, and menu rows to positions 1 to 6. onCreate marks the sort row that matches sortType as
 * selected. Any tap dismisses the menu first, then passes the number to the callback, if one is
 * set.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;

/** The conversation tab's sort/manage menu: sort types 1 (default) and 2, menu rows 1..6. */
public class ConversationManageDialog extends CenterPopupView {
    /**
     * Array order fixes the numbers: index 0 reports type 1 and index 1 reports type 2.
     */
    private static final int[] SORT_IDS = {R.id.tv_sort_default, R.id.tv_sort_online};
    /**
     * Index i reports position i + 1; for example, tv_menu_search at index 3 sends 4.
     */
    private static final int[] MENU_IDS = {R.id.tv_menu_read_all, R.id.tv_menu_manage, R.id.tv_menu_notify,
            R.id.tv_menu_search, R.id.tv_menu_exposure, R.id.tv_menu_toll};
    private int sortType = 1;
    private ManageCallback callback;

    public ConversationManageDialog(Context context) {
        super(context);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setCallback(ManageCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_conversation_manage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (int i = 0; i < SORT_IDS.length; i++) {
            final int type = i + 1;
            TextView tv = findViewById(SORT_IDS[i]);
            // A sortType outside 1..2 leaves no sort row selected.
            tv.setSelected(type == sortType);
            tv.setOnClickListener(v -> {
                dismiss();
                if (callback != null) callback.onSortSelected(type);
            });
        }
        for (int i = 0; i < MENU_IDS.length; i++) {
            final int position = i + 1;
            findViewById(MENU_IDS[i]).setOnClickListener(v -> {
                dismiss();
                if (callback != null) callback.onMenuSelected(position);
            });
        }
    }
}
