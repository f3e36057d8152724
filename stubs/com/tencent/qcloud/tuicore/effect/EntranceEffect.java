// Stand-in: the TUIKit core / live components (EntranceEffect: an SVGA entrance banner).
package com.tencent.qcloud.tuicore.effect;

import android.view.View;


public class EntranceEffect extends EffectTask {
    private final View banner;
    private final String line;

    public EntranceEffect(String url, View banner, String nickName, String headImg, int textSize, String text, String nameColor, Object extra) {
        super(banner);
        this.banner = banner;
        this.line = nickName + text;
    }

    @Override
    protected void fill() { banner.setContentDescription(line); }
}
