/*
 * Declares Loader, the shared parent of Editor and Fetcher, which itself sits under Source.
 */
package app.prefs.api

public interface Loader : Source
