// Stand-in: the TRTC calling / live-room kit (IntentParams).
package com.tencent.liteav.model;

public class IntentParams {
}
