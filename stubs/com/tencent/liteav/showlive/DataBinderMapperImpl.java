// Stand-in: mapper of a live/IM SDK module's bindings (none of its layouts are here).
package com.tencent.liteav.showlive;

/** Maps none of its own layouts, as the data binding library's base mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
