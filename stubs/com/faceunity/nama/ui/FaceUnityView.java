// Stand-in: beauty SDK's adjustment panel (a slider per beauty value of the data it is bound to).
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.nama.data.ml11_2;

/** One named slider per beauty value (0-100 for 0.0-1.0); a drag sets the value in the bound data, which the app saves. */
public class FaceUnityView extends FrameLayout {
    private ml11_2 data;
    private final LinearLayout rows;

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    /** Binds the panel to the beauty data it adjusts; the sliders take the saved values once they have loaded. */
    public void lMl11(ml11_2 data) {
        this.data = data;
        rows.removeAllViews();
        for (FUFaceBeautyMultiModePropertyEnum value : FUFaceBeautyMultiModePropertyEnum.values()) {
            String name = value.name();
            LinearLayout row = new LinearLayout(getContext());
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 3, pad, pad / 3);
            TextView label = new TextView(getContext());
            label.setText(name.toLowerCase(java.util.Locale.ROOT).replace("_intensity", "").replace('_', ' '));
            row.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
            SeekBar bar = new SeekBar(getContext());
            bar.setTag(name);
            bar.setMax(100);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) data.MlmmM.mM1Mm.put(name, progress / 100.0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    data.MlmmM.mM1Mm.put(name, seekBar.getProgress() / 100.0);
                }
            });
            row.addView(bar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
            rows.addView(row);
        }
        post(this::showValues); // the saved values load as the preview starts, after this call
        showValues();
    }

    /** Puts each slider at its value in the data. */
    private void showValues() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            SeekBar bar = (SeekBar) ((LinearLayout) rows.getChildAt(i)).getChildAt(1);
            Double v = data.MlmmM.mM1Mm.get((String) bar.getTag());
            bar.setProgress(v == null ? 0 : (int) Math.round(v * 100));
        }
    }
}
