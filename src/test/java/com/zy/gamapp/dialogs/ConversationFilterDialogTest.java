/*
 * Shows ConversationFilterDialog on a Robolectric activity with sort type 2 already set. It checks
 * that the close-number row has the selected colour and is the dialog's selected view. It then
 * taps the unreplied row and expects the listener to receive 4 and the dialog to close.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversationFilterDialogTest {
    @Test
    public void theCurrentSortIsHighlightedAndATappedRowIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        // Both setters are chained and called before show(), so the highlight checked next comes
        // from the preset sort type.
        ConversationFilterDialog dialog = new ConversationFilterDialog(activity).setSortType(2).setListener(picked::add);
        dialog.show();

        TextView closeNum = dialog.findViewById(R.id.tv_close_num);
        assertEquals(dialog.selectedColor, closeNum.getCurrentTextColor());
        assertEquals(closeNum, dialog.selectedView);

        dialog.findViewById(R.id.tv_unReply).performClick();
        // List.of(4) checks two things at once: exactly one value reached the listener, and that
        // value was 4.
        assertEquals(List.of(4), picked);
        assertTrue(dialog.isDismiss());
    }
}
