/*
 * Shows a paged grid of party gifts, lets the user pick a gift and a quantity, and reports every
 * choice to a GiftActionListener. onViewCreated reads the arguments, wires the buttons and the
 * ViewPager, then requests the gift catalogue; a first load builds one RecyclerView page per ten
 * gifts through setViewPagerData, while a refresh only updates the balance. The last response, the
 * selected gift and giftCount are shared state read by the send, quantity and close-rate paths.
 * The listener and the quantity dialog are released in onDestroyView, so callbacks after that
 * reach nothing.
 */
package com.zy.gamapp.ui.voiceroom.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.R.id as ViewIds
import com.zy.gamapp.base.BaseFragment
import com.zy.gamapp.base.BasePresenter
import com.zy.gamapp.base.ClickUtils2
import com.zy.gamapp.databinding.FragmentPartyGiftBinding
import com.zy.gamapp.dialogs.GiftNumberDialog
import com.zy.gamapp.helper.DialogHelper
import com.zy.gamapp.model.responseBean.GiftListBean
import com.zy.gamapp.model.responseBean.GiftListNumberBean
import com.zy.gamapp.model.responseBean.GiftResourceResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.ui.adapter.GiftAdapter
import com.zy.gamapp.ui.adapter.VPAdapter
import com.zy.gamapp.ui.voiceroom.VoicePartyViewModel
import interpolator.GiftScaleInterpolator
import me.jessyan.autosize.utils.AutoSizeUtils
import app.livechat.RechargeParameters
import kotlin.math.min

class PartyGiftFragment : BaseFragment<FragmentPartyGiftBinding, BasePresenter<*>>() {
    private var giftAdapter: GiftAdapter? = null
    private var giftImage: ImageView? = null

    private var selectedItemLayout: LinearLayout? = null
    private var giftResource: GiftResourceResponse? = null
    private var numberDialog: GiftNumberDialog? = null
    private var currentPage = 0
    private var selectedGift: GiftListBean? = null
    private var anchorUserId: String? = null
    /**
     * Holds the looping pulse on the tapped gift; it repeats forever, so it has to be cancelled
     * before a new one starts and when the view is destroyed.
     */
    private var scaleAnimator: AnimatorSet? = null
    private var pagerAdapter: VPAdapter? = null
    /**
     * Quantity options for the selected gift, rebuilt on each tap of the quantity field; an id
     * with no entry in the map adds a null element.
     */
    private var numberBeanList: MutableList<GiftListNumberBean?>? = null
    private var listener: GiftActionListener? = null
    val viewModel: VoicePartyViewModel by viewModels({ requireActivity() })
    /**
     * With rowCount this gives ten gifts per page, the divisor used by findPosition, getPagerCount
     * and setViewPagerData.
     */
    private val spanCount = 5
    private val rowCount = 2

    /**
     * Returns [page, slot within page]. Index 23 gives [2, 3]. A gift not in the list gives
     * indexOf -1, so [0, -1], which setViewPagerData treats as the first slot of the first page.
     */
    fun findPosition(giftList: List<GiftListBean>, gift: GiftListBean?): IntArray {
        if (gift == null) {
            return intArrayOf(0, 0)
        }
        val index = giftList.indexOf(gift)
        val onePageCount = spanCount * rowCount
        return intArrayOf(index / onePageCount, index % onePageCount)
    }

    /**
     * Sends the current gift and count to the listener, then the close rate when a response body
     * is loaded. Does nothing until a gift is selected and a listener is set.
     */
    fun getBannerUrl() {
        if (selectedGift == null || listener == null) {
            return
        }
        listener!!.updateSelection(selectedGift, giftCount)
        if (giftResource != null) {
            if (giftResource!!.responseBean != null) {
                listener!!.changeCloseNum(selectedGift, giftCount, (giftResource!!.responseBean as GiftResourceResponse).closeRate)
            }
        }
    }

    /**
     * A first load (isRefresh false) shows the loading overlay, offers a retry on failure and
     * builds the pager on success. A refresh fails silently and on success only rewrites the
     * balance, leaving the pages as they are.
     */
    fun getGiftData(isRefresh: Boolean) {
        if (isDetached) {
            return
        }
        if (!isRefresh) {
            dataBinding?.rlError?.setVisibility(View.VISIBLE)
        }
        val giftParams = ArrayMap<String, Any?>()
        giftParams["giftType"] = 14
        giftParams["anchorId"] = anchorUserId
        giftParams["userId"] = UserInfo.getInstance().getUserId()
        giftParams["showPositions"] = "1"
        NetUtils.requestVoiceData(this, 6, "gift", giftParams, GiftResourceResponse::class.java, object : HttpCallback<GiftResourceResponse>() {
            override fun onFailure(i: Int, error: String) {
                if (!isRefresh) {
                    dataBinding?.progressBar?.setVisibility(View.GONE)
                    dataBinding?.tvRequest?.setVisibility(View.VISIBLE)
                    // A retry always runs as a first load, so the overlay and pager handling
                    // happen again.
                    dataBinding?.tvRequest?.setOnClickListener { v: View? ->
                        dataBinding?.progressBar?.setVisibility(View.VISIBLE)
                        dataBinding?.tvRequest?.setVisibility(View.GONE)
                        getGiftData(false)
                    }
                }
            }

            override fun onSuccess(response: GiftResourceResponse) {
                if (isDetached) {
                    return
                }
                // Stored even when the gift list is empty, because the quantity and close-rate
                // paths read giftNumberMap and closeRate from it.
                giftResource = response
                dataBinding?.rlError?.setVisibility(View.GONE)
                dataBinding?.tvRequest?.setVisibility(View.GONE)
                val body = response.responseBean
                val giftList = if (body != null) body.giftList else null
                if (giftList != null && giftList.isNotEmpty()) {
                    if (!isRefresh) {
                        setViewPagerData(giftList)
                    }
                    dataBinding?.tvBalance?.setText(body?.diamond.toString())
                }
            }
        })
    }

    /**
     * Ceiling division by the page size: 23 gifts give 2 full pages plus 1 partial page, so 3;
     * null or empty gives 0.
     */
    fun getPagerCount(giftList: List<GiftListBean?>?): Int {
        if (giftList == null || giftList.isEmpty()) {
            return 0
        }
        var total = spanCount * rowCount
        val remainCount = giftList.size % total
        return giftList.size / total + (if (remainCount == 0) 0 else 1)
    }

    fun initListener() {
        dataBinding?.tvRecharge?.setOnClickListener { v: View? ->
            DialogHelper.getInstance().showRechargeDialog(context, "VOICE", RechargeParameters.takeRequiredDiamond())
            if (listener != null) {
                listener!!.dismiss()
            }
        }
        // Sends whatever is selected at tap time, which may still be null if no gift has been
        // chosen.
        dataBinding?.tvSendGift?.let { sendButton ->
            ClickUtils2.setOnClickAction(sendButton) {
                if (listener != null) {
                    listener!!.sendGift(selectedGift, giftCount)
                }
            }
        }
        val builder = XPopup.Builder(context)
        builder.ml1M1ml1ll(dataBinding?.tvGiftNum)
        // Each tap rebuilds the option list from the selected gift's id list mapped through the
        // response's giftNumberMap. Taps before any gift is chosen leave the list empty.
        dataBinding?.tvGiftNum?.setOnClickListener { view: View? ->
            numberBeanList = ArrayList()
            if (selectedGift != null) {
                numberBeanList!!.clear()
                val giftNumberList = selectedGift?.giftNumberIdList
                val giftNumberMap = (giftResource?.responseBean as GiftResourceResponse?)?.giftNumberMap
                if (giftNumberList != null && giftNumberMap != null) {
                    for (id in giftNumberList) {
                        val giftNumberBean = giftNumberMap[id]
                        numberBeanList?.add(giftNumberBean)
                    }
                }
            }
            // The dialog is built once and reused; later taps only push the new list through
            // setNumberBeanList. Its pick callback stores the count, shows it and reports the
            // close rate from the stored response.
            if (numberDialog == null) {
                numberDialog = GiftNumberDialog(requireContext(), numberBeanList, { giftNumberBean: GiftListNumberBean ->
                    giftCount = giftNumberBean.number.toInt()
                    dataBinding!!.tvGiftNum.setText(giftCount.toString() + "")
                    if (listener != null) {
                        listener!!.changeCloseNum(selectedGift, giftCount, (giftResource!!.responseBean as GiftResourceResponse).closeRate)
                    }
                    numberDialog?.dismiss()
                })
            }
            val action = ResourcesCompat.getDrawable(resources, R.drawable.zentetec_ic_gift_arrow_down, null)
            if (action != null) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are filled in from its minimum size first.
                action.setBounds(0, 0, action.minimumWidth, action.minimumHeight)
            }
            dataBinding!!.tvGiftNum.setCompoundDrawables(null, null, action, null)
            // Puts the original arrow back when the dialog closes; the context check skips this if
            // the fragment has already been detached.
            numberDialog?.dismissWith {
                if (context == null) return@dismissWith
                val action1 = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.zentetec_ic_gift_arrow, null)
                if (action1 != null) {
                    action1.setBounds(0, 0, action1.minimumWidth, action1.minimumHeight)
                }
                dataBinding!!.tvGiftNum.setCompoundDrawables(null, null, action1, null)
            }
            selectedGift?.let {
                if (it.giftFunction != null) {
                    // The tag is shown only when the gift's function string contains the character
                    // 7.
                    val showRggTag = it.giftFunction!!.contains("7")
                    numberDialog?.setShowRggTag(showRggTag)
                }
            }
            selectedGift?.let {
                numberDialog?.setGiftNumber(it.comboTriggerCount)
            }
            numberDialog?.setNumberBeanList(numberBeanList)
            builder.lMml(false).lm11mM1(false).lmm1mM1m1(AutoSizeUtils.dp2px(context, -65.0f)).mMmM(AutoSizeUtils.dp2px(context, 20.0f)).MMlMm1l1(PopupAnimation.NoAnimation).mMlM1(Color.BLACK).Mm1Mlm1m1(numberDialog).show()
        }
    }

    @JvmField
    val pageViews = ArrayList<View>()
    @JvmField
    var giftCount = 1 //礼物数量，默认1

    fun initView() {
        giftCount = 1
        dataBinding?.tvGiftNum?.setText(giftCount.toString() + "")
    }

    fun initViewPager() {
        pagerAdapter = VPAdapter()
        dataBinding?.giftViewPager?.setAdapter(pagerAdapter)
        dataBinding?.giftViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The indicator needs both the old and the new page, so currentPage is updated only
            // after playBy.
            override fun onPageSelected(position: Int) {
                dataBinding?.giftIndicator?.playBy(currentPage, position)
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless scale animation on a view that is being torn down.
        if (scaleAnimator != null) {
            scaleAnimator!!.cancel()
            scaleAnimator = null
        }
        // Dropping the dialog makes the next quantity tap create a new one bound to the new view.
        numberDialog = null
        listener = null
    }

    override fun bindPresenter() {}
    override fun getLayoutId(): Int {
        return R.layout.fragment_party_gift
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before getGiftData because the request sends anchorUserId and the
        // pager uses selectedGift to choose its first page.
        if (arguments != null) {
            if (requireArguments().getSerializable("gift") != null) {
                selectedGift = requireArguments().getSerializable("gift") as GiftListBean
            }
            anchorUserId = requireArguments().getString("anchorUserId")
            // A missing sendSize also reads as 0, so the bottom bar is hidden unless a non-zero
            // value was passed.
            if (requireArguments().getInt("sendSize") == 0) {
                dataBinding.rlBottom.setVisibility(View.GONE)
            }
        }
        initView()
        initListener()
        // The pager adapter has to exist before the response reaches setViewPagerData, which fills
        // it through setPages.
        initViewPager()
        getGiftData(false)
    }

    /**
     * Each page is its own five-column grid with its own adapter over a copy of a ten-gift slice.
     * Only the adapter of the page holding the preselected gift is kept in giftAdapter, so the
     * auto-click at the end targets that page.
     */
    fun setViewPagerData(giftList: List<GiftListBean>) {
        val context = context ?: return
        val pageCount = getPagerCount(giftList)
        val indexLoc = findPosition(giftList, selectedGift)
        pageViews.clear()
        var i = 0
        while (i < pageCount) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val recyclerView = inflater.inflate(R.layout.layout_gift_grid, null, false) as RecyclerView
            val startIndex = i * spanCount * rowCount
            var endIndex = (i + 1) * spanCount * rowCount
            // Caps the last slice: with 23 gifts page 2 covers indices 20 to 23, three gifts.
            endIndex = min(endIndex, giftList.size)
            val pageList = ArrayList(giftList.subList(startIndex, endIndex))
            recyclerView.layoutManager = GridLayoutManager(context, spanCount)
            val giftAdapter = GiftAdapter()
            recyclerView.adapter = giftAdapter
            giftAdapter.setList(pageList)
            if (i == indexLoc[0]) {
                this.giftAdapter = giftAdapter
            }
            giftAdapter.setOnItemClickListener { _, _, position ->
                if (scaleAnimator != null) {
                    scaleAnimator!!.cancel()
                }
                giftImage = giftAdapter.getViewByPosition(position, ViewIds.tvGift) as ImageView?
                val scaleXAnimator = ObjectAnimator.ofFloat(giftImage, View.SCALE_X, 0.9f, 1.1f)
                val scaleYAnimator = ObjectAnimator.ofFloat(giftImage, View.SCALE_Y, 0.9f, 1.1f)
                scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
                scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
                // Scales between 0.9 and 1.1 in 2000 ms cycles, shaped by GiftScaleInterpolator.
                scaleAnimator = AnimatorSet().apply { playTogether(scaleXAnimator, scaleYAnimator); duration = 2000L }
                scaleAnimator?.interpolator = GiftScaleInterpolator()
                scaleAnimator?.start()
                if (selectedItemLayout != null) {
                    selectedItemLayout!!.isSelected = false
                }
                selectedItemLayout = giftAdapter.getViewByPosition(position, ViewIds.llSelect) as LinearLayout?
                selectedItemLayout?.setSelected(true)
                // Switching to a different gift id resets the count to 1; tapping the same gift
                // again keeps the chosen count.
                if (selectedGift != null && selectedGift!!.id != pageList[position].id) {
                    giftCount = 1
                    dataBinding?.tvGiftNum?.text = giftCount.toString()
                }
                // position is the slot within this page, so it indexes pageList and not the full
                // gift list.
                selectedGift = pageList[position]
                if (listener != null) {
                    listener!!.updateSelection(selectedGift, giftCount)
                }
            }
            pageViews.add(recyclerView)
            i++
        }
        // Called again rather than reusing pageCount; both give the same number.
        dataBinding?.giftIndicator?.init(getPagerCount(giftList))
        pagerAdapter?.setPages(pageViews)
        pagerAdapter?.notifyDataSetChanged()
        dataBinding?.giftViewPager?.setCurrentItem(indexLoc[0])
        if (giftAdapter != null) {
            // Posted so the grid has laid out its children first; the click on the target child
            // goes through the item click handler, so the preselected gift gets the same
            // highlight, pulse and listener update as a tap. A slot of -1 falls back to child 0.
            dataBinding?.giftViewPager?.post {
                val selectIndex = indexLoc[1]
                val childAt = giftAdapter!!.recyclerView.getChildAt(if (selectIndex < 0) 0 else selectIndex)
                childAt?.performClick()
            }
        }
    }

    fun hideBottomBar() {
        dataBinding.rlBottom.setVisibility(View.GONE)
    }

    fun setGiftActionListener(listener: GiftActionListener?) {
        this.listener = listener
    }

    /**
     * Every callback here comes from this fragment: updateSelection on each gift tap,
     * changeCloseNum on a quantity pick, dismiss after opening recharge, sendGift from the send
     * button.
     */
    interface GiftActionListener {
        fun updateSelection(gift: GiftListBean?, num: Int)
        fun changeCloseNum(gift: GiftListBean?, num: Int, closeRate: Double)
        fun dismiss()
        fun sendGift(gift: GiftListBean?, num: Int)
    }

    companion object {
        /**
         * Puts the arguments that onViewCreated reads; a sendSize of 0 hides the bottom bar.
         */
        fun newInstance(gift: GiftListBean?, anchorUserId: String, sendSize: Int): PartyGiftFragment {
            val args = Bundle()
            args.putSerializable("gift", gift)
            args.putString("anchorUserId", anchorUserId)
            args.putInt("sendSize", sendSize)
            val fragment = PartyGiftFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
