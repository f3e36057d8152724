// Stand-in: the VAP animation player (OnResourceClickListener).
package com.tencent.qgame.animplayer;

public interface OnResourceClickListener {
    void onClick(String resource);
}
