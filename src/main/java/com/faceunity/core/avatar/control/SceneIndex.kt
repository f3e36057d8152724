/*
 * Plain lookup tables linking scenes by name, by id, by parent and by avatar, plus active and
 * pending scene lists. There are no methods here, so callers must keep every map consistent
 * themselves.
 */
package com.faceunity.core.avatar.control

import action.Action

class SceneIndex {
    val nameToId = LinkedHashMap<String, Int>()

    val nameToIndex = LinkedHashMap<String, Int>()

    val scenes = ArrayList<SceneData>()

    val pendingScenes = ArrayList<SceneData>()

    val childrenByParent = LinkedHashMap<Long, ArrayList<Long>>()

    val dependentsByParent = LinkedHashMap<Long, ArrayList<Long>>()

    val parentById = LinkedHashMap<Long, Long>()

    /**
     * Keyed by the SceneData data class, whose hash covers all of its fields, including the
     * mutable lists. Changing a scene after it is inserted makes later lookups miss its entry.
     */
    val namesByScene = LinkedHashMap<SceneData, ArrayList<String>>()

    val namesById = LinkedHashMap<Long, ArrayList<String>>()

    val namesByAvatar = LinkedHashMap<Avatar, ArrayList<String>>()

    val tagsById = LinkedHashMap<Long, ArrayList<String>>()

    val paramsById = LinkedHashMap<Long, LinkedHashMap<String, Action<Unit>>>()
}
