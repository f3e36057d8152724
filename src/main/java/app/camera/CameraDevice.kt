/*
 * Declares a camera device contract covering opening and closing, preview size, frame delivery,
 * focus, exposure, zoom and camera switching. Getters report the surface texture, rotation,
 * orientation, facing, capability and preview size provider, each nullable except rotation,
 * orientation and exposure.
 */
package app.camera

import android.graphics.SurfaceTexture
import app.camera.state.StateCallback
import app.params.CameraConfig
import com.faceunity.core.camera.MlmlMml_2
import com.faceunity.core.camera.MlmmM_2
import com.faceunity.core.enumeration.CameraFacingEnum

interface CameraDevice {

    fun setPreviewSize(previewWidth: Int, previewHeight: Int)

    fun openCamera()

    fun closeCamera()

    /**
     * Frame delivery is set up from a CameraConfig and a requested orientation; the StateCallback
     * may be null.
     */
    fun setFrameCallback(
        config: CameraConfig,
        requestOrientation: Int,
        stateCallback: StateCallback?
    )

    fun getSurfaceTexture(): SurfaceTexture?

    fun getRotation(): Int

    fun getCameraOrientation(): Int

    fun getCameraFacing(): CameraFacingEnum?

    fun getCameraCapability(): MlmmM_2?

    /**
     * 设置对焦区域
     * @param touchX 手指摸到的点X的坐标
     * @param touchY 手指摸到的点Y的坐标
     * @param touchMajor 手指像素大小
     * @param viewAreaWidth 显示区域的宽度
     */
    fun setFocusArea(
        touchX: Int,
        touchY: Int,
        touchMajor: Float,
        viewAreaWidth: Float,
        viewAreaHeight: Int
    )

    /**
     * Exposure is set as a Float and read back through getExposureCompensation.
     */
    fun setExposureCompensation(exposureCompensation: Float)

    /**
     * 获取曝光
     */
    fun getExposureCompensation(): Float

    /**
     * 设置放大倍数
     */
    fun setZoom(zoom: Float)

    fun getPreviewSizeProvider(): MlmlMml_2?

    fun switchCamera()
}
