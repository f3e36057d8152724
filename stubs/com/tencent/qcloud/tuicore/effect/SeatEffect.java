// Stand-in: the TUIKit core / live components (SeatEffect: a member's seat effect with its name).
package com.tencent.qcloud.tuicore.effect;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;

public class SeatEffect extends EffectTask {
    private final XuntaSeatAnimLayoutBinding binding;
    private final String nickName;
    private final String resourceName;
    private int type;

    public SeatEffect(String url, String md5, XuntaSeatAnimLayoutBinding binding, String nickName, String resourceName, String headImg, Fragment owner) {
        super(binding.root);
        this.binding = binding;
        this.nickName = nickName;
        this.resourceName = resourceName;
    }

    public void setType(int type) { this.type = type; }

    @Override
    protected void fill() {
        binding.root.removeAllViews();
        TextView label = new TextView(binding.root.getContext());
        label.setText(nickName + " " + resourceName);
        binding.root.addView(label);
    }
}
