/*
 * Base for pages. onCreateView inflates getLayoutId, stores the binding in both binding and
 * dataBinding, and sets rootView; then bindPresenter runs. onCreate registers the page with
 * EventBus only when openEventBus returns true, and onDestroy unregisters it, closes the loading
 * window and detaches the presenter. onFragmentResume fires on resume only while the page is not
 * hidden.
 */
package com.zy.gamapp.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab or page with a data-bound layout (getLayoutId) and a presenter made in bindPresenter.
 * onFragmentResume runs each time the page resumes while shown.
 */
public abstract class BaseFragment<B extends ViewDataBinding, P extends BasePresenter> extends Fragment implements MvpView, View.OnClickListener {
    /**
     * binding and dataBinding point to the same object. Both are null when the layout has no data
     * binding wrapper.
     */
    public B binding;
    public B dataBinding;
    public P presenter;
    public View rootView;
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    public void onClick(View v) {
    }

    public void bindPresenter() {
    }

    /** Sends clicks on the views with these ids (in the page's layout) to onClick. */
    public void setUpClickEvent(int... ids) {
        // This reads rootView, so it must be called after onCreateView. Calling it earlier throws
        // a NullPointerException. Ids that are not found in the layout are skipped.
        for (int id : ids) {
            View view = rootView.findViewById(id);
            if (view != null) view.setOnClickListener(this);
        }
    }

    public boolean isPresenterEmpty() {
        return presenter == null;
    }

    public boolean openEventBus() {
        return false;
    }

    public void onFragmentResume() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second registration from happening, since EventBus
        // rejects registering the same subscriber twice.
        if (openEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        dataBinding = binding;
        // A layout without a data binding wrapper falls back to plain inflation, so rootView is
        // non-null even when binding is null.
        rootView = binding != null ? binding.getRoot() : inflater.inflate(getLayoutId(), container, false);
        bindPresenter();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page hidden through a fragment transaction still gets onResume from its host. The
        // isHidden check keeps onFragmentResume for the page that is actually on show.
        if (!isHidden()) onFragmentResume();
    }

    @Override
    public void showMessage(String message) {
        // A page that is not attached has no context, and the message is dropped.
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        if (getActivity() == null) return;
        loadingDialog = LoadingSupport.show(getActivity(), loadingDialog, message);
    }

    @Override
    public void hideLoading() {
        LoadingSupport.hide(loadingDialog);
        loadingDialog = null;
    }

    /** A request failed at the server: its message is shown. */
    public void networkError(int code, String message) {
        // The code is ignored; only the message is shown.
        showMessage(message);
    }

    @Override
    public void onDestroy() {
        hideLoading();
        // The page is unregistered whenever it is registered, whatever openEventBus returns now.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.onDetach();
        super.onDestroy();
    }
}
