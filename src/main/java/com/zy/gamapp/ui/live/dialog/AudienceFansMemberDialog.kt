/*
 * Shows a FansGroupMemberFragment in a bottom sheet and passes its member taps on. The public
 * fields must be set before the view is created, since onViewCreated reads them once.
 */
package com.zy.gamapp.ui.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zy.gamapp.R
import com.zy.gamapp.ui.live.fragment.FansGroupMemberFragment

/** A viewer's list of an anchor's fans group members; a tapped member opens their card. */
class AudienceFansMemberDialog : BottomSheetDialogFragment() {
    var anchorName: String? = null
    var liveId: String? = null
    var memberNum: Int = 0
    var anchorUserId: String? = null
    private var onUserCardListener: ((String?, String?, String?, String?) -> Unit)? = null

    fun setOnUserCardListener(listener: (String?, String?, String?, String?) -> Unit) {
        onUserCardListener = listener
    }

    /**
     * Its id lets the transaction below find it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.flAudienceMembers }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val members = FansGroupMemberFragment.newInstance(anchorUserId, liveId, memberNum, 2, null)
        // The child gives (userId, nickName), but the listener gets (liveId, anchorUserId,
        // nickName, userId); with no listener set, taps do nothing.
        members.setActionListener { userId, nickName ->
            onUserCardListener?.invoke(liveId, anchorUserId, nickName, userId)
        }
        // Commits at once, without throwing if the state is already saved.
        childFragmentManager.beginTransaction().replace(R.id.flAudienceMembers, members).commitNowAllowingStateLoss()
    }
}
