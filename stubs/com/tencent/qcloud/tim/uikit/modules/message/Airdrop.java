// Stand-in: the TUIKit chat UI kit (Airdrop).
package com.tencent.qcloud.tim.uikit.modules.message;

public class Airdrop {
}
