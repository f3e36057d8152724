// Stand-in: the TUIKit chat UI kit (IMChatCardListener).
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import android.view.View;

import java.util.List;

public interface IMChatCardListener {
    void loveClick();

    void onCardClick();

    void onItemClick(int position, List<String> pictures, View view);

    default void dynamicClick() { }

    default void onSubscribe(boolean actionSubscribe) { }
}
