/*
 * Base for dialog fragments. onCreate applies the window style from getDialogStyle, onCreateView
 * inflates getLayoutId through data binding and then calls bindPresenter, and onViewCreated hands
 * the root to initView. The presenter therefore exists before initView runs. A loading window can
 * be shown over the hosting activity, and onDestroy closes it and detaches the presenter.
 */
package com.zy.gamapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment with a data-bound layout (getLayoutId) and a presenter made in
 * bindPresenter; initView gets the layout's root once it is made.
 */
public abstract class BaseDialog<B extends ViewDataBinding, P extends BasePresenter> extends DialogFragment implements MvpView {
    /**
     * binding stays null when the layout has no data binding wrapper, so subclasses must check it
     * or use rootView instead.
     */
    public B binding;
    public P presenter;
    public View rootView;

    public abstract int getLayoutId();

    /** The window style a dialog asks for; 0 keeps the default. */
    public int getDialogTheme() {
        // Zero is the sentinel that onCreate reads as "leave the default style".
        return 0;
    }

    public int getDialogStyle() {
        return getDialogTheme();
    }

    private android.app.Dialog loadingDialog;

    public void showLoading(String message) {
        if (getActivity() == null) return;
        // With no host activity there is no context for the window, so nothing is shown. A window
        // that is already open is closed and replaced by a new one.
        loadingDialog = LoadingSupport.show(getActivity(), loadingDialog, message);
    }

    @Override
    public void hideLoading() {
        LoadingSupport.hide(loadingDialog);
        loadingDialog = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits here rather than
        // in onCreateView. For example, a getDialogTheme of 0 skips it.
        if (getDialogStyle() != 0) setStyle(STYLE_NORMAL, getDialogStyle());
    }

    public void bindPresenter() {
    }

    public void initView(View view) {
    }

    /** A request failed; the dialog shows what it needs to. */
    public void networkError(int code, String message) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // When DataBindingUtil.inflate gives no binding, the layout is inflated plainly, so
        // rootView is always set.
        rootView = binding != null ? binding.getRoot() : inflater.inflate(getLayoutId(), container, false);
        bindPresenter();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        // The loading window is closed before the presenter lets go of its view.
        if (loadingDialog != null) hideLoading();
        if (presenter != null) presenter.onDetach();
        super.onDestroy();
    }
}
