package callback;

import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;

/** The default body of CommonCallback's Object-typed result, for callbacks that take only the String one. */
public final class CommonCallbackDefaults {
    private CommonCallbackDefaults() {
    }

    public static void onCallback(CommonCallback callback, int code, Object data) {
    }
}
