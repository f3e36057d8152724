/*
 * Declares an empty final class that cannot be subclassed.
 */
package app.tracking;

public final class TrackingUtils {
}
