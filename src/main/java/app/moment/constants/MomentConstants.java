/*
 * Declares a final class with no members, so it holds no values.
 */
package app.moment.constants;

public final class MomentConstants {
}
