package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupStatus;
import com.zy.gamapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private BaseXpopup confirmPopup(String cancelText) {
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("Title");
        popup.setContent("Body");
        popup.setCancelText(cancelText);
        popup.setConfirmText("OK");
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        popup.show();
        return popup;
    }

    @Test
    public void baseXpopupRunsConfirmAndCancelThenCloses() {
        BaseXpopup popup = confirmPopup("No");
        assertEquals("Title", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Body", popup.contentView.getText().toString());
        popup.confirmButton.performClick();
        assertEquals(List.of("confirm"), calls);
        assertTrue(popup.isDismiss());

        BaseXpopup second = confirmPopup("No");
        second.cancelButton.performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
        assertTrue(second.isDismiss());
    }

    @Test
    public void baseXpopupWithoutCancelTextShowsOneButton() {
        BaseXpopup popup = confirmPopup("");
        assertEquals(View.GONE, popup.cancelButton.getVisibility());
        assertEquals(View.VISIBLE, popup.confirmButton.getVisibility());
    }

    @Test
    public void toastAndLoverTipShowTheirText() {
        ToastCenterDialog toast = new ToastCenterDialog(activity);
        toast.setMessage("Saved");
        toast.show();
        assertEquals("Saved", ((TextView) toast.findViewById(R.id.tvMsg)).getText().toString());
        toast.dismiss();
        assertEquals(PopupStatus.Dismiss, toast.popupStatus);

        LoverTipDialog tip = new LoverTipDialog(activity);
        tip.setContent("Lovers only");
        tip.show();
        assertEquals("Lovers only", ((TextView) tip.findViewById(R.id.tvLoverTip)).getText().toString());
    }

}
