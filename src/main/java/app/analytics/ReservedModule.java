/*
 * Declares another empty final class with no members at all.
 */
package app.analytics;

public final class ReservedModule {
}
