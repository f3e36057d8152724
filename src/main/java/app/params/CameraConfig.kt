/*
 * Mutable camera settings that start as a front-facing camera of type CAMERA1, 1280x720, camera
 * FPS -1 and highest rate off. Each setter assigns one field and returns the same instance, so
 * calls can be chained.
 */
package app.params

import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.CameraTypeEnum

class CameraConfig {


    @annotations.CameraParam
    var highestRate = false

    @annotations.CameraParam
    var cameraType: CameraTypeEnum =
        CameraTypeEnum.CAMERA1

    @annotations.CameraParam
    var cameraFacing: CameraFacingEnum =
        CameraFacingEnum.CAMERA_FRONT

    @annotations.CameraParam
    var cameraFPS = -1

    /**
     * Width and height default to a 1280x720 landscape size, and no setter checks the range of the
     * value it is given.
     */
    @annotations.CameraParam
    var cameraWidth = 1280

    @annotations.CameraParam
    var cameraHeight = 720

    /**
     * Returns this and not a copy, so every holder of this reference sees changes made through a
     * chain.
     */
    fun setCameraType(cameraType: CameraTypeEnum): CameraConfig {
        this.cameraType = cameraType
        return this
    }

    fun setCameraFPS(cameraFPS: Int): CameraConfig {
        this.cameraFPS = cameraFPS
        return this
    }

    fun setCameraHeight(cameraHeight: Int): CameraConfig {
        this.cameraHeight = cameraHeight
        return this
    }

    fun setCameraFacing(cameraFacing: CameraFacingEnum): CameraConfig {
        this.cameraFacing = cameraFacing
        return this
    }

    fun setCameraWidth(cameraWidth: Int): CameraConfig {
        this.cameraWidth = cameraWidth
        return this
    }

    /**
     * Writes the highestRate property even though the parameter is named isHighestRate.
     */
    fun setHighestRate(isHighestRate: Boolean): CameraConfig {
        this.highestRate = isHighestRate
        return this
    }


}
