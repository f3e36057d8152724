// Stand-in: the TUIKit barrage plugin (EntranceNormalAnimTask: the plain "entered" line).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.databinding.XuntaLayoutEntranceNormalBinding;
import com.tencent.qcloud.tuicore.effect.EffectTask;

public class EntranceNormalAnimTask extends EffectTask {
    private final XuntaLayoutEntranceNormalBinding binding;
    private final String nickName;

    public EntranceNormalAnimTask(Fragment owner, XuntaLayoutEntranceNormalBinding binding, int richLevel, String nickName) {
        super(binding.root);
        this.binding = binding;
        this.nickName = nickName;
    }

    @Override
    protected void fill() { binding.root.setContentDescription(nickName + " " + binding.textView.getText()); }
}
