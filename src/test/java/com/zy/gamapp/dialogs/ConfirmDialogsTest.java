/*
 * Tests several small popups on a plain Activity built in setUp, recording each listener call in
 * order in the shared calls list. Each test shows a popup, checks the texts it placed in its
 * views, taps its buttons, and checks which callbacks ran and whether the popup dismissed or
 * stayed shown. Dialog-window popups are found by searching the latest dialog's view tree with
 * find.
 */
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
        // Advances the main looper 2 s so work posted during the activity's setup has run before
        // any popup is shown.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Builds a confirm popup with fixed title, body and confirm texts, the given cancel text and a
     * listener that records into calls, then shows it.
     */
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
        // The confirm button ignores a tap within 1 s of the last one, whichever test made it.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        popup.confirmButton.performClick();
        assertEquals(List.of("confirm"), calls);
        assertTrue(popup.isDismiss());

        // A fresh popup is needed because the first one dismissed after its confirm.
        BaseXpopup second = confirmPopup("No");
        second.cancelButton.performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
        assertTrue(second.isDismiss());
    }

    @Test
    public void baseXpopupWithoutCancelTextShowsOneButton() {
        // An empty cancel text hides the cancel button and leaves only confirm.
        BaseXpopup popup = confirmPopup("");
        assertEquals(View.GONE, popup.cancelButton.getVisibility());
        assertEquals(View.VISIBLE, popup.confirmButton.getVisibility());
    }

    /**
     * Depth-first search that returns the view itself when it has the type, otherwise the first
     * match among its children, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void toastFromDialogHelperClosesItselfAndLoverTipShowsItsText() {
        com.zy.gamapp.helper.DialogHelper.getInstance().showToastShortDialog(activity, "Saved");
        ShadowLooper.idleMainLooper();
        // The helper's toast shows inside a dialog window, so it is found through the latest
        // dialog's view tree.
        ToastCenterDialog toast = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ToastCenterDialog.class);
        assertEquals("Saved", ((TextView) toast.findViewById(R.id.tvMsg)).getText().toString());
        // After 2 s of main-looper time the toast has dismissed itself without any tap.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(PopupStatus.Dismiss, toast.popupStatus);

        LoverTipDialog tip = new LoverTipDialog(activity);
        tip.setContent("Lovers only");
        tip.show();
        assertEquals("Lovers only", ((TextView) tip.findViewById(R.id.tvLoverTip)).getText().toString());
    }

    @Test
    public void chargeExitClosesOnRechargeButStaysOpenForTask() {
        ChargeExitDialog dialog = new ChargeExitDialog(activity);
        dialog.setTitle("Leave?");
        dialog.setOnCloseListener(new ChargeExitDialog.ChargeExitListener() {
            @Override
            public void close() {
                calls.add("close");
            }

            @Override
            public void onRecharge() {
                calls.add("recharge");
            }

            @Override
            public void onTask() {
                calls.add("task");
            }
        });
        dialog.show();
        assertEquals("Leave?", dialog.binding.titleTv.getText().toString());
        assertEquals("免费赚钻石", dialog.binding.taskBtn.getText().toString());
        dialog.binding.taskBtn.performClick();
        // The task button runs onTask but leaves the dialog open; only recharge closes it.
        assertTrue(dialog.isShow());
        dialog.findViewById(R.id.recharge_btn).performClick();
        // close never runs for either tap, so the list holds just the two button calls in order.
        assertEquals(List.of("task", "recharge"), calls);
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void teenModeOpensItsSettingsOrCloses() {
        TeenModeDialog dialog = new TeenModeDialog(activity);
        dialog.show();
        dialog.teenModeBtn.performClick();
        // The teen-mode button starts the teen mode settings screen while leaving the popup shown;
        // the second button only closes it.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.zy.gamapp.ui.mine.setting.TeenModeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialog.isShow());
        dialog.iKnowBtn.performClick();
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void clearMessageGuideSitsBelowTheStatusBarAndAnyTouchCloses() {
        ClearMessageGuideDialog dialog = new ClearMessageGuideDialog(activity);
        dialog.show();
        assertTrue(dialog.isShow());
        // The guide image's top margin is the status bar height plus 5 dp converted to pixels.
        assertEquals(com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.ConvertUtils.dp2px(5),
                ((android.widget.LinearLayout.LayoutParams) dialog.guideImage.getLayoutParams()).topMargin);
        // A single down touch at the corner is enough to dismiss.
        dialog.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(dialog.isDismiss());
    }
    @Test
    public void signOutSureKeepsItsCallerInChargeOfClosing() {
        // The setters return the dialog, so it is built in one chain.
        SignOutSureDialog dialog = new SignOutSureDialog(activity).setTitle("确定注销账号吗？").setCallback(() -> calls.add("sure"));
        dialog.show();
        assertEquals("确定注销账号吗？", dialog.binding.titleTv.getText().toString());
        dialog.binding.sureBtn.performClick();
        assertEquals(List.of("sure"), calls);
        // The sure button runs the callback but does not close; only cancel closes.
        assertTrue(dialog.isShow());
        dialog.binding.cancelBtn.performClick();
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void startLiveTipShowsItsTextsAndNextRunsThenCloses() {
        StartLiveTipDialog dialog = new StartLiveTipDialog(activity);
        dialog.setTitle("开播提示");
        dialog.setContent("请先完成实名认证");
        dialog.setBtnStr("去认证");
        dialog.setCallback(() -> calls.add("next"));
        dialog.show();
        assertEquals("开播提示", dialog.dataBinding.titleTv.getText().toString());
        assertEquals("请先完成实名认证", dialog.dataBinding.contentTv.getText().toString());
        assertEquals("去认证", dialog.dataBinding.nextBtn.getText().toString());
        // Unlike the sign-out dialog, next runs its callback and then dismisses.
        dialog.dataBinding.nextBtn.performClick();
        assertEquals(List.of("next"), calls);
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void transOwnerShowsTheNewOwnerAndConfirms() {
        // This popup gets its own AppCompatActivity instead of the shared plain Activity, and the
        // test finishes it at the end.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        TransOwnerPop pop = new TransOwnerPop(host);
        pop.setAvatarUrl("");
        pop.setSubTitleText("小雨(ID:601)");
        pop.setTitle("转让房主");
        pop.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                calls.add("transfer");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        pop.show();
        assertEquals("小雨(ID:601)", pop.subTitle.getText().toString());
        assertEquals("转让房主", pop.titleView.getText().toString());
        // The same 2 s advance as in the confirm test, since this popup's confirm button also
        // ignores taps within 1 s of the last one.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        pop.confirmButton.performClick();
        assertEquals(List.of("transfer"), calls);
        assertTrue(pop.isDismiss());
        host.finish();
    }
}
