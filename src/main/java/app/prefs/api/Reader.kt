/*
 * Declares Reader with a nested Writer; both extend Base directly and add nothing.
 */
package app.prefs.api

public interface Reader : Base {
    public interface Writer : Base
}
