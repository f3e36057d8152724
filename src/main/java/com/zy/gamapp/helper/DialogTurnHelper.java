package com.zy.gamapp.helper;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/** Shows popups one after another: each popup in the chain calls showNext when it is done. */
public class DialogTurnHelper {
    private final Deque<BasePopupView> queue = new ArrayDeque<>();

    public DialogTurnHelper(BasePopupView... popups) {
        queue.addAll(Arrays.asList(popups));
    }

    /** Shows the next popup of the chain, if any is left. */
    public void showNext() {
        BasePopupView next = queue.poll();
        if (next == null) return;
        if (next instanceof HelperSettable) ((HelperSettable) next).setHelper(this);
        next.show();
    }
}
