/*
 * Abstract source of nanosecond timestamps, supplied by each subclass.
 */
package app.dispatch

abstract class Clock {
    abstract fun getNanoTime(): Long
}
