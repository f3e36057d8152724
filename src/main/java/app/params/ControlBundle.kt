package app.params

/** A control bundle loaded into a scene. */
class ControlBundle
