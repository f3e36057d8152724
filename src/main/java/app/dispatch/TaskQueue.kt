package app.dispatch

import kotlinx.coroutines.internal.ll1lM_2

/**
 * Entries are DispatchedTask, so each one carries a nanoTime and a priority.
 */
class TaskQueue : ll1lM_2<DispatchedTask>(false)
