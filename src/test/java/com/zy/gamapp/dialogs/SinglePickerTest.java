/*
 * Checks under Robolectric that the single-value picker opens on the item chosen by index and that
 * its confirm button sends the wheel's current item to the value callback. Both callbacks write to
 * one shared list, so a single string assertion checks their values and also that the pick arrives
 * before the dismiss.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SinglePickerTest {

    @Test
    public void sureHandsOnTheShownValueAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        SinglePicker picker = new SinglePicker(activity, value -> events.add("picked:" + value));
        picker.setItem(new String[]{"本科", "硕士", "博士"});
        picker.setValueIndex(1);
        picker.setOnDismissCallback(() -> events.add("dismiss"));
        new XPopup.Builder(activity).asCustom(picker).show();

        NumberPickerView wheel = picker.findViewById(R.id.item_picker);
        assertEquals("硕士", wheel.getContentByCurrValue());
        // The wheel moves from the preset index 1 to index 2 after the picker is shown, so the
        // expected "博士" proves the value sent on is read from the wheel when the button is tapped.
        wheel.setValue(2);
        picker.findViewById(R.id.sure_btn).performClick();

        assertEquals("[picked:博士, dismiss]", events.toString());
        assertTrue(picker.isDismiss());
    }
}
