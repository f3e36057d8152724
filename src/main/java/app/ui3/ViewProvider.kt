package app.ui3

import android.view.View

/**
 * Implemented by classes that serve a view.
 */
interface ViewProvider {
    /**
     * May return null, so callers must check before using the view.
     */
    fun getView(): View?
}
