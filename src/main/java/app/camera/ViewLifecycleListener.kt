/*
 * Declares view lifecycle hooks plus preview mode and flash toggling.
 */
package app.camera

interface ViewLifecycleListener {

    fun setPreviewMode(previewMode: Int)

    fun setFlashEnabled(isFlashEnabled:Boolean)

    fun onResume()

    fun onPause()

    fun onDestroy()

}
