/*
 * Lock-free, unbounded FIFO queue of DispatchedTask items that several threads may share.
 */
package app.dispatch

import java.util.concurrent.ConcurrentLinkedQueue

class TaskQueue : ConcurrentLinkedQueue<DispatchedTask>()
