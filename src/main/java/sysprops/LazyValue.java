/*
 * Computes a value on the first getValue call using double-checked locking and returns the cached
 * one afterwards; arguments passed to later calls are ignored.
 */
package sysprops;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyValue<T> {
    public volatile T value;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public abstract T computeValue(Object... objs);

    public final T getValue(Object... objArr) {
        if (!this.initialized.get() && this.value == null) {
            synchronized (this) {
                // The initialized flag stops a null result from being computed again, since value
                // alone would stay null.
                if (!this.initialized.get() && this.value == null) {
                    T computeValue = computeValue(objArr);
                    this.value = computeValue;
                    this.initialized.set(true);
                    return computeValue;
                }
            }
        }
        return this.value;
    }
}
