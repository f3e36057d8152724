/*
 * A bottom-sheet dialog that searches GIF emoticons by keyword or loads a hot list, shows them in
 * a five-column grid, and passes the tapped emoticon to `block` before closing. Callers set
 * `keyword`, `block` and optionally `panelHelper` before showing it. onViewCreated then either
 * puts the keyword into the input and searches, or tries the recent list when the keyword is
 * blank. Every loader and the text watcher write into the one `emojiList` that the adapter
 * renders, clearing it before a new query. Touch listeners on the grid and the outer layout hide
 * the keyboard when a press lands outside the input.
 */
package com.zy.gamapp.ui.emoticon

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.statelayout.StateLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.component.face.RecentEmojiManager
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.PanelSwitchHelper
import com.zy.gamapp.R
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.base.dp
import com.zy.gamapp.databinding.FragmentBottomSheetEmoticonSearchBinding
import com.zy.gamapp.family.toEmoji
import com.zy.gamapp.model.responseBean.GifEmojiResponse
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.pvp.ChatViewModel
import com.zy.gamlib.base.ktx.onClick
import java.util.ArrayList

/**
 * 表情搜索 BottomSheetFragment
 */
class EmoticonSearchBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomSheetEmoticonSearchBinding
    /**
     * Used only after an isInitialized check: the input is added as a secondary input view when
     * focused and removed in onDestroyView.
     */
    lateinit var panelHelper: PanelSwitchHelper
    /**
     * Read only in onViewCreated, so it must be set before the view is created; later changes have
     * no effect.
     */
    var keyword: String = ""
    private val chatViewModel by viewModels<ChatViewModel>()
    /**
     * The adapter is handed emojiList itself via setNewInstance, so changing that list and calling
     * notifyDataSetChanged is how every path refreshes the grid.
     */
    private val adapter: EmoticonAdapter = EmoticonAdapter()
    private val emojiList: ArrayList<Emoji> = ArrayList()
    
    // 表情选中回调
    var block: (Emoji) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonAppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the activity's inflater and no parent container; the dialog supplies the
        // parent.
        binding = FragmentBottomSheetEmoticonSearchBinding.inflate(requireActivity().layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super while the binding's input still exists; the panel cleanup is guarded
        // so an unset helper does not throw.
        KeyboardUtils.hideSoftInput(binding.inputEditText)
        super.onDestroyView()
        if (::panelHelper.isInitialized) {
            panelHelper.removeSecondaryInputView(binding.inputEditText)
        }
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetDialogFragment creates a BottomSheetDialog, which is what makes this cast
        // hold.
        val bottomSheetDialog = getDialog() as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
                ?: run {
                    dismissAllowingStateLoss()
                    return
                }

        // Fixes the sheet to 632 dp using the project's dp extension.
        bottomSheet.layoutParams.height = 632.dp
        val view = getView()!!
        // Posted so the view has been measured before expandBottomSheet reads its measuredHeight.
        view.post {
            expandBottomSheet(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setNewInstance(emojiList)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)

        // Puts the cursor after the prefilled text, for example "cat" gives selection 3. This runs
        // before the text watcher is added, so it does not start a second search.
        if (keyword.isNotBlank()) {
            binding.inputEditText.setText(keyword)
            val length = binding.inputEditText.text?.length ?: 0
            if (length > 0) {
                binding.inputEditText.setSelection(length)
            } else {
                binding.inputEditText.setSelection(0)
            }
        }

        // The 500 ms delay lets the sheet settle first; the getView() check skips focusing if the
        // view is destroyed by then.
        binding.inputEditText.postDelayed({
            if (getView() != null) focusInputAndShowKeyboard()
        }, 500L)

        // 清空最近表情列表
        binding.deleteContainer.onClick {
            // Clears only the in-memory list; RecentEmojiManager keeps its stored entries.
            emojiList.clear()
            adapter.notifyDataSetChanged()
            binding.recentContainer.visibility = View.GONE
        }

        // 热门表情按钮点击事件
        binding.searchHot.setOnClickListener {
            loadHotEmoticons()
        }

        // 初始化时无关键字则加载最近表情，否则按关键字搜索
        if (keyword.isBlank()) {
            loadRecentEmoticons()
        } else {
            searchEmoticons(keyword)
        }

        // 监听搜索输入框
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit restarts the query, so typing "ab" searches "a" and then "ab". The
                // list is cleared first because the response callbacks only append.
                val keyword = binding.inputEditText.text.toString()
                if (keyword.isBlank()) {
                    // Removes every pending callback and message on the view model's handler, so
                    // no queued search work runs after the text is cleared.
                    chatViewModel.handler.removeCallbacksAndMessages(null)
                    binding.stateLayout.l1mMMM1m()
                    emojiList.clear()
                    adapter.notifyDataSetChanged()
                    binding.searchHot.visibility = View.VISIBLE
                } else {
                    binding.searchHot.visibility = View.GONE
                    binding.recentContainer.visibility = View.GONE
                    emojiList.clear()
                    adapter.notifyDataSetChanged()
                    searchEmoticons(keyword)
                }
            }
        })

        // ACTION_DOWN is copied because a MotionEvent may be recycled after dispatch, and the copy
        // is recycled once the delayed check has used it. Returning false leaves scrolling and
        // item clicks untouched.
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    val copy = MotionEvent.obtain(e)
                    binding.inputEditText.postDelayed({ hideKeyboardIfOutside(copy); copy.recycle() }, 100)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        // Does the same delayed outside-input check as the item touch listener, reaching it
        // through the view's own touch listener.
        binding.recyclerView.setOnTouchListener(::onRecyclerTouch)
        binding.linearLayout.setOnTouchListener(::onLinearLayoutTouch)
        adapter.setOnItemClickListener(::onEmoticonClick)
        
        // 返回按钮
        binding.backIv.onClick {
            dismiss()
        }
    }

    private fun focusInputAndShowKeyboard() {
        if (::panelHelper.isInitialized) {
            // The input is registered with the panel helper before it takes focus and the keyboard
            // is requested.
            panelHelper.addSecondaryInputView(binding.inputEditText)
        }
        binding.inputEditText.requestFocus()
        KeyboardUtils.showSoftInput(binding.inputEditText)
    }

    /**
     * 加载最近表情
     */
    private fun loadRecentEmoticons() {
        val recentEmojiList = ArrayList<Emoji>()
        // 限制最多显示10个最近表情
        val limitedRecentList = if (recentEmojiList.isEmpty()) {
            binding.recentContainer.visibility = View.GONE
            return
        } else {
            binding.stateLayout.visibility = View.VISIBLE
            binding.stateLayout.l1mMMM1m() // 隐藏加载动画

            binding.recentContainer.visibility = View.VISIBLE
            // Keeps at most the first ten, for example 25 recent items give subList(0, 10).
            recentEmojiList.subList(0, minOf(10, recentEmojiList.size))
        }

        emojiList.clear()
        emojiList.addAll(limitedRecentList)
        adapter.notifyDataSetChanged()
    }

    /**
     * 加载热门表情，清除搜索
     */
    private fun loadHotEmoticons() {
        //隐藏热门按钮，隐藏历史标签，清空搜索输入框
        // Setting empty text runs the text watcher's blank branch, which drops pending handler
        // callbacks and clears emojiList before the hot list request.
        binding.inputEditText.setText("")
        binding.searchHot.visibility = View.GONE
        binding.recentContainer.visibility = View.GONE
        // Puts the state layout into its request state before the hot-list query is sent.
        binding.stateLayout.Ml1lm1mmMm()
        // Passes true with an empty keyword, while searchEmoticons passes false with the typed
        // text.
        chatViewModel.queryEmoticonList(true, "", object : ResponseCallback<GifEmojiResponse>() {
            override fun onSuccessful(data: GamResponse<GifEmojiResponse>) {
                val emoticons = data.data?.emoticons
                // A null body or empty list switches the state layout and leaves emojiList as it
                // is.
                if (emoticons.isNullOrEmpty()) {
                    binding.stateLayout.l1Mm1Mmml()
                    return
                }
                binding.stateLayout.l1mMMM1m()
                // Appends to the list that the text watcher emptied when the input was cleared.
                emojiList.addAll(data.data!!.emoticons.map { it.toEmoji() })
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
                binding.stateLayout.mlm1mmlm()
            }
        })

    }


    /**
     * 搜索表情
     */
    private fun searchEmoticons(keyword: String) {
        // 显示加载状态

        binding.stateLayout.Ml1lm1mmMm()
        // The recent section stays hidden while search results occupy the grid.
        binding.recentContainer.visibility = View.GONE

        // 实现搜索逻辑
        chatViewModel.queryEmoticonList(false, keyword, object : ResponseCallback<GifEmojiResponse>() {
            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
                binding.stateLayout.mlm1mmlm()
            }

            override fun onSuccessful(data: GamResponse<GifEmojiResponse>) {
                val emoticons = data.data?.emoticons
                if (emoticons.isNullOrEmpty()) {

                    // An empty result shows the state layout's l1Mm1Mmml state, and the grid keeps
                    // whatever the list already holds.
                    binding.stateLayout.l1Mm1Mmml()
                    return
                }
                binding.stateLayout.l1mMMM1m()

                // Appends, relying on the text watcher having cleared emojiList before this search
                // started.
                emojiList.addAll(data.data!!.emoticons.map { it.toEmoji() })
                adapter.notifyDataSetChanged()
            }

        })
    }



    /** 表情 Adapter */
    inner class EmoticonAdapter : BaseQuickAdapter<Emoji, BaseViewHolder>(
        R.layout.recyclerview_like_emoticon_search_item, null
    ) {
        /**
         * Items with a null imageUrl return early. Otherwise the GIF is loaded at 200 by 200 into
         * the item's image view, with the fragment passed to GlideEngine.
         */
        override fun convert(holder: BaseViewHolder, item: Emoji) {


            // 加载表情图片
             val imageUrl = item.imageUrl?:return
            val imageView = holder.getView<androidx.appcompat.widget.AppCompatImageView>(R.id.imageView)

            imageUrl?.let {
                GlideEngine.loadGif(this@EmoticonSearchBottomSheetFragment, 200, 200, imageView, it.toString())

            }


        }
    }

    /** 表情点击事件 */
    private fun onEmoticonClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Indexes emojiList directly, which matches the adapter's positions because both use the
        // same list instance.
        val emoji = emojiList[position]
        // 使用表情模块的 RecentEmojiManager
        RecentEmojiManager.getInstance().insertRecentGifEmoji(emoji)
        // 回调选中的表情
        block(emoji)
        // 关闭 BottomSheet
        dismiss()
    }

    private fun onLinearLayoutTouch(v: View, event: MotionEvent): Boolean {
        // Returns false so the touch still reaches child views after the keyboard is hidden.
        if (event.action == MotionEvent.ACTION_DOWN && isTouchOutsideInput(binding.inputEditText, event)) {
            KeyboardUtils.hideSoftInput(binding.inputEditText)
            binding.inputEditText.clearFocus()
        }
        return false
    }

    private fun onRecyclerTouch(v: View, event: MotionEvent): Boolean {
        // The 100 ms delay runs the outside-input check after this touch has been dispatched.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val copy = MotionEvent.obtain(event)
            binding.inputEditText.postDelayed({ hideKeyboardIfOutside(copy); copy.recycle() }, 100)
        }
        return false
    }

    private fun hideKeyboardIfOutside(event: MotionEvent) {
        if (isTouchOutsideInput(binding.inputEditText, event)) {
            KeyboardUtils.hideSoftInput(binding.inputEditText)
            binding.inputEditText.clearFocus()
        }
    }

    /**
     * Compares the raw screen coordinates with the EditText's on-screen bounds. The inequalities
     * are strict, so with the input at left 40 and width 300, a press at rawX 340 counts as
     * outside. A view that is not an EditText always gives false.
     */
    private fun isTouchOutsideInput(v: View, event: MotionEvent): Boolean {
        var isOutside = false
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + v.getWidth()
            val bottom = top + v.getHeight()
            if (!(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)) {
                isOutside = true
            }
        }
        return isOutside
    }

    private fun expandBottomSheet(view: View) {
        // The parent is the design_bottom_sheet inside a CoordinatorLayout, whose layout params
        // carry the BottomSheetBehavior. If either cast does not match, it throws.
        val parent = (view.parent as View)
        val layoutParams = parent.layoutParams
        val mBehavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        // Setting the peek height to the full measured height makes the collapsed state as tall as
        // the expanded one.
        mBehavior.peekHeight = view.measuredHeight
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun show() {
        // Shows the sheet on the current top activity; the cast throws if that activity is not an
        // AppCompatActivity.
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity
        show(activity.supportFragmentManager, "EmoticonSearchBottomSheetFragment")
    }
}
