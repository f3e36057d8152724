/*
 * Checks SearchEditText's clear icon, the right-hand compound drawable at index 2. It shows only
 * while the field has both focus and text, a tap on it clears the text, and an outside focus
 * listener still receives every focus change.
 */
package com.zentetec.map.choose

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchEditTextTest {

    @Test
    fun clearIconFollowsFocusAndTextAndATapOnItClears() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = SearchEditText(activity)
        val focusSeen = mutableListOf<Boolean>()
        edit.setOnFocusChangeListener { _, has -> focusSeen.add(has) }
        // A second focusable view, used to take focus away at the end.
        val other = android.widget.EditText(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(edit, 400, 100); addView(other) })

        edit.setText("park")
        assertNull("unfocused: no icon", edit.compoundDrawables[2])
        edit.requestFocus()
        assertNotNull(edit.compoundDrawables[2])
        assertEquals(listOf(true), focusSeen)

        // Laid out by hand, so width and totalPaddingRight have real values for working out the
        // tap position.
        edit.layout(0, 0, 400, 100)
        // One pixel inside the icon's strip: for example, a width of 400 and a totalPaddingRight
        // of 48 give x = 353.
        val x = (edit.width - edit.totalPaddingRight + 1).toFloat()
        val t = SystemClock.uptimeMillis()
        // A lone ACTION_UP inside the strip is enough to clear the text, which then also hides the
        // icon.
        edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50f, 0))
        assertEquals("", edit.text.toString())
        assertNull(edit.compoundDrawables[2])
        other.requestFocus()
        assertEquals(listOf(true, false), focusSeen)
    }
}
