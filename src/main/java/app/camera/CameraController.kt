/*
 * Declares what a camera controller offers: tracking, mirroring, render mode, lifecycle hooks,
 * touch input, photo delivery, camera switching and starting the preview.
 */
package app.camera

import android.graphics.Bitmap

interface CameraController {

    fun setTracking(isOpenTrack: Boolean)

    fun resetCamera()

    fun closeCamera()

    fun setRenderMode(renderMode: Int)

    fun setMirror(isMirror: Boolean)

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onTouchEvent(x: Int, y: Int, action: Int)

    fun onPhotoCaptured(bitmap: Bitmap)

    fun switchCamera()
    /**
     * 开始预览
     */
    fun startPreview()

}
