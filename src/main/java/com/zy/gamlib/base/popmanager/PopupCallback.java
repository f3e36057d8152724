/*
 * Contract for a popup's dismiss, cancel and typed result events.
 */
package com.zy.gamlib.base.popmanager;

public interface PopupCallback<D> {
    void onDismiss();

    void cancel();

    void onResult(D d);
}
