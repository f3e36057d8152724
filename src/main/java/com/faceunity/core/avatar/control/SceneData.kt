/*
 * Data class for one scene: its id, a controller bundle, item bundles, animation data, avatars,
 * named actions in insertion order, and an enabled flag. The data-class copy() is shallow, so
 * copies share these lists and maps.
 */
package com.faceunity.core.avatar.control

import app.params.AnimationData
import app.params.ControlBundle
import action.Action

/**
 * 场景信息
 */
data class SceneData(
    val sceneId: Long,
    val controller: ControlBundle,
    val itemBundles: ArrayList<ControlBundle> = ArrayList(),
    val animationData: ArrayList<AnimationData> = ArrayList(),
    val avatars: ArrayList<Avatar> = ArrayList(),
    var params: LinkedHashMap<String, Action<Unit>> = LinkedHashMap(),
    var enabled: Boolean = true,
) {
    /**
     * The output is labelled "FUASceneData" and the flag "enable", so log searches must use those
     * strings rather than the class and property names.
     */
    override fun toString(): String {
        return "FUASceneData(id=${sceneId}, controller=${controller}, itemBundles=${itemBundles}, animationData=${animationData}, avatars=${avatars}, params=${params}, enable=${enabled})"
    }
}
