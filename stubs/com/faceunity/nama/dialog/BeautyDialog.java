// Stand-in: the beauty SDK's beauty panel (BeautyDialog).
package com.faceunity.nama.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.faceunity.nama.data.ml11_2;
import com.faceunity.nama.ui.FaceUnityView;

/** The beauty panel over one scene's beauty data: the panel's sliders and "完成", which closes it; its parameters stay in that data. */
public class BeautyDialog extends Dialog {
    public interface ClickCallBack { void onDismiss(); }

    public final ml11_2 data;

    private BeautyDialog(Activity activity, ml11_2 data) {
        super(activity);
        this.data = data;
    }

    public static BeautyDialog mm111m(Activity activity, ml11_2 data) { return new BeautyDialog(activity, data); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        FaceUnityView sliders = new FaceUnityView(getContext());
        sliders.lMl11(data);
        content.addView(sliders);
        Button done = new Button(getContext());
        done.setText("完成");
        done.setOnClickListener(v -> dismiss());
        content.addView(done);
        setContentView(content);
    }

    /** Shows the panel. */
    public void M1M1Mm() { show(); }

    public void setClickCallBack(ClickCallBack callBack) {
        setOnDismissListener(d -> callBack.onDismiss());
    }
}
