// Stand-in: the TUIKit chat UI kit (EmoticonWrapper: the collection the server returns after a change).
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.List;

public class EmoticonWrapper {
    private List<Emoticon> list;

    public List<Emoticon> getList() { return list; }
}
