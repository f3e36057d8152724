/*
 * Pairs a Deferred<T> with an ArgAction<T, R> block in one value.
 */
package app.deferred

import kotlinx.coroutines.Deferred
import functions.ArgAction

data class DeferredTransform<T, R>(
    val deferred: Deferred<T>,
    val block: ArgAction<T, R>
)
