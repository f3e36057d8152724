// Stand-in: the TUIKit chat UI kit (ImageUrlConfig).
package com.tencent.qcloud.tim.uikit.config;

public class ImageUrlConfig {
}
