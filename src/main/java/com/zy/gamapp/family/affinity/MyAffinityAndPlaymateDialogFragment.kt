package com.zy.gamapp.family.affinity

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zy.gamapp.R

/** The "my affinity and playmates" panel a live banner or an affinity record opens. */
class MyAffinityAndPlaymateDialogFragment : DialogFragment() {
    companion object {
        fun newInstance() = MyAffinityAndPlaymateDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.affinity_and_playmate)
            .setPositiveButton(android.R.string.ok, null).create()
}
