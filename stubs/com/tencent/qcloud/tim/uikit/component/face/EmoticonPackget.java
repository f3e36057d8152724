// Stand-in: the TUIKit chat UI kit (EmoticonPackget: a package of emoticons).
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPackget {
    private final List<Emoticon> list;

    public EmoticonPackget(List<Emoticon> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<Emoticon> getList() { return list; }
}
