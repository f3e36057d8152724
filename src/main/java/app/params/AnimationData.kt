package app.params

/** An animation played in a scene. */
class AnimationData
