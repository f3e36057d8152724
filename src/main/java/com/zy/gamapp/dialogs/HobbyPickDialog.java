/*
 * Bottom popup that draws each entry of list as a coloured tag in a LabelsView and keeps the
 * picked ones in chosen, which setHasSet seeds. Each tap toggles the tag and redraws all of them.
 * The button passes a copy of chosen to the listener before dismissing, and onDismiss then runs
 * the dismiss callback. The title, the list and the initial choice must be set before onCreate.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.LabelsView;

import java.util.ArrayList;
import java.util.List;

import listener.DismissListener;

/**
 * Bottom sheet of interest tags: tapping a tag selects or clears it, and the button hands the
 * chosen tags (in the order chosen) to the listener and closes. The dismiss callback runs whenever the
 * sheet closes.
 */
public class HobbyPickDialog extends BottomPopupView {

    public interface HobbyPickListener {
        void onHobbyPicked(List<String> set);
    }

    private String title;
    private List<String> list = new ArrayList<>();
    /**
     * Only add and remove change it, so its order is the pick order; an item picked again after
     * being cleared goes to the end.
     */
    private final List<String> chosen = new ArrayList<>();
    private HobbyPickListener hobbyListener;
    private DismissListener dismissCallback;
    private LabelsView labels;

    public HobbyPickDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_hobby_pick;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.hobby_title_tv)).setText(title);
        labels = findViewById(R.id.hobby_labels);
        findViewById(R.id.hobby_sure_btn).setOnClickListener(v -> {
            // A copy, so later toggles or setHasSet calls do not alter the list the listener
            // received.
            List<String> picked = new ArrayList<>(chosen);
            if (hobbyListener != null) hobbyListener.onHobbyPicked(picked);
            dismiss();
        });
        showTags();
    }

    private void showTags() {
        // Rebuilt from scratch on each tap, so every tag's colours and click handler match the
        // current chosen list.
        labels.removeAllViews();
        for (String item : list) {
            TextView tag = new TextView(getContext());
            tag.setText(item);
            tag.setPadding(24, 10, 24, 10);
            boolean on = chosen.contains(item);
            tag.setTextColor(on ? Color.WHITE : Color.parseColor("#141414"));
            tag.setBackgroundColor(on ? Color.parseColor("#FF4D88") : Color.parseColor("#F2F2F2"));
            tag.setOnClickListener(v -> {
                // remove returns false when the item was not chosen, so a single call clears it or
                // else adds it. Duplicate names in list toggle together, since all of them test
                // the same entry.
                if (!chosen.remove(item)) chosen.add(item);
                showTags();
            });
            labels.addView(tag);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (dismissCallback != null) dismissCallback.onDismiss();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /** The tags already chosen; the sheet works on its own copy. */
    public void setHasSet(List<String> hasSet) {
        // Clears first, so a second call replaces the choice rather than merging; a null hasSet
        // throws.
        chosen.clear();
        chosen.addAll(hasSet);
    }

    public void setOnHobbyListener(HobbyPickListener listener) {
        this.hobbyListener = listener;
    }

    public void setOnDismissCallback(DismissListener callback) {
        this.dismissCallback = callback;
    }
}
