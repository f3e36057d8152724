// Stand-in: the TUIKit core / live components (SPUtils), handing on to utilcode's SPUtils.
package com.tencent.qcloud.tuicore.util;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    public void put(String key, String value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }
}
