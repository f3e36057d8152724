/*
 * Shows the affinity panel when an affinity record arrives, provided the screen can host it.
 */
package com.zy.gamapp.family.affinity

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tim.uikit.modules.bean.AffinityRelationRecord

object AffinityUtils {
    /** An affinity record arrived: the screen shows the affinity panel. */
    fun dealAffinityDialog(activity: Activity, record: AffinityRelationRecord) {
        // The panel needs a FragmentActivity's support fragment manager; an activity that is
        // finishing is skipped.
        if (activity is FragmentActivity && !activity.isFinishing) {
            MyAffinityAndPlaymateDialogFragment.newInstance()
                .show(activity.supportFragmentManager, "MyAffinityAndPlaymateDialogFragment")
        }
    }
}
