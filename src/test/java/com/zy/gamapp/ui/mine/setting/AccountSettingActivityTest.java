/*
 * Starts account settings for a user id and phone set on the shared UserInfo. It checks the user
 * id, the masked phone, and which screens the phone and delete items start. Started activities are
 * read in turn from the application's shadow.
 */
package com.zy.gamapp.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.mine.bindphone.BindPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Account settings, opened through its intent: the user id and the masked phone; the items open their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AccountSettingActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // UserInfo is a shared instance, so the phone is cleared to keep it out of later tests.
        UserInfo.getInstance().setPhone("");
    }

    @Test
    public void showsTheAccountAndOpensPhoneAndDeletion() {
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setPhone("13812345678");
        controller = Robolectric.buildActivity(AccountSettingActivity.class, new Intent(app, AccountSettingActivity.class)).setup();
        AccountSettingActivity a = controller.get();
        assertEquals("501", a.accountBinding.useridItem.rightText.getText().toString());
        // The 11-digit phone keeps its first three and last four digits, with the middle four
        // shown as stars.
        assertEquals("138****5678", a.accountBinding.phoneItem.rightText.getText().toString());

        a.findViewById(R.id.phone_item).performClick();
        // Each click's started activity is taken off the queue, so the second check sees only the
        // deletion screen.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.delete_account_item).performClick();
        assertEquals(DeleteAccountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
