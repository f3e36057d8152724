/*
 * Builds a vertical column in code: an optional caller view, an optional diamond line and one
 * button. The setters only store values, and onCreate reads them once, so they must all be set
 * before the popup is created. The button closes the popup and then runs the caller's block.
 */
package com.zy.gamapp.family;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.core.CenterPopupView;

import action.Action;
import kotlin.Unit;

/** A family offer popup: a caller's content view, the diamonds on offer, and one button running the caller's block. */
public class BusinessDialog extends CenterPopupView {
    private View includeView;
    private int contentMarginTop;
    private int btnMarginTop;
    /**
     * Defaults to wrap content; setBtnHeight takes pixels.
     */
    private int btnHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Boxed so that null means no diamond line; zero or less hides it as well.
     */
    private Integer availableDiamond;
    private int backgroundRes;
    private String btnText;
    private Action<Unit> block;

    public BusinessDialog(AppCompatActivity activity) {
        super(activity);
    }

    public void setIncludeView(View view) { includeView = view; }

    public void setContentViewMaginTop(int px) { contentMarginTop = px; }

    public void setBtnViewMaginTop(int px) { btnMarginTop = px; }

    public void setBtnHeight(int px) { btnHeight = px; }

    public void setAvailableDiamond(Integer diamond) { availableDiamond = diamond; }

    public void setBackgroundRes(int res) { backgroundRes = res; }

    public void setBtnText(String text) { btnText = text; }

    public void setBlock(Action<Unit> block) { this.block = block; }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 0 keeps the column without a background.
        if (backgroundRes != 0) root.setBackgroundResource(backgroundRes);
        // The caller's view must not already have a parent, because addView rejects such a view;
        // its top margin comes from setContentViewMaginTop.
        if (includeView != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = contentMarginTop;
            root.addView(includeView, lp);
        }
        // For example, 50 shows 可获得50钻石.
        if (availableDiamond != null && availableDiamond > 0) {
            TextView diamond = new TextView(getContext());
            diamond.setText("可获得" + availableDiamond + "钻石");
            root.addView(diamond);
        }
        Button button = new Button(getContext());
        button.setText(btnText);
        // dismiss comes before the block, so the block runs with the popup already closing; a null
        // block only closes it.
        button.setOnClickListener(v -> {
            dismiss();
            if (block != null) block.invoke();
        });
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, btnHeight);
        blp.topMargin = btnMarginTop;
        root.addView(button, blp);
        // Everything is built here once, so setters called after creation change nothing on
        // screen.
        centerPopupContainer.addView(root);
    }
}
