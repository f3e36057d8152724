/*
 * Exercises CrystalFilterTypeAdapter with no activity: it creates and binds view holders by hand
 * inside a plain RecyclerView and taps one row. It then checks the index passed to the listener
 * and the background drawable each rebound row gets. The selection lives in the adapter, so rows
 * are bound again after the tap before their backgrounds are read.
 */
package com.zy.gamapp.ui.mine.income;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrystalFilterTypeAdapterTest {

    @Test
    public void tappingARowSelectsItAndReportsItsIndex() {
        CrystalFilterTypeAdapter adapter = new CrystalFilterTypeAdapter();
        adapter.setData(Arrays.asList("全部", "收入", "支出"));
        List<Integer> picked = new ArrayList<>();
        // Every reported index is collected, so the assertion would also catch a tap that was
        // reported twice.
        adapter.setOnFilterTypeSelectedListener(picked::add);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));

        CrystalFilterTypeAdapter.CrystalFilterTypeViewHolder second = adapter.createViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 2);
        assertEquals("支出", second.getTextView().getText().toString());

        second.itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Idling the main looper runs any posted click work; exactly one report, index 2, must
        // have arrived.
        assertEquals(Arrays.asList(2), picked);

        CrystalFilterTypeAdapter.CrystalFilterTypeViewHolder first = adapter.createViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        // Position 2 is bound again after the click so its holder shows the adapter's new
        // selection, while position 0 stays unchecked.
        adapter.onBindViewHolder(second, 2);
        assertEquals(com.zy.gamapp.R.drawable.zentetec_bg_recharge_unchecked_item, backgroundOf(first.getTextView()));
        assertEquals(com.zy.gamapp.R.drawable.zentetec_bg_recharge_checked_item, backgroundOf(second.getTextView()));
    }

    /**
     * Reads the resource id the background drawable was created from, through Robolectric's
     * drawable shadow, so drawables can be compared by id.
     */
    private static int backgroundOf(View view) {
        return org.robolectric.Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
