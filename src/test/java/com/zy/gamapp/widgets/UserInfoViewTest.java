/*
 * Checks that UserInfoView shows the description and value texts set on it, that setRightText
 * replaces the value text, and that setValueTextSize(12) gives the value the same text size as the
 * description.
 */
package com.zy.gamapp.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoViewTest {
    @Test
    public void showsDescriptionAndValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoView view = new UserInfoView(activity);
        activity.setContentView(view);
        view.setTexts("身高", "180cm");
        assertEquals("身高", view.describeView.getText().toString());
        assertEquals("180cm", view.valueView.getText().toString());
        view.setRightText("175cm");
        assertEquals("175cm", view.valueView.getText().toString());
        view.setValueTextSize(12);
        assertEquals(view.describeView.getTextSize(), view.valueView.getTextSize(), 0.01f);
    }
}
