// Stand-in: FaceUnity's prop (sticker) model: keeps the textures set on it.
package com.faceunity.core.model.prop

import app.params.ControlBundle

open class Prop(val controlBundle: ControlBundle) {
    private val textures = HashMap<String, ByteArray>()

    /** Sets an RGBA texture of width x height under its name. */
    fun MlmlMml(name: String, rgba: ByteArray, width: Int, height: Int) {
        require(rgba.size >= width * height * 4) { "texture smaller than $width x $height RGBA" }
        textures[name] = rgba
    }

    /** Removes the texture of that name. */
    fun mlMlMlmml(name: String) {
        textures.remove(name)
    }
}
