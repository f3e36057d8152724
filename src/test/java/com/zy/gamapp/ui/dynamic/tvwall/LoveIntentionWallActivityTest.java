/*
 * Checks that LoveIntentionWallActivity shows whatever CpWallListBean TvWallStore holds. The first
 * test loads five cpWall rows through TvWallViewModel from WallServer, stores the result, opens
 * the activity, and lays the list out by hand to read the first row and the bgType cycle. The
 * second opens the activity with nothing stored and expects an empty list. tearDown clears the
 * stored wall, since TvWallStore is shared across tests.
 */
package com.zy.gamapp.ui.dynamic.tvwall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.CpWallListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoveIntentionWallActivityTest {

    @Before
    public void setUp() {
        WallServer.start();
    }

    @After
    public void tearDown() {
        TvWallStore.INSTANCE.setCpWallBean(null);
    }

    @Test
    public void theWallListsTheServersConfessionsWithTheirBackgroundsInTurn() {
        // Five rows, one more than the four background styles, so the last record shows the wrap.
        for (int i = 0; i < 5; i++) {
            WallServer.row("cpWall", "fromNickName", "From" + i, "toNickName", "To" + i,
                    "loopDes", "loves you " + i, "dateFormat", "12-0" + i);
        }
        TvWallViewModel viewModel = new TvWallViewModel();
        viewModel.loadCpWallList();
        // The LiveData value stays null until the list arrives from the server.
        WallServer.await(() -> viewModel.getCpWallList().getValue() != null);
        TvWallStore.INSTANCE.setCpWallBean(viewModel.getCpWallList().getValue());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveIntentionWallActivity.class);
        LoveIntentionWallActivity activity = Robolectric.buildActivity(LoveIntentionWallActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcLoveIntention);
        // A 4000-pixel height gives the RecyclerView room to create row views during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(5, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("From0", ((TextView) first.findViewById(R.id.tv_left_name)).getText().toString());
        assertEquals("To0", ((TextView) first.findViewById(R.id.tv_right_name)).getText().toString());
        assertEquals("loves you 0", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("12-00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        // Backgrounds go round in fours: the fifth record takes the first style again.
        CpWallListBean wall = TvWallStore.INSTANCE.getCpWallBean();
        // Index 4 gives 4 mod 4 = 0, and index 3 keeps 3.
        assertEquals(Integer.valueOf(0), wall.getOnTvCpRecords().get(4).getBgType());
        assertEquals(Integer.valueOf(3), wall.getOnTvCpRecords().get(3).getBgType());
    }

    @Test
    public void withNoWallLoadedTheScreenIsEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveIntentionWallActivity.class);
        LoveIntentionWallActivity activity = Robolectric.buildActivity(LoveIntentionWallActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcLoveIntention);
        // The adapter exists but is empty when no wall was stored.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
