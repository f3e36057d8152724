/*
 * Declares an empty public class with no fields or methods.
 */
package app.analytics;

public class ReservedBaseModule {
}
