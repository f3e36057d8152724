/*
 * Callback contract with an action hook, a camera-link state change and a message open/close
 * toggle.
 */
package com.zy.gamapp.dialogs

interface CameraLinkCallback {
    fun onAction()
    fun linkCamera(linked:Boolean)
    fun onMessageToggle(open:Boolean)
}
