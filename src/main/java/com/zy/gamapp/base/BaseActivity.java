package com.zy.gamapp.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * A screen with a data-bound layout (getLayoutId) and a presenter. onCreate sets the layout,
 * then asks the screen for its presenter through initPresenter (which by default hands on to
 * bindPresenter, createPresenter and attachPresenter, whichever the screen fills in).
 */
public abstract class BaseActivity<B extends ViewBinding, P extends BasePresenter> extends AppCompatActivity
        implements MvpView, View.OnClickListener {
    public B binding;
    public B dataBinding;
    public B mBinding;
    public P presenter;
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    /** The screen's title (a screen that has one overrides this). */
    public String getPageTitle() {
        return null;
    }

    public boolean isFullScreen() {
        return false;
    }

    /** A screen that draws under a transparent status bar says so here. */
    public boolean enableImmersion() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            binding = (B) DataBindingUtil.setContentView(this, layoutId);
            ViewDataBinding own = binding == null ? inflateDataBinding() : null;
            if (own != null) {
                // A binding the app's mapper does not list: the screen builds it itself.
                binding = (B) own;
                setContentView(own.getRoot());
            } else if (binding == null) {
                // A plain view binding (B's static bind) over the layout just set.
                binding = bindView(((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
            }
            dataBinding = binding;
            mBinding = binding;
        } else {
            // A screen with no layout id builds its views from its own binding.
            ViewDataBinding data = inflateDataBinding();
            ViewBinding view = data == null ? inflateViewBinding() : null;
            if (data != null) {
                binding = (B) data;
                dataBinding = binding;
                mBinding = binding;
                setContentView(data.getRoot());
            } else if (view != null) {
                binding = (B) view;
                dataBinding = binding;
                mBinding = binding;
                setContentView(view.getRoot());
            }
        }
        if (enableImmersion()) ImmersionBar.with(this).transparentStatusBar().init();
        initPresenter();
        onActivityInit();
    }

    @SuppressWarnings("unchecked")
    private B bindView(View root) {
        java.lang.reflect.Type t = getClass().getGenericSuperclass();
        while (t instanceof Class) t = ((Class<?>) t).getGenericSuperclass();
        if (!(t instanceof java.lang.reflect.ParameterizedType)) return null;
        java.lang.reflect.Type b = ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()[0];
        if (!(b instanceof Class) || !ViewBinding.class.isAssignableFrom((Class<?>) b)
                || ViewDataBinding.class.isAssignableFrom((Class<?>) b)) return null;
        try {
            return (B) ((Class<?>) b).getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public ViewDataBinding inflateDataBinding() {
        return null;
    }

    public ViewBinding inflateViewBinding() {
        return null;
    }

    /** Screens that build their views in code call initViews or initView themselves. */
    public void initViews() {
    }

    public void initView() {
    }

    public void initPresenter() {
        bindPresenter();
    }

    public void bindPresenter() {
        createPresenter();
    }

    public void createPresenter() {
        attachPresenter();
    }

    public void attachPresenter() {
    }

    public boolean isPresenterEmpty() {
        return presenter == null;
    }

    /** A screen loads its data here, from its own onCreate. */
    public void initData() {
    }

    /** Sends clicks on the views with these ids to onClick. */
    public void setClickListeners(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(this);
        }
    }

    public void onActivityInit() {
    }

    /** Sends clicks on the views with these ids to this screen's onClick. */
    public void setClickIds(int[] ids) {
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        if (isFinishing() || isDestroyed()) return;
        loadingDialog = LoadingSupport.show(this, loadingDialog, message);
    }

    @Override
    public void hideLoading() {
        LoadingSupport.hide(loadingDialog);
        loadingDialog = null;
    }

    /** The account signed in elsewhere: sign out here and start over at the splash. */
    public void handleKickOut() {
        com.zy.gamapp.helper.DialogHelper.getInstance().logout(this);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onDestroy() {
        hideLoading();
        if (presenter != null) presenter.onDetach();
        super.onDestroy();
    }
}
