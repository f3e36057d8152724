package app.camera.state

/** Told of a preview's lifecycle; handed to LifecycleListener.setStateListener. */
interface StateListener
