// Stand-in: AndroidAutoSize's per-screen design size.
package me.jessyan.autosize.internal;

/** A screen or page that sets its own design size. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
