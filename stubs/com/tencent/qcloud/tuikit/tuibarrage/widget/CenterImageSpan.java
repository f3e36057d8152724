// Stand-in: the TUIKit core / live components (CenterImageSpan).
package com.tencent.qcloud.tuikit.tuibarrage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image inside a line of text. */
public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }
}
