/*
 * Tests CommentInputDialog shown through XPopup, with one emoji seeded in FaceManager's shared
 * list. The dialog's hint names the user being replied to, and the send button is hidden while the
 * field is empty. A blank send shows a toast and calls nothing. An emoji tap inserts the emoji's
 * filter text at the cursor unless the result would pass 50 characters. A send passes the trimmed
 * text to the callback and empties the field.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentInputDialogTest {
    @After
    public void tearDown() {
        // The emoji list is static and shared, so the added emoji is removed to keep it out of
        // later tests.
        FaceManager.getEmojiList().clear();
    }

    @Test
    public void sendsTheTrimmedCommentRefusesABlankOneAndCapsEmojisAtFifty() {
        Emoji smile = new Emoji();
        smile.setFilter("[smile]");
        FaceManager.getEmojiList().add(smile);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> sent = new ArrayList<>();
        CommentInputDialog dialog = new CommentInputDialog(activity);
        dialog.setCallback(sent::add);
        dialog.setToUserName("Ann");
        new XPopup.Builder(activity).asCustom(dialog).show();
        // Idling runs the popup's posted show work, so the hint and button state are in place
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回复 Ann", dialog.inputEdit.getHint().toString());
        assertEquals(View.GONE, dialog.sendButton.getVisibility());

        dialog.inputEdit.setText("   ");
        // The button shows for any non-empty text, including blanks; the blank check happens only
        // on send.
        assertEquals(View.VISIBLE, dialog.sendButton.getVisibility());
        dialog.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());

        dialog.inputEdit.setText("hi");
        // Putting the cursor at the end of "hi" makes the filter text go after it.
        dialog.inputEdit.setSelection(2);
        // Calls the adapter's click listener directly for position 0, the seeded emoji, passing
        // the dialog as the clicked view.
        dialog.emojiAdapter.getOnItemClickListener().onItemClick(dialog.emojiAdapter, dialog, 0);
        assertEquals("hi[smile]", dialog.inputEdit.getText().toString());
        // 45 characters plus the 7-character "[smile]" would make 52, over the 50 cap, so the
        // insert is refused with a toast and the length stays 45.
        dialog.inputEdit.setText("123456789012345678901234567890123456789012345");
        dialog.emojiAdapter.getOnItemClickListener().onItemClick(dialog.emojiAdapter, dialog, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("超出50个字符上限", ShadowToast.getTextOfLatestToast());
        assertEquals(45, dialog.inputEdit.getText().length());

        dialog.inputEdit.setText(" nice video ");
        dialog.sendButton.performClick();
        assertEquals("[nice video]", sent.toString());
        assertEquals("", dialog.inputEdit.getText().toString());
    }
}
