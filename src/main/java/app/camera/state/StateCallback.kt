package app.camera.state

/** Told of a camera's frames and state; handed to CameraDevice.setFrameCallback. */
interface StateCallback
