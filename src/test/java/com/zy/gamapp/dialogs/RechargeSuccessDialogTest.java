/*
 * Builds gift bags from JSON with a fixed price of 6, a value of 30 and a chosen number of
 * members. It checks RechargeSuccessDialog's gift grid and confirm button, and how
 * FirstRechargeVpAdapter binds its pages. The column count is expected to follow the member count:
 * 2 for four or five items, 3 for six and 4 for eight.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.RechargeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RechargeSuccessDialogTest {

    /**
     * Members are named gift0, gift1 and so on. A comma goes before every member but the first, so
     * bag(3) gives a valid three-entry array, and bag(0) gives an empty one.
     */
    private static RechargeResponse.GiftBagListBean bag(int members) {
        StringBuilder json = new StringBuilder("{\"rechargePrice\":\"6\",\"value\":\"30\",\"giftBagMembers\":[");
        for (int i = 0; i < members; i++) json.append(i == 0 ? "" : ",").append("{\"name\":\"gift").append(i).append("\"}");
        return GsonUtils.fromJson(json.append("]}").toString(), RechargeResponse.GiftBagListBean.class);
    }

    /**
     * Shows a fresh dialog for a bag of the given size and returns its gift RecyclerView after the
     * looper has run the pending show work.
     */
    private RecyclerView showSuccess(Activity activity, int members) {
        RechargeSuccessDialog dialog = new RechargeSuccessDialog(activity);
        dialog.setData(bag(members));
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog.findViewById(R.id.rvGift);
    }

    @Test
    public void successPopupListsTheBagsItemsInColumnsByCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView six = showSuccess(activity, 6);
        assertEquals(6, six.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) six.getLayoutManager()).getSpanCount());
        assertEquals(4, ((GridLayoutManager) showSuccess(activity, 8).getLayoutManager()).getSpanCount());
        assertEquals(2, ((GridLayoutManager) showSuccess(activity, 5).getLayoutManager()).getSpanCount());
    }

    @Test
    public void theShownConfirmClosesThePopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeSuccessDialog dialog = new RechargeSuccessDialog(activity);
        dialog.setData(bag(4));
        dialog.show();
        ShadowLooper.idleMainLooper();
        // The confirm button is looked up through getPopupImplView rather than on the dialog
        // itself.
        dialog.getPopupImplView().findViewById(R.id.tvConfirm).performClick();
        org.junit.Assert.assertTrue(dialog.isDismiss());
    }

    @Test
    public void firstRechargePagesShowPriceValueAndTheBagGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirstRechargeVpAdapter adapter = new FirstRechargeVpAdapter();
        adapter.setList(java.util.Arrays.asList(bag(4), bag(8)));
        // onCreateViewHolder needs a parent to inflate into, and a plain RecyclerView with a
        // layout manager serves here.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        FirstRechargeVpAdapter.PageVH page = adapter.onCreateViewHolder(parent, 0);
        // Binding position 0 (four members) and then rebinding the same holder to position 1
        // (eight members) checks that the span count is set again on each bind, not kept from the
        // first.
        adapter.onBindViewHolder(page, 0);
        assertEquals("6元", page.getPriceText().getText().toString());
        assertEquals("30元", page.getValueText().getText().toString());
        assertEquals(2, ((GridLayoutManager) page.getPriceRecycler().getLayoutManager()).getSpanCount());
        adapter.onBindViewHolder(page, 1);
        assertEquals(4, ((GridLayoutManager) page.getPriceRecycler().getLayoutManager()).getSpanCount());
        assertEquals(8, page.getPriceRecycler().getAdapter().getItemCount());
    }
}
