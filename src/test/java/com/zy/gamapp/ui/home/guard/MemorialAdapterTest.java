/*
 * Binds MemorialAdapter rows one at a time outside any screen. It checks the name, date, distance
 * text and selected state that each MemorialDay produces.
 */
package com.zy.gamapp.ui.home.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.MemorialResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MemorialAdapterTest {

    /**
     * Every day gets the same fixed date, so the date column can be compared against it as given.
     */
    private static MemorialResponse.MemorialDay day(String name, int distance, boolean anniversary) {
        MemorialResponse.MemorialDay d = new MemorialResponse.MemorialDay();
        d.setValue(name);
        d.setDate("2026-02-14");
        d.setDistance(distance);
        d.setAnniversary(anniversary);
        return d;
    }

    private static BaseViewHolder bind(MemorialAdapter adapter, int position) {
        // A RecyclerView with a layout manager serves as the parent the row view is inflated
        // against. The holder is created for the position's view type and then bound, as a live
        // list would do.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void distanceReadsTodayBlankOrDaysAndAnniversarySelectsTheRow() {
        MemorialAdapter adapter = new MemorialAdapter();
        // Distances 0, -1, 12 and -3 cover today, the blank case, days ahead and a negative count.
        // Only the first day is an anniversary.
        adapter.setList(Arrays.asList(day("在一起", 0, true), day("生日", -1, false), day("纪念", 12, false), day("过去", -3, false)));

        BaseViewHolder today = bind(adapter, 0);
        assertEquals("在一起", ((TextView) today.getView(R.id.day_name_tv)).getText().toString());
        assertEquals("2026-02-14", ((TextView) today.getView(R.id.start_time_tv)).getText().toString());
        assertEquals("今天", ((TextView) today.getView(R.id.diff_today_tv)).getText().toString());
        // The anniversary flag is what marks the row selected.
        assertTrue(today.itemView.isSelected());

        // A distance of -1 leaves the text empty, while -3 below still reads 距离-3天.
        assertEquals("", ((TextView) bind(adapter, 1).getView(R.id.diff_today_tv)).getText().toString());
        BaseViewHolder later = bind(adapter, 2);
        assertEquals("距离12天", ((TextView) later.getView(R.id.diff_today_tv)).getText().toString());
        assertFalse(later.itemView.isSelected());
        assertEquals("距离-3天", ((TextView) bind(adapter, 3).getView(R.id.diff_today_tv)).getText().toString());
    }
}
