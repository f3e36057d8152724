/*
 * Shows a full-screen guide overlay that places its guide image just below the status bar and
 * closes on any touch. The constructor looks up the image, sets its top margin to the status bar
 * height plus 5 dp, and requests a new layout. Both layout-id overrides return the same guide
 * layout.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.zy.gamapp.R;

public class ClearMessageGuideDialog extends BasePopupView {
    public ImageView guideImage;

    public ClearMessageGuideDialog(@NonNull Context context) {
        super(context);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        guideImage = findViewById(R.id.guide_img);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = statusBarHeight + ConvertUtils.dp2px(5);
        guideImage.requestLayout();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_clear_message_guide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event dismisses the overlay before the event is passed on to the base
        // handling.
        this.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.dialog_clear_message_guide;
    }
}
