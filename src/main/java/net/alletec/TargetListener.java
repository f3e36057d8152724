/*
 * Callback with one method that receives a single string, named taglet, on each call.
 */
package net.alletec;

public interface TargetListener {
    public void onTarget(String taglet);
}
