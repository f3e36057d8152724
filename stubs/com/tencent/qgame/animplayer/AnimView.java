// Stand-in: the VAP animation player (AnimView).
package com.tencent.qgame.animplayer;

public class AnimView {
}
