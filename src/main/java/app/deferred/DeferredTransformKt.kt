/*
 * Infix builder that packs the receiver Deferred and the given block into a DeferredTransform.
 */
package app.deferred

import kotlinx.coroutines.Deferred
import functions.ArgAction

infix fun <T, R> Deferred<T>.toDeferredTransform(block: ArgAction<T, R>): DeferredTransform<T, R> {
    return DeferredTransform(this, block)
}
