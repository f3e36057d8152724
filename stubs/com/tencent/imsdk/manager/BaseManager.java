// Stand-in: the Tencent IM SDK (BaseManager: SDK start-up and shut-down).
package com.tencent.imsdk.manager;

import com.tencent.imsdk.v2.V2TIMManager;

public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();

    public static BaseManager getInstance() { return INSTANCE; }

    /** Shuts the SDK down: the user is logged out. */
    public void unInitSDK(boolean clear) { V2TIMManager.getInstance().logout(null); }
}
