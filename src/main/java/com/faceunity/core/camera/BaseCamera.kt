/*
 * Holds the state shared by camera backends (open and preview flags, facing, orientations, preview
 * size, target SurfaceTexture) and leaves hardware work to subclasses. switchCamera is the only
 * concrete operation: it flips the facing, picks the matching orientation, then calls the
 * subclass's closeCamera and restartPreview in that order.
 */
package com.faceunity.core.camera

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException

import com.faceunity.core.enumeration.CameraFacingEnum

abstract class BaseCamera {
    companion object {
        const val RETRY_LIMIT = 3
        const val TAG = "KIT_BaseCamera"

        const val ORIENTATION_90 = 90
        const val ORIENTATION_270 = 270
    }

    var previewing = false
    var opened = false

    var cameraOrientation: Int = 0
    var displayOrientation: Int = 0
    var switching = false
    var cameraFacing: CameraFacingEnum = CameraFacingEnum.CAMERA_FRONT
    var previewWidth: Int = 1280
    var previewHeight: Int = 720
    var surfaceTexture: SurfaceTexture? = null

    /**
     * Starts at 270 to match the default front facing. switchCamera later replaces it with
     * frontOrientation or backOrientation.
     */
    var previewOrientation: Int = ORIENTATION_270
    var backOrientation: Int = ORIENTATION_90
    var frontOrientation: Int = ORIENTATION_270

    /**
     * With the defaults, a call from CAMERA_FRONT moves to CAMERA_BACK and sets previewOrientation
     * to backOrientation (90). switching goes back to false only if closeCamera and restartPreview
     * both return normally.
     */
    fun switchCamera() {
        switching = true
        cameraFacing = if (cameraFacing == CameraFacingEnum.CAMERA_FRONT) CameraFacingEnum.CAMERA_BACK else CameraFacingEnum.CAMERA_FRONT
        previewOrientation = if (cameraFacing == CameraFacingEnum.CAMERA_FRONT) frontOrientation else backOrientation

        closeCamera()
        restartPreview()
        switching = false
    }

    abstract fun closeCamera()

    @Throws(CameraAccessException::class)
    abstract fun openCamera()

    abstract fun getMaxZoom(): Float

    abstract fun getZoomRatio(): Float

    abstract fun setZoomRatio(value: Float)

    abstract fun release()

    var exposure: Int = 100

    abstract fun setZoom(value: Float)

    abstract fun restartPreview()

    abstract fun focusAt(viewWidth: Int, viewHeight: Int, rawX: Float, rawY: Float, areaSize: Int)

    abstract fun applyPreviewSize(cameraWidth: Int, cameraHeight: Int)
}
