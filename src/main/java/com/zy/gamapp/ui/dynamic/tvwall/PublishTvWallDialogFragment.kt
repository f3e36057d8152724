/*
 * onViewCreated wires the confession dialog. Tapping the @user line opens the picker, whose
 * callback reads the chosen row back out of TvWallStore.extra and records its id in toUserId.
 * Tapping publish checks that id and the text before the view model sends them, and the
 * tvRequestResult LiveData closes the dialog when it reports 0. toUserId is the only state kept
 * between these steps, so a user must be picked before publishing.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.CloseFriendsResponse
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse
import com.zy.gamapp.model.responseBean.UserBasesBean
import org.greenrobot.eventbus.EventBus

/**
 * Puts a confession on the TV wall: the text, the @user picked in ChoiceAtUserDialogFragment and
 * whether it goes out anonymously are sent through TvWallViewModel.sendTvRequest; once the server
 * takes it, the wall is told to reload its events (MessageEvent 180) and the dialog closes.
 */
class PublishTvWallDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = PublishTvWallDialogFragment()
    }

    /**
     * Scoped to this fragment and created lazily, on first use when tvRequestResult is observed in
     * onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TvWallViewModel::class.java) }
    /**
     * Null until a pick; a pick whose id is null or empty still counts as no user when publishing.
     */
    private var toUserId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_publish_tv_wall, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val userName = view.findViewById<TextView>(R.id.tvAtUser)
        userName.setOnClickListener {
            // Three row types can come back, each giving an id and a name (a UserListBean's
            // numeric userId is turned into text); any other value in TvWallStore.extra, null
            // included, leaves the current pick as it was.
            ChoiceAtUserDialogFragment.newInstance {
                // The chosen row is left in TvWallStore.extra by the choice adapter.
                when (val user = TvWallStore.extra) {
                    is CloseFriendsResponse.UserNetizen -> pick(userName, user.toUserId, user.toUserName)
                    is GetTargetUsersResponse.UserListBean -> pick(userName, user.userId.toString(), user.nickName)
                    is UserBasesBean -> pick(userName, user.userId, user.nickName)
                }
            }.show(parentFragmentManager, ChoiceAtUserDialogFragment.TAG)
        }
        view.findViewById<View>(R.id.tvPublish).setOnClickListener {
            // Surrounding spaces are trimmed, so text of only spaces counts as empty.
            val content = view.findViewById<EditText>(R.id.etContent).text.toString().trim()
            // The @user check comes first: with neither a user nor text, only the pick-user toast
            // shows.
            when {
                toUserId.isNullOrEmpty() -> ToastUtil.toastShortMessage(getString(R.string.tv_wall_pick_user))
                content.isEmpty() -> ToastUtil.toastShortMessage(getString(R.string.tv_wall_write_text))
                else -> viewModel.sendTvRequest(toUserId!!, content, 0,
                    if (view.findViewById<CheckBox>(R.id.cbAnonymous).isChecked) 1 else 0)
            }
        }
        // Observed with the view's lifecycle, so results are delivered only while the view exists;
        // any value other than 0 leaves the dialog open with no message from here.
        viewModel.tvRequestResult.observe(viewLifecycleOwner) {
            if (it == 0) {
                EventBus.getDefault().post(MessageEvent(180))
                dismiss()
            }
        }
    }

    private fun pick(view: TextView, id: String?, name: String?) {
        toUserId = id
        // Without a name the id is shown, so id "42" with a null name shows "@42"; with both null
        // Kotlin's string concatenation shows "@null".
        view.text = "@" + (name ?: id)
    }
}
