/*
 * Declares Provider, a Base subtype with no members that Delegate extends.
 */
package app.prefs.api

public interface Provider : Base
