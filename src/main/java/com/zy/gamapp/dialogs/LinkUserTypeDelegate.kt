/*
 * Uses each item's own type field as its view type, so the values set by buildUserLists select the
 * adapter layout.
 */
package com.zy.gamapp.dialogs

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.zy.gamapp.ui.live.bean.LinkUser

class LinkUserTypeDelegate :
    BaseMultiTypeDelegate<LinkUser>() {
    override fun getItemType(
        data: List<LinkUser>,
        position: Int
    ): Int {
        return data[position].type
    }
}
