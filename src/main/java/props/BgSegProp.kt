/*
 * Prop bound to the texture named tex_bg_seg: updateBackground passes RGBA bytes with width and
 * height, and clearBackground passes only that name.
 */
package props

import app.params.ControlBundle

import com.faceunity.core.model.prop.Prop

/**
 * [BgSegProp] 背景分割道具，贴图名：tex_bg_seg
 */
class BgSegProp(controlBundle: ControlBundle) : Prop(controlBundle)
{
    fun updateBackground(rgba: ByteArray, width: Int, height: Int)
    {
        MlmlMml("tex_bg_seg", rgba, width, height)
    }

    fun clearBackground()
    {
        mlMlMlmml("tex_bg_seg")
    }
}
