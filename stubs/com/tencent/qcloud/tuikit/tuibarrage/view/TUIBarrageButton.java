// Stand-in: the TUIKit core / live components (TUIBarrageButton).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

/** The room's "say something" button: it opens the input popup unless messages are switched off. */
public class TUIBarrageButton extends FrameLayout {
    public TUIBarrageSendView sendView;
    public boolean enabled = true;

    public TUIBarrageButton(Context context) {
        super(context);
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
