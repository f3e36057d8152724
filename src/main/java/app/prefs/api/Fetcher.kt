/*
 * Declares Fetcher, which sits beside Editor under Loader and adds no members.
 */
package app.prefs.api

public interface Fetcher : Loader
