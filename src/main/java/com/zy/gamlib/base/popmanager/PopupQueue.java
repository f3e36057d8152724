/*
 * Both static methods take a PopupCallback and return without acting on it.
 */
package com.zy.gamlib.base.popmanager;

public final class PopupQueue<D> {
    public static void enqueue(PopupCallback popupCallback) {
    }

    public static void dequeue(PopupCallback popupCallback) {
    }
}
