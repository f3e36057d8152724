/*
 * Builds the square screen in code: a FrameLayout root stacks the fragment container, the float
 * window and the top-rank view, and the fragment gets the launching intent's extras. Callers then
 * drive the float window, the top-rank view and the loading dialog through the public methods,
 * which only switch visibility or show and hide the dialog.
 */
package com.zy.gamapp.ui.chat.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.zy.gamapp.base.LoadingSupport;

/** The family chat square: hosts the square (ChatSquareFragment, given the intent's "ChatInfo"), its float window and its top-rank entry. */
public class ChatSquareActivity extends AppCompatActivity {
    private Dialog loading;
    private View floatWindow;
    private View topRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout square = new FrameLayout(this);
        // The generated id is what the fragment transaction targets; the container needs an id
        // before add can place the fragment in it.
        square.setId(View.generateViewId());
        root.addView(square);
        floatWindow = new FrameLayout(this);
        topRank = new TextView(this);
        topRank.setVisibility(View.GONE);
        root.addView(floatWindow);
        root.addView(topRank);
        setContentView(root);
        // Only on a fresh start: after a restore the fragment manager re-adds the saved fragment,
        // so adding again would stack two.
        if (savedInstanceState == null) {
            ChatSquareFragment fragment = new ChatSquareFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow runs the transaction at once, so the fragment is attached by the time
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().add(square.getId(), fragment).commitNow();
        }
    }

    public void setTopRankVisible(Conf item) {
        topRank.setVisibility(item != null ? View.VISIBLE : View.GONE);
    }

    public void showFloatWindow() {
        floatWindow.setVisibility(View.VISIBLE);
    }

    public void hideFloatWindow() {
        floatWindow.setVisibility(View.GONE);
    }

    public void showLoading() {
        // The dialog from the last call is handed back to LoadingSupport, and the one it returns
        // is kept for hideLoading.
        loading = LoadingSupport.show(this, loading, null);
    }

    public void hideLoading() {
        LoadingSupport.hide(loading);
    }
}
