// Stand-in: the TUIKit chat UI kit (ImageUrlConfig).
package com.tencent.qcloud.tim.uikit.config;

public class ImageUrlConfig {
    /** Suffix the kit appends to head picture URLs (a resize request on its image host); none here. */
    public static String endHeadUrl = "";
}
