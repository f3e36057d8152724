// Stand-in: the TUIKit core / live components (TUIBarrageDisplayView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

/** The room's message list: one line per message. */
public class TUIBarrageDisplayView extends LinearLayout implements ITUIBarrageDisplayView {
    public boolean atBottom = true;

    public TUIBarrageDisplayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void receiveBarrage(TUIBarrageModel model) {
        TextView line = new TextView(getContext());
        line.setText(model.message);
        addView(line);
    }

    public void scrollBottom() { atBottom = true; }

    public void destroy() { removeAllViews(); }
}
