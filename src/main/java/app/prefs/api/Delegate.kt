/*
 * Declares Delegate, an interface with no members that reaches Base through Provider.
 */
package app.prefs.api

public interface Delegate : Provider
