/*
 * Contract through which this code reaches an implementer for login state, network status,
 * permissions, dialogs and toasts, analytics reports, cache clearing and the device identifier. UI
 * actions take an activity or context from the caller. Asynchronous outcomes, such as the unread
 * flag, permission grants and dialog confirmations, come back through Kotlin callbacks rather than
 * return values.
 */
package app.lifecycle

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject

interface PlatformBridge {
    fun setChannel(channel: String)
    fun isLoggedIn(): Boolean
    fun getUserInfo(): Any
    fun clearLoginState()
    fun isNetworkAvailable(): Boolean
    /**
     * The answer arrives through the callback, possibly later, so callers must not expect it on
     * return.
     */
    fun isRoomConversationUnreadShow(callback: (Boolean) -> Unit)
    fun requestMicPermission(activity: AppCompatActivity, callback: () -> Unit)
    fun buildJsonBody(map: Map<String, Any>?, code: Int): JsonObject
    fun buildJsonParam(key: String?, value: Any?, code: Int): JsonObject
    fun openScheme(context: Context, scheme: String, key: String)
    /**
     * Context and permissions may be null, so implementations must handle both absent.
     */
    fun showPermissionRationale(context: Context?, permissions: Array<String>?, title: String, content: String)
    fun reportLocation(lat: Double, lng: Double, code: Int, address: String)
    /**
     * Params default to null, so callers may omit them; overrides inherit this default and cannot
     * declare their own.
     */
    fun reportEvent(event: String, params: Map<String, Any>? = null)
    fun reportClick(event: String, params: Map<String, Any>? = null)
    fun reportDuration(duration: Long, label: String, label2: String)
    fun showRedPacketDialog(activity: AppCompatActivity, title: Any, content: Any, type: Int, callback: () -> Unit)
    fun showEmoticonSearchBottomSheet(activity: FragmentActivity, title: String, callback: (String) -> Unit)
    fun showUpdateDialog(activity: AppCompatActivity, url: String?, size: String, desc: String)
    fun showConfirmDialog(activity: AppCompatActivity, title: CharSequence, message: CharSequence, callback: () -> Unit)
    fun showToast(activity: FragmentActivity, msg: String)
    fun clearCache()
    fun showPrivacyDialog(activity: FragmentActivity)
    fun showRatingDialog(activity: FragmentActivity)
    fun getDeviceId(): String
}
