// Stand-in: the TUIKit core / live components (ITUIPlayerView).
package com.tencent.qcloud.tuikit.tuiplayer.view;

public interface ITUIPlayerView {
    enum TUIPlayerUIState { TUIPLAYER_UISTATE_DEFAULT, TUIPLAYER_UISTATE_VIDEOONLY }

    void updatePlayerUIState(TUIPlayerUIState state);
}
