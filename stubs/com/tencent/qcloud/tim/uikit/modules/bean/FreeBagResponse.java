// Stand-in: the TUIKit chat UI kit (FreeBagResponse: a chat's free bags).
package com.tencent.qcloud.tim.uikit.modules.bean;

import java.util.List;

public class FreeBagResponse {
    private List<FreeBean> list;

    public List<FreeBean> getList() { return list; }
}
