// Stand-in: mapper of the live-room kit's bindings (the room manager dialog's two user lists).
package com.tencent.liteav.showlive;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Builds the kit's list bindings for their layouts; every other layout is left to the app's mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.showlive_ban_talk_fragment) return new BanTalkDataBinding(component, view);
        if (layoutId == R.layout.showlive_black_list_fragment) return new LiveBlacklistDataBinding(component, view);
        return null;
    }
}
