/*
 * Shows a bottom popup for picking one string from items with a NumberPickerView. items and
 * valueIndex must be set before the popup is created, because initView runs once in onCreate.
 * initView maps indices 0 to length-1 onto the displayed strings and selects valueIndex. Confirm
 * passes the currently shown string to the callback, notifies the dismiss listener, then closes;
 * cancel only closes.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.widgets.NumberPickerView;

import listener.DismissListener;

import annotations.NonNull2;

/**
 * 单个数据选择底部弹窗
 */
public class SinglePicker extends BottomPopupView {

    public String TAG = SinglePicker.class.getSimpleName();

    public NumberPickerView picker;

    public String[] items;
    /**
     * Used as the picker's current value, so it must lie in 0 to items.length-1; the default is
     * the first item.
     */
    public int valueIndex = 0;

    public PickCallback callback;
    public DismissListener dismissListener;

    // Constructors...
    public SinglePicker(@NonNull @NonNull2 Context context, PickCallback Callback) {
        super(context);
        callback = Callback;
    }

    public SinglePicker(@NonNull @NonNull2 Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_single_picker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        bindViews();
        bindClickListeners();
        initView();
    }

    public final void bindViews() {
        picker = findViewById(R.id.item_picker);
    }

    public final void bindClickListeners() {
        // Both buttons go through onClick, each wrapped in a ViewClickListener.
        findViewById(R.id.cancel_btn).setOnClickListener(new ViewClickListener(this::onClick));
        findViewById(R.id.sure_btn).setOnClickListener(new ViewClickListener(this::onClick));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            dismiss();
        } else if (id == R.id.sure_btn) {
            // Without a callback, the confirm button does nothing and the popup stays open.
            if (callback != null) {
                String value = picker.getContentByCurrValue();
                callback.onPicked(value);
                // The dismiss listener is called only on the confirm path, before dismiss; cancel
                // does not call it.
                if(dismissListener!=null){
                    dismissListener.onDismiss();
                }
                dismiss();
            }
        }
    }

    public final void initView() {
        // With null or empty items the picker is left unconfigured.
        if (items != null && items.length > 0) {
            picker.setDisplayedValues(items);
            setPickerRange(picker, 0, items.length - 1, valueIndex);
        }
    }

    /**
     * For example, with 4 items and valueIndex 2, this sets min 0, max 3 and value 2.
     */
    public final void setPickerRange(NumberPickerView pickerView, int minValue, int maxValue, int currValue) {
        pickerView.setMinValue(minValue);
        pickerView.setMaxValue(maxValue);
        pickerView.setValue(currValue);
    }

    public void setItem(String[] Items) {
        items = Items;
    }

    public void setValueIndex(int ValueIndex) {
        valueIndex = ValueIndex;
    }

    public void setCallBack(PickCallback Callback) {
        callback = Callback;
    }

    public interface PickCallback {
        void onPicked(String value);
    }

    public void setOnDismissCallback(DismissListener listener){
        dismissListener=listener;
    }

}
