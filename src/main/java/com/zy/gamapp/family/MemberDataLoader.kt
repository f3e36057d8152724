package com.zy.gamapp.family

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.statelayout.StateLayout

/** Pages a list: currentPage is the next page to ask for; each page that comes in is handed to loadDataSuccess. */
abstract class DataLoaderPresenter<T> {
    var currentPage = 1

    abstract fun loadDataSuccess(page: Int, list: ArrayList<T>)
}

/**
 * Pages members into [data] (the list the adapter shows): page 1 replaces it, later pages add to
 * it; the state layout shows the list, or its empty state when there is none.
 */
class MemberDataLoader(
    private val adapter: BaseQuickAdapter<FamilyMemberListItem, *>,
    recyclerView: RecyclerView,
    private val refreshLayout: SwipeRefreshLayout,
    private val stateLayout: StateLayout,
    private val data: ArrayList<FamilyMemberListItem>,
    familyList: Boolean
) : DataLoaderPresenter<FamilyMemberListItem>() {

    override fun loadDataSuccess(page: Int, list: ArrayList<FamilyMemberListItem>) {
        if (page == 1) data.clear()
        data.addAll(list)
        adapter.notifyDataSetChanged()
        refreshLayout.isRefreshing = false
        if (data.isEmpty()) stateLayout.l1Mm1Mmml() else stateLayout.l1mMMM1m()
    }
}
