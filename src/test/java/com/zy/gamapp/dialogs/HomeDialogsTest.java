/*
 * Shows four popups from the home share, each through XPopup on a freshly set-up activity. The
 * main looper is idled before the content is checked. The cases cover a stage name placed in a
 * fixed sentence, and an answer input whose save hands the text on only once a listener is set.
 * They also cover a note's receiver name and picture count, and a privilege banner opened at a
 * given index.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.NoteRecordResponse;
import com.zy.gamapp.model.responseBean.VipResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The home share's popups, each shown the way its caller shows it. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    /**
     * A new activity on each call, so every test shows its popup on its own screen.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void intimacyPopupNamesTheStageReached() {
        Activity activity = activity();
        IntimacyAchievementDialog dialog = new IntimacyAchievementDialog(activity);
        dialog.setContent("初识");
        // The builder's mMlM1 call is kept with Color.BLACK as the caller makes it; only the
        // resulting text is asserted.
        new XPopup.Builder(activity).mMlM1(Color.BLACK).asCustom(dialog).show();
        ShadowLooper.idleMainLooper();
        // The stage name passed to setContent appears inside a fixed sentence.
        assertEquals("恭喜两人亲密度旅程达到初识阶段！", dialog.contentTv.getText().toString());
    }

    @Test
    public void answerIsHandedOnOnlyWithAListenerAndCounted() {
        Activity activity = activity();
        InterviewAnswerInputDialog dialog = new InterviewAnswerInputDialog(activity);
        dialog.setTitle("你的爱好");
        new XPopup.Builder(activity).asCustom(dialog).show();
        ShadowLooper.idleMainLooper();
        assertEquals("你的爱好", dialog.questionTv.getText().toString());
        dialog.answerEt.setText("看书");
        // The counter reads typed length over a limit of 15, so two characters give 2/15.
        assertEquals("2/15", dialog.lengthTv.getText().toString());
        // With no listener set, save leaves the popup open, as isShow confirms next.
        dialog.saveBtn.performClick();
        assertTrue(dialog.isShow());

        List<String> answers = new ArrayList<>();
        dialog.setOnAnswerListener(answers::add);
        // With a listener, the same save hands the text on once, and the popup closes after the
        // looper runs.
        dialog.saveBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[看书]", answers.toString());
        assertFalse(dialog.isShow());
    }

    @Test
    public void noteShowsItsReceiverAndPictures() {
        Activity activity = activity();
        BlindBoxDetailsDialog dialog = new BlindBoxDetailsDialog(activity);
        // The JSON has a receiver nickname and two picture URLs, which become the name text and
        // two adapter items.
        dialog.setData(GsonUtils.fromJson("{\"noteUrl\":\"http://h/n\",\"noteRecord\":{\"toUserNickName\":\"小明\","
                + "\"content\":\"你好\",\"url\":[\"http://h/1.png\",\"http://h/2.png\"]}}", NoteRecordResponse.class));
        new XPopup.Builder(activity).asCustom(dialog).show();
        ShadowLooper.idleMainLooper();
        assertEquals("小明", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rcvPic)).getAdapter().getItemCount());
    }

    @Test
    public void privilegeBannerStartsAtTheGivenPosition() {
        Activity activity = activity();
        List<VipResponse.VipPrivilege> privileges = GsonUtils.fromJson(
                "[{\"name\":\"专属标识\",\"description\":\"d1\"},{\"name\":\"免费通话\",\"description\":\"d2\"}]",
                new TypeToken<List<VipResponse.VipPrivilege>>() {}.getType());
        VipPrivilegeDialog dialog = new VipPrivilegeDialog(activity);
        dialog.setData(privileges);
        // Position 1 selects the second privilege, so the name, the description and the banner
        // item all come from index 1.
        dialog.setPosition(1);
        new XPopup.Builder(activity).asCustom(dialog).show();
        ShadowLooper.idleMainLooper();
        assertEquals("免费通话", dialog.nameView.getText().toString());
        assertEquals("d2", dialog.descriptionView.getText().toString());
        assertEquals(1, dialog.banner.getCurrentItem());
    }
}
