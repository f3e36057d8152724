/*
 * Builds a horizontal row of picker columns. initBase must run first: it creates the container and
 * hands the picker to the callback, so callback has to be set before initBase. getView then adds
 * each column, sized by weight, to that container and to pickerViews in the order added.
 * Subclasses supply notifySelected.
 */
package com.zy.gamapp.pickerview.picker;

import android.content.Context;
import android.widget.LinearLayout;

import com.zy.gamapp.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

import app.picker.PickerCallback;

/** A row of picker columns; a dialog (callback) is handed the picker once it is set up. */
public abstract class BasePicker {
    /**
     * Called for each new column before it is added, so it can restyle the view or change its
     * layout params.
     */
    public interface Interceptor {
        void intercept(PickerView<?> pickerView, LinearLayout.LayoutParams params);
    }

    protected final Context context;
    public boolean loop;
    public PickerCallback callback;
    private LinearLayout pickerContainer;
    private Interceptor interceptor;
    private final List<PickerView<?>> pickerViews = new ArrayList<>();

    public BasePicker(Context context) {
        this.context = context;
    }

    public void initBase() {
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (callback != null) callback.setPicker(this);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Adds a column tagged with its level; the interceptor may change it and its layout. */
    public PickerView<?> getView(Object tag, float weight) {
        PickerView<?> view = new PickerView<>(context);
        view.setTag(tag);
        // A width of 0 plus a weight makes the row share its width by weight: weights 1, 1 and 2
        // give a quarter, a quarter and a half.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        if (interceptor != null) interceptor.intercept(view, params);
        pickerContainer.addView(view, params);
        pickerViews.add(view);
        return view;
    }

    public List<PickerView<?>> getPickerViews() {
        return pickerViews;
    }

    public LinearLayout getPickerContainer() {
        return pickerContainer;
    }

    public abstract void notifySelected();
}
