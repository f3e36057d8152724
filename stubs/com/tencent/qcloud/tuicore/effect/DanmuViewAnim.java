// Stand-in: the TUIKit core / live components (DanmuViewAnim: a bullet comment flying over the chat).
package com.tencent.qcloud.tuicore.effect;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding;

public class DanmuViewAnim extends EffectTask {
    private final XuntaLayoutDanmuMessageBinding binding;
    private final String faceUrl;
    private final String nickName;
    private final String text;

    public DanmuViewAnim(Fragment owner, XuntaLayoutDanmuMessageBinding binding, String faceUrl, String nickName, String text, int level) {
        super(binding.animatorLayout);
        this.binding = binding;
        this.faceUrl = faceUrl;
        this.nickName = nickName;
        this.text = text;
    }

    @Override
    protected void fill() {
        Glide.with(binding.headImg).load(faceUrl).circleCrop().into(binding.headImg);
        binding.nickName.setText(nickName);
        binding.content.setText(text);
    }
}
