/*
 * Binds each memorial day to a row showing its name, date, a distance label and a selected state
 * for anniversaries. Every field is written on each bind, so a recycled row never keeps an earlier
 * item's text or state.
 */
package com.zy.gamapp.ui.home.guard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.MemorialResponse;

import annotations.NonNull2;

public class MemorialAdapter extends BaseQuickAdapter<MemorialResponse.MemorialDay, BaseViewHolder> {

    public MemorialAdapter() {
        super(R.layout.item_memorial_day);
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder baseViewHolder, MemorialResponse.MemorialDay memorialDay) {
        //名称
        baseViewHolder.setText(R.id.day_name_tv, memorialDay.getValue())
                .setText(R.id.start_time_tv, memorialDay.getDate());

        //距离今天
        int diff = memorialDay.getDistance();
        // Distance 0 reads "今天", -1 leaves the label blank, and any other value shows the count;
        // for example, 5 gives "距离5天".
        if (diff == 0) {
            baseViewHolder.setText(R.id.diff_today_tv, "今天");
        } else if (diff == -1) {
            baseViewHolder.setText(R.id.diff_today_tv, "");
        } else {
            baseViewHolder.setText(R.id.diff_today_tv, "距离" + diff + "天");
        }

        //是否是纪念日
        boolean anniversary = memorialDay.getAnniversary();
        // setSelected is called with false as well, so a recycled row loses an earlier anniversary
        // look.
        baseViewHolder.itemView.setSelected(anniversary);
    }
}
