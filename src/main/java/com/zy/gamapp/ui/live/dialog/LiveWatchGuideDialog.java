/*
 * Walks the viewer through six guide images in a bottom popup, moving the image and a confirm
 * button between screen corners for the later steps, and records that the guide was seen when it
 * closes. A single counter, currentIndex, holds the index of the next image to show and is shared
 * by both tap handlers: taps on the background advance the early steps, and taps on the confirm
 * button advance the last ones and finally close the popup.
 */
package com.zy.gamapp.ui.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.LiveWatchGuideDataBinding;
import com.zy.gamapp.dialogs.BaseBottomPopWindow;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveWatchGuideDialog extends BaseBottomPopWindow<LiveWatchGuideDataBinding, String> {

    /**
     * Index of the next image to show; the step checks below (3, 4, 5 and the length test) assume
     * exactly six entries.
     */
    public int currentIndex = 0;
    public int[] guideImages = new int[]{
            R.drawable.zentetec_showlive_ic_guide1,
            R.drawable.zentetec_showlive_ic_guide2,
            R.drawable.zentetec_showlive_ic_guide3,
            R.drawable.zentetec_showlive_ic_guide4,
            R.drawable.zentetec_showlive_ic_guide5,
            R.drawable.zentetec_showlive_ic_guide6,
    };

    public LiveWatchGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Image 0 is shown at once, so the counter starts the tap sequence at image 1.
        dataBinding.ivIcon.setImageResource(guideImages[currentIndex]);
        currentIndex = 1;
        // These two params objects are captured once and mutated in place by later steps, so
        // margins set by an earlier step stay set unless a later step overwrites them.
        FrameLayout.LayoutParams knowLayoutParams = (FrameLayout.LayoutParams) dataBinding.ivKnow.getLayoutParams();
        FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) dataBinding.ivIcon.getLayoutParams();
        dataBinding.container.setOnClickListener(view -> {
            onContainerClick(knowLayoutParams, iconLayoutParams, view);
        });
        dataBinding.ivKnow.setOnClickListener(view -> {
            onKnowClick(knowLayoutParams, iconLayoutParams, view);
        });
    }

    /**
     * Trace: at 4 the button moves to bottom right and the image to bottom left, image 4 shows and
     * the counter becomes 5; at 5 both swap sides, image 5 shows and it becomes 6; at 6 the next
     * tap dismisses.
     */
    private void onKnowClick(FrameLayout.LayoutParams knowLayoutParams, FrameLayout.LayoutParams iconLayoutParams, View view) {
        if (currentIndex >= guideImages.length) {
            dismiss();
            return;
        }
        if (currentIndex == 4) {
            knowLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            knowLayoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 220);
            knowLayoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 43);
            dataBinding.ivKnow.setLayoutParams(knowLayoutParams);
            dataBinding.ivKnow.requestLayout();

            iconLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            iconLayoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 6);
            iconLayoutParams.leftMargin = AutoSizeUtils.dp2px(getContext(), 5);
            dataBinding.ivIcon.setLayoutParams(iconLayoutParams);
            dataBinding.ivIcon.requestLayout();
        }
        if (currentIndex == 5) {
            knowLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            knowLayoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 57);
            knowLayoutParams.leftMargin = AutoSizeUtils.dp2px(getContext(), 35);
            dataBinding.ivKnow.setLayoutParams(knowLayoutParams);
            dataBinding.ivKnow.requestLayout();

            iconLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            iconLayoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 0);
            iconLayoutParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), -10);
            dataBinding.ivIcon.setLayoutParams(iconLayoutParams);
            dataBinding.ivIcon.requestLayout();
        }
        dataBinding.ivIcon.setImageResource(guideImages[currentIndex]);
        currentIndex++;
    }

    /**
     * Trace from onCreate: counter 1 shows image 1, 2 shows image 2, and 3 makes the confirm
     * button visible, moves both views to the top, shows image 3 and leaves the counter at 4. From
     * 4 onward background taps are ignored, so only the button can advance.
     */
    private void onContainerClick(FrameLayout.LayoutParams knowLayoutParams, FrameLayout.LayoutParams iconLayoutParams, View view) {
        if (currentIndex == 3) {
            dataBinding.ivKnow.setVisibility(View.VISIBLE);
            knowLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            knowLayoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 100);
            knowLayoutParams.rightMargin = AutoSizeUtils.dp2px(getContext(), 60);
            dataBinding.ivKnow.setLayoutParams(knowLayoutParams);
            dataBinding.ivKnow.requestLayout();

            iconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            iconLayoutParams.topMargin = AutoSizeUtils.dp2px(getContext(), 38);
            iconLayoutParams.leftMargin = AutoSizeUtils.dp2px(getContext(), 50);
            dataBinding.ivIcon.setLayoutParams(iconLayoutParams);
            dataBinding.ivIcon.requestLayout();
            dataBinding.ivIcon.setImageResource(guideImages[currentIndex]);
            currentIndex++;
            return;
        }
        if (currentIndex > 3) {
            return;
        }
        dataBinding.ivIcon.setImageResource(guideImages[currentIndex]);
        currentIndex++;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_watch_guide;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        SPUtils.getInstance().put("sp_watch_live_like_guide", true);
    }
}
