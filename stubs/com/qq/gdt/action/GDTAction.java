// Stand-in: ad conversion tracking SDK (records nothing).
package com.qq.gdt.action;

public final class GDTAction {
    public static boolean started;

    public static void start() {
        started = true;
    }
}
