/*
 * Tests BirthdayPickerDialog, a separate dialog that takes its listener in its constructor and is
 * shown directly. A save with no year, month or day picked sends nothing, keeps the dialog open
 * and shows the age tip. With "1990", "5" and "20" set, save sends "1990-5-20" without
 * zero-padding and closes the dialog.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BirthdayPickerDialogTest {

    @Test
    public void savesThePickedDateAndRefusesAnUnpickedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> dates = new ArrayList<>();

        BirthdayPickerDialog empty = new BirthdayPickerDialog(activity, dates::add);
        empty.show();
        empty.findViewById(R.id.tvSave).performClick();
        assertTrue(dates.isEmpty());
        // The refused save leaves the dialog on screen, so the user can still pick a date.
        assertTrue(empty.isShowing());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvAgeTips).getVisibility());

        BirthdayPickerDialog dialog = new BirthdayPickerDialog(activity, dates::add);
        dialog.setSelectedYear("1990");
        dialog.setSelectedMonth("5");
        dialog.setSelectedDay("20");
        dialog.show();
        dialog.findViewById(R.id.tvSave).performClick();
        // The list prints as one entry, which also confirms that the earlier refused save added
        // nothing.
        assertEquals("[1990-5-20]", dates.toString());
        assertFalse(dialog.isShowing());
    }
}
