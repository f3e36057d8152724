/*
 * Binds single UserListBean rows into VisitorsAdapter and checks what each row shows: one visitor
 * with full details and three visits, and one with no details. bind() builds a new activity and
 * RecyclerView on each call and lays them out at 1080 by 1920, so the first row's holder exists to
 * be read.
 */
package com.zy.gamapp.ui.mine.wholookme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VisitorsAdapterTest {

    /**
     * Only the holder at position 0 is returned; if no visitors are passed, there is no row and
     * the result is null.
     */
    private BaseViewHolder bind(UserListBean... visitors) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        VisitorsAdapter adapter = new VisitorsAdapter();
        list.setAdapter(adapter);
        adapter.setList(new ArrayList<>(Arrays.asList(visitors)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void visitorRowJoinsHeightAndJobAndCountsTheVisits() {
        long now = System.currentTimeMillis();
        // Arguments are positional. The checks below show "170cm" and "IT-Engineer" feeding the
        // info line, and 3 being the visit count.
        BaseViewHolder row = bind(new UserListBean(0, 1, "", "IT-Engineer", "", "Bo", 1, now, now, "9", 3, "170cm", ""));
        assertEquals("Bo", ((TextView) row.getView(R.id.nickname_tv)).getText().toString());
        // Height and job are joined with " | ", and only the part of the job after its hyphen is
        // shown.
        assertEquals("170cm | Engineer", ((TextView) row.getView(R.id.base_info_tv)).getText().toString());
        // This visitor shows real_iv; the visitor in the next test has it INVISIBLE rather than
        // GONE, so the row keeps its space.
        assertEquals(View.VISIBLE, row.getView(R.id.real_iv).getVisibility());
        // Only the end of the time text is fixed; the start depends on the visit time, so endsWith
        // is used.
        assertTrue(((TextView) row.getView(R.id.time_tv)).getText().toString().endsWith("访问了你3次"));
    }

    @Test
    public void aVisitorWithNoDetailsHidesTheInfoLine() {
        long now = System.currentTimeMillis();
        // Height and job are empty, and the two fields that were 1 and 3 in the first test are 0
        // here.
        BaseViewHolder row = bind(new UserListBean(0, 1, "", "", "", "Cy", 0, now, now, "9", 0, "", ""));
        // With neither height nor job there is nothing to join, so the whole line is GONE.
        assertEquals(View.GONE, row.getView(R.id.base_info_tv).getVisibility());
        assertEquals(View.INVISIBLE, row.getView(R.id.real_iv).getVisibility());
    }
}
