/*
 * Checks the join prompt on its own, without a server: prompt fills in the title, the remark, the
 * button text, an optional level line and a click listener, then shows the dialog. The first test
 * covers the remark and the button's listener; the second shows that a level line hides the
 * remark.
 */
package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each test builds its own activity through prompt, so no state is carried from one test to the
 * next.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJoinFansGroupDialogTest {

    /**
     * Every setter runs before show, and the idle afterwards lets the dialog finish appearing
     * before the caller reads its views.
     */
    private LiveJoinFansGroupDialog prompt(SpannableStringBuilder level, View.OnClickListener onJoin) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveJoinFansGroupDialog dialog = new LiveJoinFansGroupDialog(activity);
        dialog.setTitle("加入主播的粉丝团");
        dialog.setContent("每日点亮灯牌");
        dialog.setBtnText("立即加入");
        // A null span leaves the remark visible. A non-null one swaps in tvLevel and hides
        // tvRemark, as the second test checks.
        dialog.setSpanStr(level);
        dialog.setClickListener(onJoin);
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void viewerSeesTheInviteAndJoinsFromItsButton() {
        // A one-element array lets the lambda record the click, since a captured local must be
        // effectively final.
        boolean[] joined = {false};
        LiveJoinFansGroupDialog dialog = prompt(null, v -> joined[0] = true);
        TextView remark = dialog.findViewById(R.id.tvRemark);
        assertEquals("加入主播的粉丝团", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("每日点亮灯牌", remark.getText().toString());
        assertEquals(View.VISIBLE, remark.getVisibility());
        TextView join = dialog.findViewById(R.id.tvJoinFansGroup);
        assertEquals("立即加入", join.getText().toString());
        join.performClick();
        assertTrue(joined[0]);
    }

    @Test
    public void aLevelLineTakesThePlaceOfTheRemark() {
        LiveJoinFansGroupDialog dialog = prompt(new SpannableStringBuilder("Lv.3"), v -> { });
        assertEquals(View.GONE, dialog.findViewById(R.id.tvRemark).getVisibility());
        TextView level = dialog.findViewById(R.id.tvLevel);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals("Lv.3", level.getText().toString());
    }
}
