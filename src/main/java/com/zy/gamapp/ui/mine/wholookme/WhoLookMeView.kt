/*
 * Narrows HomeFragmentView for implementers that care about only a few of its callbacks. Each
 * override has an empty body except the network check, which reports a connection.
 */
package com.zy.gamapp.ui.mine.wholookme

import com.zy.gamapp.model.responseBean.NearByResponse
import com.zy.gamapp.model.responseBean.PushCallResponse
import com.zy.gamapp.ui.home.homefragment.HomeFragmentView

/**
 * Gives every HomeFragmentView callback a no-op default, so implementers override only the ones they
 * need.
 */
interface WhoLookMeView: HomeFragmentView {
    override fun onError(resultCode: Int) {}

    override fun onError(msg: String?) {}

    override fun showNoFreeDialog(startVideo: String?) {}

    override fun networkError(code: Int, desc: String?) {}

    /**
     * The default drops the response and the reset and loading flags, so nothing is drawn unless
     * overridden.
     */
    override fun refreshUI(viewMatchResultBean: NearByResponse?, needReset: Boolean, showLoadMoreLoading: Boolean) {}

    override fun freeTimesOver() {}

    override fun preRecommendData(viewPageBean: NearByResponse?) {}

    override fun showMessage(message: String?) {}

    override fun showMessage(resId: Int) {}

    /**
     * Defaults to true, so any caller that checks this before a request goes ahead unless an
     * implementer overrides it.
     */
    override fun isNetworkConnected(): Boolean {
        return true
    }

    /**
     * Any tips passed in are ignored by the default.
     */
    override fun showLoading(vararg tips: String) {}

    override fun hideLoading() {}

    override fun getDataFail() {}

    override fun refreshVideoPushData(matchResult: PushCallResponse?) {}

    override fun moneyNotEnough() {}

    override fun locationPermissionSuccess() {}

    override fun hookUpSuccess(action: Int) {}

    override fun hideKeyboard() {}

    override fun showKeyBoard() {}
}
