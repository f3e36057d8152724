/*
 * Shows a live room's playbill in a bottom sheet, as a read-only list for viewers or as an editor
 * when editMode is set. Two lists work together: rcvPlay, backed by playAdapter, holds the stored
 * programs, and rcvInsert, backed by insertAdapter, is where programs are added or renamed.
 * showState (SHOW, ADD or REMOVE) tracks the current editing step. reLayout turns that state,
 * editMode and a list size into widget visibility. Added or renamed bills gather in changedBills
 * until Confirm sends them, and every server reply that carries a list is drawn through
 * showPlaybillPage.
 */
package com.zy.gamapp.ui.live.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.App
import com.zy.gamapp.R
import com.zy.gamapp.base.click
import com.zy.gamapp.databinding.DialogLivePlayBillBinding
import com.zy.gamapp.dialogs.BaseXpopup
import com.zy.gamapp.dialogs.TextInputDialog
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse
import com.zy.gamapp.ui.live.adapter.LiveInsertProgramAdapter
import com.zy.gamapp.ui.live.adapter.LivePlaybillAdapter
import com.zy.gamapp.ui.live.bean.LivePlayBillBean
import com.zy.gamapp.ui.live.bean.PlayBill
import com.zy.gamlib.base.mvvm.v.BaseBottomSheetDialogFragment
import me.jessyan.autosize.utils.AutoSizeUtils
import org.json.JSONArray
import org.json.JSONObject

class LivePlaybillDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Keys used in the request map sent by requestPlaybillInfo.
         */
        const val ANCHOR_USER_ID = "anchorUserId"
        const val LIVE_ID = "liveId"

        /**
         * Static bridge to the private saveProgramName, so a callback object built with this
         * dialog can store an edited name.
         */
        @JvmStatic
        fun callSaveProgramName(bill: PlayBill, dialog: LivePlaybillDialog, slot: Int, result: Any?) =
            dialog.saveProgramName(bill, slot, result)

        /**
         * Static bridge that always asks the server to hide the playbill, by calling
         * setHideProgramShow with true.
         */
        @JvmStatic
        fun callHidePrograms(dialog: LivePlaybillDialog) = dialog.setHideProgramShow(true)
    }

    enum class ShowState {
        SHOW, ADD, REMOVE
    }

    /**
     * Fixed sheet height of 385dp, converted to pixels for the current screen.
     */
    override fun getBottomSheetHeight() = AutoSizeUtils.dp2px(App.getSdkContext(), 385f)

    /**
     * Read once, in initRecyclerViews and on each reLayout, so it must be set before the view is
     * created for the adapter to match.
     */
    var editMode = false
    /**
     * liveId and anchorUserId are sent on every playbill load, so they must be set before
     * onViewCreated runs.
     */
    var liveId: String? = null
    var anchorUserId: String? = null
    private lateinit var binding: DialogLivePlayBillBinding
    private var playAdapter: LivePlaybillAdapter? = null
    /**
     * Chooses which branch of reLayout runs when editMode is true, and decides what Confirm and
     * Cancel do.
     */
    var showState = ShowState.SHOW

    // set once the play list has been reordered by dragging
    private var insertDirty = false
    private val TAG = "LivePlaybillDialog"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLivePlayBillBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickEvents()
        initRecyclerViews()

        // This runs after initRecyclerViews because the reply is drawn through playAdapter, which
        // must exist by then.
        requestPlaybillInfo(anchorUserId, liveId)
    }

    /**
     * Mirrors the server's hide flag. It starts true until the first load replaces it, and
     * btnToggle uses it to choose between hiding and showing.
     */
    private var hideProgram = true

    /**
     * Builds both lists. The play list supports dragging, gift picks and selection. The insert
     * list supports renaming and removal, and its footer adds blank rows.
     */
    private fun initRecyclerViews() {
        playAdapter = LivePlaybillAdapter()
        binding.rcvPlay.layoutManager = LinearLayoutManager(requireContext())
        playAdapter?.apply {
            setEditMode(this@LivePlaybillDialog.editMode)
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                    // Any drag marks the order as changed, even if the item lands where it
                    // started, so Confirm in REMOVE state will send the order.
                    insertDirty = true
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?, from: Int,
                    target: RecyclerView.ViewHolder?, to: Int
                ) {
                }

                override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                }
            })
            setOnItemClickListener { _, _, _ ->
            }

            setOnItemChildClickListener { adapter, view, pos ->
                val bill = adapter.getItem(pos) as PlayBill
                if (view.id == R.id.ivGift) {
                    // setOnProgramSelectListener must have been called before this click, because
                    // selectListener is lateinit and an unset value throws here.
                    selectListener.invoke(bill)
                    dismiss()
                } else if (view.id == R.id.ivSelect) {
                    val select = bill.isSelect
                    view.isSelected = !select
                    bill.isSelect = !select
                    // select holds the old value, so this branch runs when the bill has just
                    // become selected. It clears the select-all toggle and its flag.
                    if (!select) {
                        binding.tvSelectAll.isSelected = false
                        selectAllFlag = false
                    }
                }
            }
            binding.rcvPlay.adapter = this
        }

        val inflater = LayoutInflater.from(requireContext())

        val inflate = inflater.inflate(R.layout.item_live_program_footer, null)
        val ivInsert = inflate.findViewById<ImageView>(R.id.ivInsert)
        // the footer appends an empty program to the insert list
        inflate.setOnClickListener {
            // The new bill has no id, and the rest of the dialog uses that to tell a local,
            // unsaved program from a stored one.
            val bill = PlayBill()
            bill.name = ""
            insertAdapter?.addData(bill)
            insertAdapter?.let {
                binding.rcvInsert.smoothScrollToPosition(it.itemCount - 1)
            }
        }

        insertAdapter = LiveInsertProgramAdapter()
        binding.rcvInsert.layoutManager = LinearLayoutManager(requireContext())
        insertAdapter?.apply {
            setOnItemChildClickListener { adapter, view, pos ->
                val bill = adapter.getItem(pos) as PlayBill
                if (view.id == R.id.ivRemove) {
                    // A bill without an id exists only on this device, so it is dropped from the
                    // queue by identity and from the list without any request.
                    if (bill.id == null) {
                        changedBills.removeAll { it === bill }
                        insertAdapter?.removeAt(pos)
                    } else {
                        bill.isSelect = true
                        // A stored bill is deleted on the server first. It leaves both lists only
                        // once deleteBill gets a successful reply.
                        deleteBill(bill)
                    }
                }
            }

            setOnItemClickListener { adapter, _, pos ->
                val bill = adapter.getItem(pos) as PlayBill
                showNameEditor(bill, pos)
            }

            binding.rcvInsert.adapter = this

            // The footer is added after the adapter is attached. Its click handler uses itemCount
            // minus one to scroll to the last row.
            addFooterView(inflate)
        }
    }

    /**
     * A null reply changes nothing. An empty list only relayouts with size 0, while a non-empty
     * list updates the title count and then replaces the play list.
     */
    private fun showPlaybillPage(data: LivePlayBillBean?) {
        if (data != null) {
            if (data.list.isNullOrEmpty()) {
                reLayout(0)
            } else {
                reLayout(data.list?.size)
                playAdapter?.setList(data.list)
            }
        }
    }

    private fun initClickEvents() {
        // Enters REMOVE state. The adapter is fully refreshed so every row can redraw itself in
        // remove mode.
        binding.ivRemoveMenu.click {
            playAdapter?.setRemoveMode(true)
            playAdapter?.notifyDataSetChanged()
            showState = ShowState.REMOVE
            reLayout(playAdapter?.itemCount)
        }

        binding.ivAddMenu.click {
            showState = ShowState.ADD
            // Fills the editor with the current play list, so existing programs can be renamed
            // next to new ones.
            insertAdapter?.setList(playAdapter?.data)
            reLayout(playAdapter?.itemCount)
        }

        binding.btnInsert.click {
            showState = ShowState.ADD
            // Reached from the empty-state button: the editor starts with no rows, and the title
            // shows no count.
            insertAdapter?.setList(null)
            reLayout(0)
        }

        binding.btnConfirm.click {
            var totalSize = 0
            if (showState == ShowState.ADD) {
                // The request is asynchronous, so the title count here uses the play list size
                // from before the reply. showPlaybillPage updates it when the reply arrives.
                requestAddPrograms()
                totalSize = playAdapter?.itemCount ?: 0
            } else if (showState == ShowState.REMOVE) {
                if (insertDirty) {
                    // The new order is sent only if a drag happened. insertDirty is then reset, so
                    // later confirms skip it until the next drag.
                    requestPlaybillList()
                }
                insertDirty = false
                playAdapter?.setRemoveMode(false)
                playAdapter?.data?.let {
                    deselectAllBills(it)
                }
                totalSize = playAdapter?.itemCount ?: 0
            }

            showState = ShowState.SHOW
            reLayout(totalSize)
        }

        binding.btnCancel.click {
            if (showState == ShowState.ADD) {
                // A bill with an id is a stored program renamed in place on its PlayBill object,
                // so the list is reloaded to match stored data again. New rows alone need no
                // reload.
                if (changedBills.any { it.id != null }) {
                    requestPlaybillInfo(anchorUserId, liveId)
                }
                changedBills.clear()
                insertAdapter?.setList(null)
            }

            if (showState == ShowState.REMOVE) {
                playAdapter?.setRemoveMode(false)
                playAdapter?.data?.let {
                    deselectAllBills(it)
                }
            }
            showState = ShowState.SHOW
            reLayout(playAdapter?.itemCount)
        }

        binding.btnToggle.click {
            // Hiding needs confirmation through showDialog, but showing again is sent straight
            // away.
            if (!hideProgram) {
                showDialog()
            } else {
                setHideProgramShow(false)
            }
        }

        binding.tvSelectAll.click {
            // Select-all works as a toggle. When it is on, a tap clears every row, and when it is
            // off, a tap marks every row and refreshes the list.
            if (selectAllFlag) {
                playAdapter?.data?.let {
                    deselectAllBills(it)
                }
            } else {
                binding.tvSelectAll.isSelected = true
                selectAllFlag = true
                playAdapter?.data?.let {
                    it.forEach {
                        it.isSelect = true
                    }
                    playAdapter?.notifyDataSetChanged()
                }
            }
        }

        // Sends the ids of every selected row in one request. Rows leave the list only on success,
        // and the title is updated before the reply arrives.
        binding.tvRemove.click {
            binding.tvSelectAll.isSelected = false
            selectAllFlag = false

            playAdapter?.setRemoveMode(false)

            playAdapter?.data?.let {
                deleteBills(it)
            }

            showState = ShowState.SHOW
            reLayout(playAdapter?.itemCount)
        }
    }

    /**
     * Clears select-all and every row's selection, then redraws all rows. Confirm, Cancel and the
     * select-all toggle use it to leave a consistent state.
     */
    private fun deselectAllBills(it: MutableList<PlayBill>) {
        binding.tvSelectAll.isSelected = false
        selectAllFlag = false
        it.forEach {
            it.isSelect = false
        }
        playAdapter?.notifyDataSetChanged()
    }

    private fun showNameEditor(bill: PlayBill, pos: Int) {
        // Stops a second editor from opening while one is already showing.
        if (nameInputDialog?.isShow == true) return

        nameInputDialog = TextInputDialog(requireContext()).apply {
            // Names are limited to 10 characters, with emoji filtered out. The callback gets the
            // bill and its row so the edit can be written back.
            setMaxLength(10)
            setFilterEmoji(true)
            setContent(bill.name)
            setClickCallBack(PlaybillActionTask(bill, this@LivePlaybillDialog, pos))
        }

        XPopup.Builder(context)
            .mMlM1(-16777216)
            .Mmmm(true)
            .llmM(true)
            .asCustom(nameInputDialog)
            .show()
    }

    /**
     * Called through callSaveProgramName with the editor's result. An empty result shows a toast
     * and leaves everything unchanged.
     */
    private fun saveProgramName(bill: PlayBill, pos: Int, result: Any?) {
        val newName = result.toString()

        if (newName.isEmpty()) {
            ToastUtil.toastShortMessage("节目名称不能为空")
            return
        }

        // A name equal to the current one, or to any row in the editor, is ignored. For example,
        // renaming "B" to "A" when a row named "A" exists shows a toast and keeps "B".
        if (bill.name != newName && !hasDuplicateName(newName)) {
            // A program is queued at most once, so renaming it several times still
            // sends a single entry, which holds its latest name.
            if (changedBills.none { it === bill }) {
                changedBills.add(bill)
            }
            bill.name = newName
            // Only the edited row is redrawn. The new name is sent later, by requestAddPrograms,
            // when Confirm is pressed in ADD state.
            insertAdapter?.notifyItemChanged(pos)
        }
    }

    private var nameInputDialog: TextInputDialog? = null

    /**
     * Checks every row in the editor, the edited bill included, and stops at the first match after
     * showing a toast.
     */
    private fun hasDuplicateName(newName: String): Boolean {
        insertAdapter?.data?.forEach {
            if (it.name == newName) {
                ToastUtil.toastShortMessage("已存在相同的节目")
                return true
            }
        }
        return false
    }

    /**
     * Uses the iterator's own remove so the list can shrink while it is being walked. Removing
     * through the list inside a for-each loop would throw ConcurrentModificationException.
     */
    private fun removeSelectedBills(list: MutableList<PlayBill>) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val bill = iterator.next()
            if (bill.isSelect) {
                iterator.remove()
            }
        }
        playAdapter?.notifyDataSetChanged()
    }

    private var selectAllFlag = false

    // 获取节目单列表
    private fun requestPlaybillInfo(anchorUserId: String?, liveId: String?) {
        // ArrayMap allows null values, so a missing id is still sent under its key.
        val map = ArrayMap<String, String?>()
        map[ANCHOR_USER_ID] = anchorUserId
        map[LIVE_ID] = liveId
        NetUtils.requestLiveStatus(
            this, 69, "requestParam",
            map,
            LivePlayBillBean::class.java,
            object : HttpCallback<LivePlayBillBean>() {
                override fun onSuccess(data: LivePlayBillBean?) {
                    binding.rlLoading.isVisible = false
                    // The whole reply is drawn first. Then the toggle is set so that a selected
                    // button means the playbill is visible.
                    showPlaybillPage(data?.responseBean)
                    data?.responseBean?.let {
                        binding.btnToggle.isSelected = !it.hide
                        hideProgram = it.hide
                    }
                }

                override fun onServerFailure(errCode: Int, errMsg: String?) {
                    super.onServerFailure(errCode, errMsg)
                    // On a server error the loading view stays up and tvRequest is shown next to
                    // it.
                    binding.tvRequest.isVisible = true
                }

                override fun onFailure(errCode: Int, errMsg: String?) {
                    ToastUtil.toastShortMessage(errMsg)
                }
            }
        )
    }

    private var insertAdapter: LiveInsertProgramAdapter? = null

    // sends the added or renamed programs
    private fun requestAddPrograms() {
        // The body comes from buildBaseJson. On success the reply redraws the list, the queue is
        // emptied, and any check message from the server is shown.
        NetUtils.requestLiveStatus(
            this, 66, "requestList",
            buildBaseJson(),
            LivePlayBillBean::class.java,
            object : HttpCallback<LivePlayBillBean>() {
                override fun onSuccess(data: LivePlayBillBean?) {
                    showPlaybillPage(data?.responseBean)
                    // The queue is kept when the request fails, so the same edits are still
                    // pending.
                    changedBills.clear()
                    data?.responseBean?.let {
                        if (!it.checkMsg.isNullOrEmpty()) {
                            ToastUtil.toastShortMessage(it.checkMsg)
                        }
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?) {
                    ToastUtil.toastShortMessage(errMsg)
                }
            }
        )
    }

    // sends the current order of the play list
    private fun requestPlaybillList() {
        NetUtils.requestLiveStatus(
            this, 68, "requestList",
            buildSortedJson(),
            LivePlayBillBean::class.java,
            object : HttpCallback<LivePlayBillBean>() {
                override fun onSuccess(data: LivePlayBillBean?) {
                }

                override fun onFailure(errCode: Int, errMsg: String?) {
                    ToastUtil.toastShortMessage(errMsg)
                    // If saving the order fails, the list is reloaded so the screen shows the
                    // stored order again instead of the dragged one.
                    requestPlaybillInfo(anchorUserId, liveId)
                }
            }
        )
    }

    private fun deleteBill(bill: PlayBill) {

        val arrayList = JSONArray()
        // A bill without an id is never sent. Callers already drop such bills locally.
        if (bill.id != null) {
            arrayList.put(bill.id)
            NetUtils.requestLiveStatus(
                this@LivePlaybillDialog, 67, "requestList",
                arrayList,
                LivePlayBillBean::class.java,
                object : HttpCallback<LivePlayBillBean>() {
                    override fun onSuccess(data: LivePlayBillBean?) {
                        removePlaybill(bill)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?) {
                        // On failure the bill stays and every row is redrawn, so its row looks as
                        // it did before the attempt.
                        playAdapter?.notifyDataSetChanged()
                    }
                }
            )
        }

    }

    /**
     * Sends the ids of the selected bills in the list. On success the same list is pruned in
     * place, so it must be the adapter's own data for the change to show.
     */
    private fun deleteBills(list: MutableList<PlayBill>?) {
        if (list != null) {
            NetUtils.requestLiveStatus(
                this, 67, "requestList",
                buildChangedJson(list),
                LivePlayBillBean::class.java,
                object : HttpCallback<LivePlayBillBean>() {
                    override fun onSuccess(data: LivePlayBillBean?) {
                        // Selection is read again here, after the reply, so it should not change
                        // while the request is pending.
                        removeSelectedBills(list)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?) {
                        playAdapter?.notifyDataSetChanged()
                    }
                }
            )
        }
    }

    /**
     * Removes by object from both adapters. The bill is dropped from each one that holds it.
     */
    private fun removePlaybill(bill: PlayBill) {
        insertAdapter?.remove(bill)
        playAdapter?.remove(bill)
    }

    /**
     * Confirmation before hiding. The listener built with this dialog is how the confirm button
     * reaches callHidePrograms.
     */
    fun showDialog() {
        val confirmPopup = BaseXpopup(requireContext())
        confirmPopup.setContent("观众将不可见，期待值将被清空")
        confirmPopup.setTitle("是否关闭展示")
        confirmPopup.setCancelText("取消")
        confirmPopup.setConfirmText("不展示")
        confirmPopup.setOnBtnClickListener(PlaybillDialogListener(this))
        XPopup.Builder(requireContext())
            .mMlM1(-16777216)
            .asCustom(confirmPopup)
            .show()
    }

    /**
     * Local state changes only after the server accepts the change, so on failure the toggle keeps
     * its old look and only a toast appears.
     */
    private fun setHideProgramShow(hidden: Boolean) {
        val map = ArrayMap<String, Boolean>()
        map["hideProgram"] = hidden
        NetUtils.requestLiveResponse(
            this, 62, "privacyConf",
            map,
            object : HttpCallback<BaseResponse<*>>() {
                override fun onSuccess(response: BaseResponse<*>) {
                    hideProgram = hidden
                    binding.btnToggle.isSelected = !hidden
                    // Hiding also zeroes every program's exp on this device, which matches the
                    // warning shown in showDialog.
                    if (hideProgram) {
                        resetExpiry()
                    }
                }

                override fun onFailure(errCode: Int, error: String) {
                    ToastUtil.toastShortMessage(error)
                }
            }
        )
    }

    /**
     * Changes only the loaded bills and then redraws every row; no request is sent.
     */
    private fun resetExpiry() {
        playAdapter?.data?.forEach {
            it.exp = 0L
        }
        playAdapter?.notifyDataSetChanged()
    }

    private lateinit var selectListener: (PlayBill) -> Unit

    fun setOnProgramSelectListener(listener: (PlayBill) -> Unit) {
        selectListener = listener
    }

    /**
     * Each bill's position becomes its sort value. Ids x then y give
     * [{id:x,sort:0},{id:y,sort:1}].
     */
    private fun buildSortedJson(): JSONArray {
        val hs = JSONArray()
        playAdapter?.data?.forEachIndexed { index, it ->
            val hd = JSONObject()
            hd.put("id", it.id)
            hd.put("sort", index)
            hs.put(hd)
        }
        return hs
    }

    /**
     * Collects only the ids of selected bills, in list order. With no selection the array is
     * empty.
     */
    private fun buildChangedJson(list: List<PlayBill>): JSONArray {
        val array = JSONArray()
        list.forEach {
            if (it.isSelect) {
                array.put(it.id)
            }
        }
        return array
    }

    /**
     * A renamed stored bill gives {id,name}, while a new bill gives only {name}. A bill with an
     * empty name is left out entirely, so a blank footer row is never sent.
     */
    private fun buildBaseJson(): JSONArray {
        val array = JSONArray()
        for (bill in changedBills) {
            val json = JSONObject()
            if (bill.id != null) {
                json.putOpt("id", bill.id)
            }
            if (!TextUtils.isEmpty(bill.name)) {
                json.putOpt("name", bill.name)
                array.put(json)
            }
        }
        return array
    }

    /**
     * Queue of bills added or renamed in the editor, each held at most once by identity. A
     * confirmed add empties it, and so does Cancel in ADD state.
     */
    private val changedBills = arrayListOf<PlayBill>()

    /**
     * size fills in the title count: 0 gives the bare title and marks the list as empty, and 3
     * gives the title followed by "(3)".
     */
    private fun reLayout(size: Int?) {
        val isListEmpty = size == 0
        val titleText = if (isListEmpty) "节目单" else "节目单(${size})"
        binding.tvTitle.text = titleText

        // 基础公共设置
        binding.tvTitle.isVisible = false
        binding.ivAddMenu.isVisible = false
        binding.ivRemoveMenu.isVisible = false

        // Viewer layout: only the program list, or an empty notice, with no editing controls.
        if (!editMode) {
            binding.tvTitle.isVisible = true
            binding.btnConfirm.isVisible = false
            binding.btnCancel.isVisible = false
            binding.tvDescription.isVisible = false
            binding.line.isVisible = false
            binding.rcvInsert.isVisible = false
            binding.emptyGroup.isVisible = false
            binding.toggleGroup.isVisible = false
            binding.tvSelectAll.isVisible = false
            binding.tvRemove.isVisible = false
            binding.rcvPlay.isVisible = true
            binding.textView1.isVisible = true
            binding.textView2.isVisible = true
            binding.tvDescription.isVisible = false
            binding.btnInsert.isVisible = false

            if (isListEmpty) {
                binding.rcvPlay.isVisible = false
                binding.textView1.isVisible = false
                binding.textView2.isVisible = false
                binding.emptyGroup.isVisible = true
                binding.tvEmpty.text = "主播还没有添加节目单"
            }
        } else {
            // Editor layout. Dragging is enabled only in REMOVE state, and the add and remove menu
            // icons appear only in SHOW state when the list is not empty.
            when (showState) {
                ShowState.ADD -> {
                    // 添加状态
                    binding.tvTitle.isVisible = true
                    binding.btnConfirm.isVisible = true
                    binding.btnCancel.isVisible = true
                    binding.tvDescription.isVisible = true
                    binding.rcvPlay.isVisible = false
                    binding.textView1.isVisible = false
                    binding.textView2.isVisible = false
                    binding.line.isVisible = true
                    binding.rcvInsert.isVisible = true
                    binding.emptyGroup.isVisible = false
                    binding.tvSelectAll.isVisible = false
                    binding.tvRemove.isVisible = false
                    playAdapter?.draggableModule?.isDragEnabled = false
                    binding.btnInsert.isVisible = false
                    binding.toggleGroup.isVisible = false
                }

                ShowState.REMOVE -> {
                    // 移除状态
                    binding.tvTitle.isVisible = true
                    binding.btnConfirm.isVisible = true
                    binding.btnCancel.isVisible = true
                    binding.tvDescription.isVisible = true
                    binding.rcvPlay.isVisible = true
                    binding.textView1.isVisible = true
                    binding.textView2.isVisible = true
                    binding.line.isVisible = true
                    binding.emptyGroup.isVisible = false
                    binding.rcvInsert.isVisible = false
                    binding.tvSelectAll.isVisible = true
                    binding.toggleGroup.isVisible = true
                    binding.tvRemove.isVisible = true
                    binding.btnInsert.isVisible = false
                    playAdapter?.draggableModule?.isDragEnabled = true
                }

                else -> {
                    // 默认状态
                    binding.btnConfirm.isVisible = false
                    binding.btnCancel.isVisible = false
                    binding.rcvInsert.isVisible = false
                    binding.tvSelectAll.isVisible = false
                    binding.tvRemove.isVisible = false
                    playAdapter?.draggableModule?.isDragEnabled = false

                    // An empty list in SHOW state offers btnInsert, which starts ADD state with a
                    // blank editor.
                    if (isListEmpty) {
                        binding.btnInsert.isVisible = true
                        binding.textView1.isVisible = false
                        binding.textView2.isVisible = false
                        binding.tvDescription.isVisible = false
                        binding.rcvPlay.isVisible = false
                        binding.emptyGroup.isVisible = true
                        binding.toggleGroup.isVisible = false
                        binding.line.isVisible = false
                    } else {
                        binding.btnInsert.isVisible = false
                        binding.emptyGroup.isVisible = false
                        binding.rcvPlay.isVisible = true
                        binding.textView1.isVisible = true
                        binding.textView2.isVisible = true
                        binding.tvTitle.isVisible = true
                        binding.ivAddMenu.isVisible = true
                        binding.ivRemoveMenu.isVisible = true
                        binding.tvDescription.isVisible = true
                        binding.line.isVisible = true
                        binding.toggleGroup.isVisible = true
                    }
                }
            }
        }
    }


}
