/*
 * Looks up four views of layout_audio_tip by id once, in the constructor, and exposes them as
 * public final fields. bind wraps an already inflated root and does no inflation itself.
 */
package com.zy.gamapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zy.gamapp.R;

/** View binding of layout_audio_tip (the recorder's line to read and the name field). */
public final class LayoutAudioTipBinding implements ViewBinding {
    private final View rootView;
    public final TextView greetExampleTv;
    public final EditText namedEt;
    public final TextView audioNameTipTv;
    public final View changeOtherRl;

    private LayoutAudioTipBinding(View rootView) {
        this.rootView = rootView;
        // Each field gets whatever findViewById returns for its id, which is null when no view
        // under the root has that id.
        greetExampleTv = rootView.findViewById(R.id.greet_example_tv);
        namedEt = rootView.findViewById(R.id.named_et);
        audioNameTipTv = rootView.findViewById(R.id.audio_name_tip_tv);
        changeOtherRl = rootView.findViewById(R.id.change_other_rl);
    }

    @NonNull
    public static LayoutAudioTipBinding bind(@NonNull View rootView) {
        return new LayoutAudioTipBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
