// Stand-in: the beauty SDK's beauty panel (BeautyDialog).
package com.faceunity.nama.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.faceunity.nama.data.ml11_2;

/** The beauty panel over one scene's beauty data; its parameters stay in that data. */
public class BeautyDialog extends Dialog {
    public interface ClickCallBack { void onDismiss(); }

    public final ml11_2 data;

    private BeautyDialog(Activity activity, ml11_2 data) {
        super(activity);
        this.data = data;
    }

    public static BeautyDialog mm111m(Activity activity, ml11_2 data) { return new BeautyDialog(activity, data); }

    /** Shows the panel. */
    public void M1M1Mm() { show(); }

    public void setClickCallBack(ClickCallBack callBack) {
        setOnDismissListener(d -> callBack.onDismiss());
    }
}
