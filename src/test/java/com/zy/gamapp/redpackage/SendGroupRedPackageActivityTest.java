package com.zy.gamapp.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The send screen's inputs as its watchers keep them. */
@RunWith(RobolectricTestRunner.class)
public class SendGroupRedPackageActivityTest {
    /** An amount over the most shows the tip and turns sending off; a count of 0 is cleared. */
    @Test
    public void anAmountOverTheMostShowsTheTipAndACountOfZeroIsCleared() {
        ActivityController<SendGroupRedPackageActivity> controller = Robolectric.buildActivity(SendGroupRedPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendGroupRedPackageActivity.class).putExtra("param_gid", "@TGS#1001")).setup();
        SendGroupRedPackageActivity activity = controller.get();
        ((TextView) activity.findViewById(R.id.et_amount)).setText("100001");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_amount_tip).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
        TextView count = activity.findViewById(R.id.et_count);
        count.setText("0");
        assertEquals("", count.getText().toString());
        controller.pause().stop().destroy();
    }

    /** A packet holds whole diamonds: the amount field takes whole numbers, so 12.5 stays 12 where it shows. */
    @Test
    public void theAmountTakesWholeDiamonds() {
        ActivityController<SendGroupRedPackageActivity> controller = Robolectric.buildActivity(SendGroupRedPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendGroupRedPackageActivity.class).putExtra("param_gid", "@TGS#1001")).setup();
        TextView amount = controller.get().findViewById(R.id.et_amount);
        amount.setText("12.5");
        assertEquals("12", amount.getText().toString());
        controller.pause().stop().destroy();
    }
}
