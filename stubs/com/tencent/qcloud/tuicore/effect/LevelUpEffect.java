// Stand-in: the TUIKit core / live components (LevelUpEffect: a level-up banner).
package com.tencent.qcloud.tuicore.effect;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.databinding.XuntaLayoutEffectLevelBinding;

public class LevelUpEffect extends EffectTask {
    private final XuntaLayoutEffectLevelBinding binding;
    private final String msg;

    public LevelUpEffect(Fragment owner, XuntaLayoutEffectLevelBinding binding, String msg, String bgUri, int paddingLeft) {
        super(binding.root);
        this.binding = binding;
        this.msg = msg;
    }

    @Override
    protected void fill() { binding.textView.setText(msg); }
}
