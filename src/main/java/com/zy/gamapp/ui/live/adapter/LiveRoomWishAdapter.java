/*
 * Gives the banner one page per wish record, each a bare TextView holding the gift title and its
 * used-over-initial count. The view type comes from whether the record has a click URL.
 */
package com.zy.gamapp.ui.live.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.banner.adapter.BannerAdapter;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;

import java.util.List;

/** The live room's wish banner: a page per wish gift and its progress; a gift exhibit (it has a page to open) is type 5. */
public class LiveRoomWishAdapter extends BannerAdapter<LiveWishGiftResponse.LiveWishGiftRecordDto, LiveRoomWishAdapter.WishHolder> {
    /**
     * The two values getItemViewType returns.
     */
    public static final int TYPE_WISH = 1;
    public static final int TYPE_EXHIBIT = 5;

    public static class WishHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public WishHolder(@NonNull TextView text) {
            super(text);
            this.text = text;
        }
    }

    public final Context context;
    /**
     * Public, true by default; setLoopEnabled stores into it.
     */
    public boolean loopEnabled = true;

    public LiveRoomWishAdapter(Context context, List<LiveWishGiftResponse.LiveWishGiftRecordDto> datas) {
        super(datas);
        this.context = context;
    }

    public void setLoopEnabled(boolean loopEnabled) { this.loopEnabled = loopEnabled; }

    @Override
    public int getItemViewType(int position) {
        LiveWishGiftResponse.LiveWishGiftRecordDto item = getData(position);
        // A null or empty clickUrl gives TYPE_WISH; any other string gives TYPE_EXHIBIT.
        return item.getClickUrl() != null && !item.getClickUrl().isEmpty() ? TYPE_EXHIBIT : TYPE_WISH;
    }

    @Override
    public WishHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Both view types get the same plain TextView, made in the parent's context.
        return new WishHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindView(WishHolder holder, LiveWishGiftResponse.LiveWishGiftRecordDto data, int position, int size) {
        // A title "Rose" with 3 used of 10 reads "Rose 3/10".
        holder.text.setText(data.getGiftTitle() + " " + data.getUsedNum() + "/" + data.getInitNum());
    }
}
