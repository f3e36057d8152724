// Stand-in: XPopup popup library (animation kinds).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, ScaleAlphaFromCenter, ScaleAlphaFromRightTop, TranslateFromBottom, TranslateAlphaFromBottom
}
