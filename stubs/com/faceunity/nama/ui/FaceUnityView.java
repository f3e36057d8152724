// Stand-in: beauty SDK's adjustment panel (holds the beauty data it is bound to; draws no controls).
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.data.ml11_2;

public class FaceUnityView extends FrameLayout {
    private ml11_2 data;

    public FaceUnityView(Context context) {
        super(context);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the panel to the beauty data it adjusts. */
    public void lMl11(ml11_2 data) {
        this.data = data;
    }
}
