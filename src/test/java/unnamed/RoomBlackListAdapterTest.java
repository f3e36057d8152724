/*
 * Checks RoomBlackListAdapter's row binding under Robolectric. One OptUser parsed from JSON is
 * shown in a real RecyclerView. Its row must carry the nickname and a labelled year-month-day
 * date, and a click on the row's remove button must reach the item-child click listener with the
 * row's position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.voiceroom.bean.OptUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RoomBlackListAdapterTest {

    @Test
    public void rowShowsTheBlockedUserAndItsRemoveButtonReachesTheListener() {
        // An activity set up through Robolectric gives the list a window and a context with the
        // app's resources, so the rows can be inflated.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RoomBlackListAdapter adapter = new RoomBlackListAdapter();
        list.setAdapter(adapter);
        // A one-slot array lets the lambda record the position. It stays -1 if the click never
        // arrives or comes from a view other than remove_btn.
        int[] removed = {-1};
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.remove_btn) removed[0] = position;
        });
        // 2024-05-06 12:00 UTC: the same day in any time zone within twelve hours of UTC
        OptUser user = GsonUtils.fromJson("{\"userId\":\"9\",\"nickName\":\"Bo\",\"createDate\":1714996800000}", OptUser.class);
        adapter.setList(new ArrayList<>(Collections.singletonList(user)));
        // A RecyclerView creates no children until it is measured and laid out. Without these two
        // calls, findViewHolderForAdapterPosition(0) would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Bo", ((TextView) row.getView(R.id.nickname_tv)).getText().toString());
        // Only the day part of createDate is shown after the label prefix, with no time of day.
        assertEquals("拉黑时间：2024-05-06", ((TextView) row.getView(R.id.create_time_tv)).getText().toString());
        // performClick goes through the adapter's child-click wiring for remove_btn, which reports
        // position 0 for the single row.
        row.getView(R.id.remove_btn).performClick();
        assertEquals(0, removed[0]);
    }
}
