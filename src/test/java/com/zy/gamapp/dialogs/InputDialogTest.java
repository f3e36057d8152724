/*
 * Drives InputDialog directly on an AppCompatActivity. It checks that preset content and its
 * length counter are shown. It checks the order in which the confirm and dismiss listeners fire on
 * save. It also checks that the input filter drops symbols unless it is turned off, and that a set
 * maximum length cuts the text.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void savingHandsOnTheTextThenClosesAndTellsTheDismissListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Both listeners append to one list, so the final assertion checks their order: confirm
        // with the text first, then dismiss.
        List<String> events = new ArrayList<>();
        InputDialog dialog = new InputDialog(activity);
        dialog.setContent("旧的宣言");
        dialog.setConfirmListener(text -> events.add("confirm:" + text));
        dialog.setDismissListener(() -> events.add("dismiss"));
        dialog.show();

        EditText input = dialog.findViewById(R.id.declarationEt);
        assertEquals("旧的宣言", input.getText().toString());
        // The counter shows length over a default maximum of 30: four characters give 4/30 and six
        // give 6/30.
        assertEquals("4/30", ((TextView) dialog.findViewById(R.id.lengthTv)).getText().toString());
        input.setText("新的交友宣言");
        assertEquals("6/30", ((TextView) dialog.findViewById(R.id.lengthTv)).getText().toString());

        try { // the save guard keeps the last tap of earlier tests, whose clocks restart
            java.lang.reflect.Field last = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            // The field is static, so the object argument is null; zero lets the next tap pass the
            // double-click guard.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        dialog.findViewById(R.id.save_btn).performClick();
        assertEquals("[confirm:新的交友宣言, dismiss]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void symbolsAreFilteredOutUnlessTheFilterIsOff() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InputDialog filtered = new InputDialog(activity);
        filtered.show();
        EditText input = filtered.findViewById(R.id.declarationEt);
        // The trailing symbol code point is removed, while the Latin letters, CJK characters and
        // the space are kept.
        input.setText("ab你好 c\u263a");
        assertEquals("ab你好 c", input.getText().toString());

        InputDialog plain = new InputDialog(activity);
        plain.setDisableEmojiFilter(true);
        // With the emoji filter off and a maximum of 4, the six-character text is cut to its first
        // four characters.
        plain.setMaxLength(4);
        plain.show();
        EditText plainInput = plain.findViewById(R.id.declarationEt);
        plainInput.setText("ab你好 c");
        assertEquals("ab你好", plainInput.getText().toString());
    }
}
