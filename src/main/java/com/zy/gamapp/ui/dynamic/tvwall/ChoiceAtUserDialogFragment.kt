/*
 * Shows a centered dialog for choosing a user, with a two-page ViewPager2 and a search field whose
 * results come from TvWallViewModel. Pressing search hides the keyboard and calls searchUser. The
 * observed searchResult then hides the pager and tab titles and shows either the result list or
 * the empty-result group. Clearing the field brings the pager and titles back. A pick on either
 * page or in the result list runs clickCallback and then dismisses the dialog.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.faceunity.nama.dialog.BaseDialogFragment
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.utils.hideSoftInput
import com.zy.gamapp.R
import com.zy.gamapp.base.click
import com.zy.gamapp.databinding.FragmentChoiceAtUserBinding
import com.zy.gamapp.model.responseBean.SearchResponse
import com.zy.gamlib.base.ktx.hide
import com.zy.gamlib.base.ktx.show

/**
desc   : @好友选择页面
 */
class ChoiceAtUserDialogFragment : BaseDialogFragment<FragmentChoiceAtUserBinding>() {

    companion object {
        const val TAG = "ChoiceAtUserDialogFragment"

        /**
         * The callback is stored in the property rather than the arguments Bundle, so it exists
         * only on this instance.
         */
        fun newInstance(clickCallback: () -> Unit): ChoiceAtUserDialogFragment {
            val fragment = ChoiceAtUserDialogFragment()
            fragment.clickCallback = clickCallback
            return fragment
        }
    }

    /**
     * Runs after a user is picked, just before dismiss; when it is null, a pick only closes the
     * dialog.
     */
    var clickCallback: (() -> Unit)? = null

    lateinit var searchAdapter: ChoiceAtUserAdapter

    // ViewModel 作用域为当前 Fragment
    private val viewModel by lazy {
        val provider by lazy { ViewModelProvider(this) }
        provider.get(TvWallViewModel::class.java)
    }

    override fun createDialogView(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View {
        // The !! throws if the base class passes a null inflater; the binding is kept in myBinding
        // for initView.
        myBinding = FragmentChoiceAtUserBinding.inflate(inflater!!, container, false)
        return myBinding.root
    }

    override fun initView(view: View?) {
        myBinding.ivClose.click {
            dismiss()
        }
        myBinding.vp2User.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position 0 selects the friend title background and any other position selects the
            // follow one, so swiping and tapping the titles both keep it in step.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    myBinding.ivTitleBg.setBackgroundResource(R.drawable.bg_choice_user_title_friend)
                } else {
                    myBinding.ivTitleBg.setBackgroundResource(R.drawable.bg_choice_user_title_follow)
                }
            }
        })
        myBinding.tvTitleFriend.click {
            myBinding.vp2User.setCurrentItem(0, true)
        }
        myBinding.tvTitleFollow.click {
            myBinding.vp2User.setCurrentItem(1, true)
        }
        // Both pages get this wrapper, so a pick on either page forwards to clickCallback and
        // closes the dialog.
        val adapter = ChoiceAtUserVpAdapter(this, clickCallback = {
            this.clickCallback?.invoke()
            dismiss()
        })
        myBinding.vp2User.adapter = adapter

        myBinding.rvSearch.layoutManager = LinearLayoutManager(context)

        searchAdapter = ChoiceAtUserAdapter {
            this.clickCallback?.invoke()
            dismiss()
        }

        myBinding.rvSearch.adapter = searchAdapter

        //查询结果通知
        viewModel.searchResult.observe(viewLifecycleOwner) {
            updateSearchResults(it)
        }

        myBinding.buttonSearch.click {
            val searchName = myBinding.tvSearch.text.toString()
            // Only an empty field is skipped; text made of spaces is still sent to searchUser.
            if (searchName.isNotEmpty()) {
                //隐藏键盘
                hideSoftInput()
                viewModel.searchUser(searchName)
            }
        }
        myBinding.ivX.click {
            // Clearing the text fires onTextChanged with empty text, which also hides this button
            // and restores the same views.
            myBinding.tvSearch.text.clear()
            // #只显示 tab 栏
            myBinding.rvSearch.hide()
            myBinding.groupSearch.hide()
            myBinding.vp2User.show()
            myBinding.groupTitle.show()

        }
        // #如果搜索框为空：只显示 tab 栏，隐藏【搜索×】键。否则显示【搜索×】键
        myBinding.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    myBinding.ivX.visibility = View.GONE

                    // #只显示 tab 栏
                    myBinding.groupSearch.hide()
                    myBinding.rvSearch.hide()
                    myBinding.vp2User.show()
                    myBinding.groupTitle.show()
                } else {
                    // Non-empty text only shows the clear button; the current list or empty-state
                    // view stays until the next search result arrives.
                    myBinding.ivX.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun updateSearchResults(searchResponse: SearchResponse) {

        val userBases = searchResponse.userBases
        // A null list is treated the same as an empty one.
        if (userBases.isNullOrEmpty()) {
            // #没有结果：显示 “没有找到相关用户”，隐藏 tab 栏、搜索列表
            myBinding.groupSearch.show()
            myBinding.rvSearch.hide()
            myBinding.vp2User.hide()
            myBinding.groupTitle.hide()
        } else {
            // #有结果：填充搜索列表，显示搜索列表，隐藏 tab 栏，隐藏 “没有找到相关用户”
            searchAdapter.setDatas(searchResponse.userBases)
            myBinding.groupSearch.hide()
            myBinding.rvSearch.show()
            myBinding.vp2User.hide()
            myBinding.groupTitle.hide()
        }

    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }
}
