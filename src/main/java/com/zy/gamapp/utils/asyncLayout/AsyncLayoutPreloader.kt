package com.zy.gamapp.utils.asyncLayout

import android.content.Context
import com.zy.gamapp.R

object AsyncLayoutPreloader {
    // Builds an inflate item, keyed by the layout's resource id, for each layout to preload
    fun preloadLayouts(context: Context) {
        // Parent and callback are passed as null, so none of these items has a container or gets
        // notified when inflated.
        AsyncInflateItem("2131558499", R.layout.activity_home, null, null)
        AsyncInflateItem("2131558922", R.layout.fragment_men_home, null, null)
        AsyncInflateItem("2131558887", R.layout.fragment_dynamic_recommend, null, null)
        AsyncInflateItem("2131558881", R.layout.fragment_conversation, null, null)
        AsyncInflateItem("2131558924", R.layout.fragment_mine, null, null)
        AsyncInflateItem("2131558911", R.layout.fragment_home_child, null, null)
        AsyncInflateItem("2131558569", R.layout.activity_user_detail, null, null)
    }
}
