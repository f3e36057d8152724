// Stand-in: AndroidAutoSize's opt-out marker.
package me.jessyan.autosize.internal;

/** A screen that keeps the device's own density. */
public interface CancelAdapt {
}
