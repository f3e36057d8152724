// Stand-in: the VAP animation player (IAnimListener).
package com.tencent.qgame.animplayer;

public interface IAnimListener {
    void onVideoComplete();
}
