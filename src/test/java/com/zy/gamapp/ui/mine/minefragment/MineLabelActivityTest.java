/*
 * Tests the label picker for the user's own labels. open seeds ten catalogue tags in StandInServer
 * and starts MineLabelActivity with the already-chosen labels. It waits until the adapter holds
 * the chosen labels first, followed by the ten tags. tapLabel lays the list out so a view holder
 * exists at the position, then taps it. The first test saves through the toolbar menu and reads
 * the result intent; the second checks that a seventh pick is refused.
 */
package com.zy.gamapp.ui.mine.minefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineLabelActivityTest {

    /** The label catalogue comes from the server (the profile's soulTags), after the chosen labels. */
    private MineLabelActivity open(List<String> chosen) {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("1001");
        for (int i = 0; i < 10; i++) {
            JsonObject tag = new JsonObject();
            // Tag names run from 标签0 to 标签9, each keyed by its index.
            tag.addProperty("name", "标签" + i);
            StandInServer.store().put("soulTags", String.valueOf(i), tag);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineLabelActivity.class);
        intent.putExtra(MineLabelActivity.EXTRA_LABEL_LIST, new ArrayList<>(chosen));
        intent.putExtra(MineLabelActivity.EXTRA_LABEL_TYPE, MineLabelActivity.LabelType.TYPE_MINE);
        ActivityController<MineLabelActivity> controller = Robolectric.buildActivity(MineLabelActivity.class, intent).setup();
        // Waits up to 300 rounds of 20 ms, about six seconds, for the adapter to fill; the assert
        // below fails if it never does.
        for (int i = 0; i < 300 && controller.get().labelAdapter.getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // With one chosen label the count is 1 + 10 = 11; with six chosen it is 16.
        assertEquals(chosen.size() + 10, controller.get().labelAdapter.getItemCount());
        return controller.get();
    }

    private void tapLabel(MineLabelActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; 1080 by 1920
        // pixels leaves room for the rows tapped here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pickedLabelsComeBackWhenSaved() {
        MineLabelActivity activity = open(Arrays.asList("温柔"));
        assertEquals("温柔", activity.labelAdapter.getItem(0).getLabelName());
        assertTrue(activity.labelAdapter.getItem(0).isSelect());

        tapLabel(activity, 2);
        String second = activity.labelAdapter.getItem(2).getLabelName();
        // After one chosen label, position 2 is catalogue index 1, hence 标签1, because the tags
        // follow the chosen labels in order.
        assertEquals("标签1", second);
        activity.findViewById(R.id.toolbar_tv_menu).performClick();

        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The saved list keeps the chosen label first and the newly picked label after it.
        assertEquals(Arrays.asList("温柔", second), (List<String>) result.getSerializableExtra(MineLabelActivity.EXTRA_LABEL_LIST));
    }

    @Test
    public void noMoreThanSixLabelsCanBePicked() {
        MineLabelActivity activity = open(Arrays.asList("a", "b", "c", "d", "e", "f"));
        // After six chosen labels, position 7 is catalogue tag 1. With six already picked, the tap
        // changes neither the selected set nor the row's flag.
        tapLabel(activity, 7);
        assertEquals(6, activity.selectedLabels.size());
        assertTrue(!activity.labelAdapter.getItem(7).isSelect());
    }
}
