/*
 * Centred popup whose confirm and reset buttons both go through choose, which reports to the
 * callback and then dismisses.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.model.requestBean.HomeFilterBean;

/** The home list's filter: confirm hands the filter back as chosen, reset hands it back cleared. */
public class HomeUserFilterDialog extends CenterPopupView {
    public interface Callback {
        void onFilter(HomeFilterBean bean, boolean isSelected);
    }

    public Callback callback;

    public HomeUserFilterDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_home_user_filter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_confirm).setOnClickListener(v -> choose(true));
        findViewById(R.id.tv_reset).setOnClickListener(v -> choose(false));
    }

    private void choose(boolean selected) {
        // Each press passes a newly constructed HomeFilterBean, so only the flag tells confirm
        // (true) from reset (false); with no callback set the popup just closes.
        if (callback != null) callback.onFilter(new HomeFilterBean(), selected);
        dismiss();
    }
}
