/*
 * Hosts the pager of profile items in a bottom sheet and moves through it only with its confirm
 * button. onCreate gives the adapter the same list that setDataList stored, so the taps the
 * adapter records are what confirmPage reads back. Each confirm checks the current item, turns its
 * selection into one string, and reports it to the listener. It then either moves to the next page
 * or closes the sheet, and updateButton relabels the button to match.
 */
package com.zy.gamapp.ui.mine.editInfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that walks through profile items one page at a time. Each confirmed page reaches
 * the listener at once with the item's key, its value (a two-level value as "first-second") and
 * the chosen list; the last page closes the sheet.
 */
public class EditInfoPickerDialog extends BottomPopupView {

    public interface OnEditInfoListener {
        void onEditInfo(String type, String first, List<String> second);
    }

    private final OnEditInfoListener listener;
    /**
     * The adapter takes this reference in onCreate, so setDataList has to be called before the
     * sheet is created.
     */
    private List<EditInfoPagerAdapter.EditInfoItem> dataList = new ArrayList<>();
    /**
     * Only stored and returned here.
     */
    private int gender;
    private ViewPager2 pager;
    private TextView confirmBtn;

    public EditInfoPickerDialog(@NonNull Context context, OnEditInfoListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public void setDataList(List<EditInfoPagerAdapter.EditInfoItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_edit_info_picker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pager = findViewById(R.id.edit_info_pager);
        confirmBtn = findViewById(R.id.edit_info_confirm);
        // Swiping is off, so pages change only through confirmPage and each page must pass its
        // empty check before the next one shows.
        pager.setUserInputEnabled(false);
        pager.setAdapter(new EditInfoPagerAdapter(dataList));
        findViewById(R.id.edit_info_close).setOnClickListener(v -> dismiss());
        confirmBtn.setOnClickListener(v -> confirmPage());
        updateButton();
    }

    /**
     * Builds the value as follows: a two-level item joins its list with "-", so ["A", "A2"] gives
     * "A-A2"; any other item gives its first entry, or "" when the list is empty.
     */
    private void confirmPage() {
        int index = pager.getCurrentItem();
        EditInfoPagerAdapter.EditInfoItem item = dataList.get(index);
        List<String> selected = item.getSelected();
        if (selected.isEmpty() && !item.isAllowEmpty()) {
            ToastUtil.toastShortMessage("请先选择");
            return;
        }
        String first = "";
        if (item.getViewType() == EditInfoPagerAdapter.VIEW_TWO_LEVEL) {
            first = TextUtils.join("-", selected);
        } else if (!selected.isEmpty()) {
            first = selected.get(0);
        }
        // An empty single or two-level choice is not reported, but an empty multi choice is, with
        // "" and an empty list; the list is a copy, so later taps do not change what the listener
        // holds.
        if (listener != null && (!selected.isEmpty() || item.getViewType() == EditInfoPagerAdapter.VIEW_MULTI)) {
            listener.onEditInfo(item.getType(), first, new ArrayList<>(selected));
        }
        if (item.isShowNext() && index < dataList.size() - 1) {
            // false jumps without the scroll animation.
            pager.setCurrentItem(index + 1, false);
            updateButton();
        } else {
            dismiss();
        }
    }

    private void updateButton() {
        int index = pager.getCurrentItem();
        // The isEmpty check keeps get(index) from running on an empty list; the label says next
        // only when the item allows it and a later page exists.
        boolean next = !dataList.isEmpty() && dataList.get(index).isShowNext() && index < dataList.size() - 1;
        confirmBtn.setText(next ? R.string.mine_edit_next : R.string.mine_edit_confirm);
    }
}
