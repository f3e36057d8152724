/*
 * Declares Editor, an interface with no members that extends Loader and so also Source and Base.
 */
package app.prefs.api

public interface Editor : Loader
