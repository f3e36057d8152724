/*
 * Bundles one preview frame's bytes with the facing, orientation and size needed to read them.
 */
package com.faceunity.core.camera

import com.faceunity.core.enumeration.CameraFacingEnum

data class FUCameraPreviewData(
    val buffer: ByteArray,
    val cameraFacing: CameraFacingEnum,
    val cameraOrientation: Int,
    val width: Int,
    val height: Int,
)
