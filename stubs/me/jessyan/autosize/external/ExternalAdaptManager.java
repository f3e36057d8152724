// Stand-in: AndroidAutoSize's list of outside screens that keep the device's density.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {
    private final List<String> cancelled = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (!cancelled.contains(targetClass.getCanonicalName())) cancelled.add(targetClass.getCanonicalName());
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        return cancelled.contains(targetClass.getCanonicalName());
    }
}
