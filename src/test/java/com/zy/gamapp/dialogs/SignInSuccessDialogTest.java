package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.SignInResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInSuccessDialogTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private final SignInDialog.Listener listener = new SignInDialog.Listener() {
        @Override
        public void onSkip() {
            events.add("skip");
        }

        @Override
        public void onDismiss(boolean signed) {
            events.add("dismiss");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardsShowInARowJoinedByPlusAndClosingTellsTheListener() {
        List<SignInResponse.SignInRewardBean> rewards = GsonUtils.fromJson(
                "[{\"name\":\"10钻\"},{\"name\":\"\"},{\"name\":\"VIP\"}]",
                new TypeToken<List<SignInResponse.SignInRewardBean>>() {}.getType());
        SignInSuccessDialog dialog = new SignInSuccessDialog(activity).setRewards(rewards).setRewardName("");
        dialog.setCallBackListener(listener);
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals(5, dialog.dataBinding.listView.getChildCount());
        assertEquals(View.GONE, dialog.dataBinding.singleView.getVisibility());
        assertEquals(View.GONE, dialog.rewardNameTv.getVisibility());
        dialog.closeIv.performClick();
        assertEquals("dismiss", events.get(events.size() - 1));
    }

    @Test
    public void aMissingDayTaskIsSkippedOnceAndNothingShows() {
        SignInSuccessDialog dialog = new SignInSuccessDialog(activity);
        dialog.setCallBackListener(listener);
        dialog.setHelper(new com.zy.gamapp.helper.DialogTurnHelper());
        dialog.setDayTask(null, true);
        dialog.showPopup();
        assertEquals(1, events.size());
        assertEquals("skip", events.get(0));
        assertFalse(dialog.isShow());
        assertTrue(dialog.popupShown);
    }
}
