/*
 * Declares lifecycle hooks plus mirroring and display orientation settings; setStateListener
 * accepts null, so callers can pass no listener.
 */
package app.camera

import app.camera.state.StateListener

interface LifecycleListener {

    fun setStateListener(stateListener: StateListener?)

    fun onResume()

    fun onPause()

    fun onDestroy()

    /**
     * 设置是否打开镜像
     * @param isMirrored  true 打开镜像，false 关闭镜像
     */
    fun setMirrored(isMirrored: Boolean)

    fun setDisplayOrientation(displayOrientation: Int)
}
