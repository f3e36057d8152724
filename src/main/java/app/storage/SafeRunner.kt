package app.storage

import android.database.sqlite.SQLiteFullException

object SafeRunner {
    /** Runs [action] and only prints any exception it throws, such as a full database. */
    inline fun runSafely(action: () -> Unit) {
        try {
            // Every exception is swallowed, so callers cannot tell whether action succeeded.
            action()
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
