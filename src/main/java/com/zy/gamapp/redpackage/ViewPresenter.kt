/*
 * Presenter contract for attaching a nullable view, reporting whether active, and releasing.
 */
package com.zy.gamapp.redpackage

interface ViewPresenter<in View> {
    fun attachView(view: View?)

    fun isActive(): Boolean

    fun release()
}
