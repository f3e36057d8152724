/*
 * Builds a white column of price rows in code when the popup is created, one row for each JSON
 * offer given by setList. The row whose cost equals selectPrice is tinted pink. A tap reports that
 * row's price text to the callback and closes the popup. All setters must run before creation,
 * because onCreate reads them once.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Picks the video-call price: one row per offer (its videoOfferCost, diamonds a minute), the current one marked. */
public class VideoPriceDialog extends BottomPopupView {
    public interface ClickCallBack {
        void onPrice(String price);
    }

    /**
     * Starts empty, so no rows appear if setList is never called.
     */
    private List<JSONObject> list = new ArrayList<>();
    /**
     * Compared with each offer's videoOfferCost; it is 0 when never set.
     */
    private int selectPrice;
    private ClickCallBack clickCallBack;

    public VideoPriceDialog(@NonNull Context context) {
        super(context);
    }

    public void setList(List<JSONObject> list) {
        this.list = list;
    }

    public void setSelectPrice(int selectPrice) {
        this.selectPrice = selectPrice;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        for (JSONObject offer : list) {
            // optInt gives 0 when videoOfferCost is missing or not a number, so such an offer
            // shows as 0钻石/分钟. For example, {"videoOfferCost":30} gives "30".
            String price = String.valueOf(offer.optInt("videoOfferCost"));
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 30, 0, 30);
            row.setText(price + "钻石/分钟");
            // With selectPrice 30, the 30 row is pink and every other row is black.
            row.setTextColor(offer.optInt("videoOfferCost") == selectPrice ? Color.parseColor("#FF4081") : Color.BLACK);
            row.setOnClickListener(v -> {
                // The callback gets the price as text, not as the int.
                if (clickCallBack != null) clickCallBack.onPrice(price);
                dismiss();
            });
            rows.addView(row);
        }
        // This class sets no layout of its own, so the rows are put straight into
        // bottomPopupContainer.
        bottomPopupContainer.addView(rows);
    }
}
