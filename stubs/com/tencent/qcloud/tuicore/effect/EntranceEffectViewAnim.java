// Stand-in: the TUIKit core / live components (EntranceEffectViewAnim: an entrance card with the member's name).
package com.tencent.qcloud.tuicore.effect;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EntranceEffectViewAnim extends EffectTask {
    private final View card;
    private final CharSequence text;

    public EntranceEffectViewAnim(Fragment owner, View card, String headImg, CharSequence text, int cardLevel, String url, String vipUrl) {
        super(card);
        this.card = card;
        this.text = text;
    }

    @Override
    protected void fill() { card.setContentDescription(text); }
}
