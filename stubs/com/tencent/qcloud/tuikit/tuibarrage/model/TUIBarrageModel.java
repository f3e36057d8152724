// Stand-in: the TUIKit core / live components (TUIBarrageModel).
package com.tencent.qcloud.tuikit.tuibarrage.model;

import com.tencent.qcloud.tuicore.model.DecorateResourceSimple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One room message: its text, its sender's extras and the sender's dress-up items. */
public class TUIBarrageModel {
    public String message;
    public String htmlContent;
    public Map<String, String> extInfo = new HashMap<>();
    public List<DecorateResourceSimple> dress;
    /** Sent as a paid on-screen danmu rather than a plain chat line. */
    public boolean isDanmu;
}
