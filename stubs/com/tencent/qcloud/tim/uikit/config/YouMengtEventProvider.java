// Stand-in: the TUIKit chat UI kit (YouMengtEventProvider).
package com.tencent.qcloud.tim.uikit.config;

public class YouMengtEventProvider {
}
