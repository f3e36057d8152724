/*
 * Centre popup that offers the teen-mode settings screen or a plain dismissal.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.mine.setting.TeenModeActivity;

public class TeenModeDialog extends CenterPopupView {

    public TextView teenModeBtn;
    public TextView iKnowBtn;

    @Override
    public void onCreate() {
        super.onCreate();
        teenModeBtn = findViewById(R.id.teen_mode_btn);
        iKnowBtn = findViewById(R.id.i_know_btn);

        teenModeBtn.setOnClickListener(v -> {
            // Opens the settings screen but leaves the popup showing.
            getContext().startActivity(TeenModeActivity.newIntent(getContext()));
        });
        iKnowBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    public TeenModeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_teen_mode;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at 75% of the screen, e.g. 810 px on a 1080 px screen.
        return (int) (ScreenUtils.getScreenWidth() * 0.75);
    }
}
