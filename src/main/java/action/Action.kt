package action

/** A block with no argument that hands back a result (Java callers implement invoke()). */
interface Action<R> : () -> R
