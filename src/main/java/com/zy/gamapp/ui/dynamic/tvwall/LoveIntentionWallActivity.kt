/*
 * Shows a full-screen list of pair-invitation events. initView wires the back button, sets up a
 * vertical RecyclerView with LoveIntentionRVAdapter and fills it once from TvWallStore.cpWallBean.
 * start passes no extras, so the store must already hold data before launch, otherwise the list is
 * empty.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zy.gamapp.base.BaseMvvmActivity
import com.zy.gamapp.base.setDebouncedClick
import com.zy.gamapp.databinding.ActivityLoveIntentionWallBinding
import com.zy.gamapp.model.responseBean.CpWallListBean
import com.zy.gamlib.base.ktx.resolveActivityProvider

class LoveIntentionWallActivity : BaseMvvmActivity<ActivityLoveIntentionWallBinding, TvWallViewModel>() {

    companion object {
        const val TAG = "LoveIntentionWallActivity"
        fun start(context: Context) {
            val intent = Intent(context, LoveIntentionWallActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val viewModel: TvWallViewModel by lazy {
        resolveActivityProvider(lazy { ViewModelProvider(this) }).get(TvWallViewModel::class.java)
    }

    override fun initView() {
        //设置点击事件
        binding.ivLoveIntentionBack.setDebouncedClick {
            finish()
        }
        //设置适配器
        binding.rcLoveIntention.setHasFixedSize(true)
        binding.rcLoveIntention.layoutManager = LinearLayoutManager(this)
        val adapter = LoveIntentionRVAdapter()
        binding.rcLoveIntention.setAdapter(adapter)

        val loveWallDa: MutableList<CpWallListBean.CpEventBean> = mutableListOf()
        // Each record's bgType is overwritten in place on the stored bean with index % 4, so
        // backgrounds cycle through keys 0 to 3. For example, the sixth record (index 5) gets 1. A
        // null store bean or null record list leaves the list empty.
        TvWallStore.cpWallBean?.onTvCpRecords?.run {
            forEachIndexed { index, cpEventBean ->
                cpEventBean.bgType = index% 4
                loveWallDa.add(cpEventBean)
            }
        }

        //获取数据
        adapter.replaceItems(loveWallDa)
    }

    /**
     * Nothing is loaded here; the list comes only from the store in initView.
     */
    override fun initData() {

    }

    override fun initObserve() {
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏
            .statusBarDarkFont(true)
            .init()
    }

}
