package com.zy.gamapp.helper;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * Hands the chat kit the configuration it is started with.
 */
public class HelperProvider {
    public static TUIKitConfigs getHelperConfig() {
        return TUIKitConfigs.getConfigs();
    }
}
