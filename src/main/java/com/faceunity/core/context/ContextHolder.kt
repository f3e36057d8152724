package com.faceunity.core.context

/** Holds the context the beauty pieces run in. */
class ContextHolder
