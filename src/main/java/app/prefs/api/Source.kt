/*
 * Declares Source, a Base subtype with no members; Loader, Editor and Fetcher sit below it.
 */
package app.prefs.api

public interface Source : Base
