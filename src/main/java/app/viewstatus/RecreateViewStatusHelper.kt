/*
 * Records whether a screen's state came back from a saved Bundle, so callers can tell a recreation
 * from a first start.
 */
package app.viewstatus

import status.ViewStatusHelper
import android.os.Bundle

open class RecreateViewStatusHelper @JvmOverloads constructor(
    parentViewStatusHelper: ViewStatusHelper? = null
) : ViewStatusHelper(parentViewStatusHelper) {

    private val RECREATE_KEY = "com.star.cosmo.base.utils.status.BaseFrameViewStatusHelperImp.Recreate"

    var recreated = false

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putBoolean(RECREATE_KEY, true)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A null bundle or a missing key gives false.
        recreated = bundle?.getBoolean(RECREATE_KEY) ?: false
    }

}
