// Stand-in: the TRTC calling / live-room kit (PkSelectDialog).
package com.tencent.liteav.showlive.ui.dialog;

import java.util.List;

public class PkSelectDialog {
    /** Hands the PK history and the PK anchor list, page by page, to the open dialog. */
    public interface ResponseCallback {
        void onPkHistoryList(List<?> users);

        void onPkListSuccess(List<?> users);
    }
}
