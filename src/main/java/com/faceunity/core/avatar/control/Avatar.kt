package com.faceunity.core.avatar.control

/** An avatar placed in a scene. */
class Avatar
