// Stand-in: the TUIKit core / live components (TUIBarrageButton).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

/** The room's "say something" button: it opens the input popup unless messages are switched off; a sent message shows in the player's message list beside it. */
public class TUIBarrageButton extends FrameLayout {
    public TUIBarrageSendView sendView;
    public boolean enabled = true;

    public TUIBarrageButton(Context context) {
        super(context);
        Button say = new Button(context);
        say.setText("说点什么…");
        say.setTextColor(Color.WHITE);
        say.setBackgroundColor(0x40FFFFFF);
        say.setOnClickListener(v -> click());
        addView(say);
    }

    public TUIBarrageSendView getSendView() {
        if (sendView == null) sendView = new TUIBarrageSendView(getContext());
        return sendView;
    }

    public void setEnableView(boolean enable) { enabled = enable; }

    public void click() {
        if (enabled) new XPopup.Builder(getContext()).asCustom(getSendView()).show();
    }
}
