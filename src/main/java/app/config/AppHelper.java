/*
 * Declares a final class with no members that cannot be subclassed.
 */
package app.config;

public final class AppHelper {
}
