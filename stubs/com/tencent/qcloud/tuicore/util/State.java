// Stand-in: the TUIKit core / live components (State).
package com.tencent.qcloud.tuicore.util;

public class State {
    public static final State ERROR = new State();
}
