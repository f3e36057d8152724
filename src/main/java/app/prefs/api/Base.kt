package app.prefs.api

/** Root marker interface; the other interfaces in this package extend it. */
public interface Base
