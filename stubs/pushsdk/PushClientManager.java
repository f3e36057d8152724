// Stand-in: Honor push SDK client manager (no push service here; init only records the call).
package pushsdk;

import android.content.Context;

public class PushClientManager {
    private static final PushClientManager INSTANCE = new PushClientManager();
    public boolean initialized;

    public static PushClientManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
        initialized = true;
    }
}
