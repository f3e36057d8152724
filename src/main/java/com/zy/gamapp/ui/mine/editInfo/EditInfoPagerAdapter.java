/*
 * Shows a pager of profile choices, one page per EditInfoItem, and records what is tapped on each
 * page straight into that item's selected list. Each page is a bare vertical layout that bind
 * rebuilds from scratch: a title, a subtitle, then one or two scrolling columns of options. A tap
 * calls choose to change the item's list in place and then binds the page again, so highlights and
 * the second column follow the new selection at once. The item's view type decides whether a tap
 * replaces, toggles, or sets the first or second level of a two-level choice.
 */
package com.zy.gamapp.ui.mine.editInfo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of the profile picker: one page per item, with its title, subtitle and options.
 * Tapping an option changes the item's selection: one choice (VIEW_SINGLE), several (VIEW_MULTI),
 * or a first-level then second-level choice (VIEW_TWO_LEVEL).
 */
public class EditInfoPagerAdapter extends RecyclerView.Adapter<EditInfoPagerAdapter.PageHolder> {
    /**
     * These are compared against EditInfoItem.getViewType; the adapter does not override
     * getItemViewType, so every page uses the same holder.
     */
    public static final int VIEW_SINGLE = 1;
    public static final int VIEW_MULTI = 2;
    public static final int VIEW_TWO_LEVEL = 3;

    /**
     * Held by reference, so the caller's items receive every selection made on these pages.
     */
    private final List<EditInfoItem> items;

    public EditInfoPagerAdapter(List<EditInfoItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // ViewPager2 needs each page to fill the pager, hence MATCH_PARENT in both directions.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        private final LinearLayout page;
        private EditInfoItem item;

        PageHolder(LinearLayout page) {
            super(page);
            this.page = page;
        }

        void bind(EditInfoItem item) {
            this.item = item;
            // Holders are recycled and bind runs again after every tap, so the old views must go
            // before new ones are added.
            page.removeAllViews();
            page.addView(text(item.getTitle(), 18, Color.parseColor("#141414")));
            page.addView(text(item.getSubTitle(), 12, Color.parseColor("#999999")));
            LinearLayout columns = new LinearLayout(page.getContext());
            columns.setOrientation(LinearLayout.HORIZONTAL);
            // Height 0 with weight 1 lets the option columns take all the space left below the
            // title and subtitle.
            page.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            List<String> selected = item.getSelected();
            columns.addView(column(item.getOptions(), 0), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // The second column appears only once a first-level value is chosen, and only if
            // secondOptions has a list under that value; for example, selected ["A"] with
            // secondOptions {"A": ["A1", "A2"]} shows A1 and A2 beside the first column.
            if (item.getViewType() == VIEW_TWO_LEVEL && !selected.isEmpty()) {
                List<String> second = item.getSecondOptions().get(selected.get(0));
                if (second != null) {
                    columns.addView(column(second, 1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
            }
        }

        /**
         * Level 0 is the first column and level 1 the second; a null list yields an empty
         * scrolling column.
         */
        private ScrollView column(List<String> options, int level) {
            ScrollView scroll = new ScrollView(page.getContext());
            LinearLayout list = new LinearLayout(page.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            if (options == null) return scroll;
            List<String> selected = item.getSelected();
            for (String option : options) {
                // A multi item highlights any option in its list; the other types compare only the
                // entry at this column's level, so with ["A", "A2"] the first column marks A and
                // the second marks A2.
                boolean chosen = item.getViewType() == VIEW_MULTI ? selected.contains(option)
                        : selected.size() > level && option.equals(selected.get(level));
                TextView tv = text(option, 15, chosen ? Color.parseColor("#FF4D88") : Color.parseColor("#141414"));
                // Rebinding after the change rebuilds both columns, which is how the second column
                // appears or changes after a first-level tap.
                tv.setOnClickListener(v -> {
                    choose(option, level);
                    bind(item);
                });
                list.addView(tv);
            }
            return scroll;
        }

        /**
         * Changes the list returned by getSelected in place rather than replacing it.
         */
        private void choose(String option, int level) {
            List<String> selected = item.getSelected();
            if (item.getViewType() == VIEW_MULTI) {
                // remove returns false when the option was absent, so one tap toggles it on and
                // the next toggles it off.
                if (!selected.remove(option)) selected.add(option);
            } else if (item.getViewType() == VIEW_TWO_LEVEL && level == 1) {
                while (selected.size() > 1) selected.remove(selected.size() - 1);
                // Everything after the first entry is dropped before appending, so ["B", "B1"]
                // plus a tap on B2 gives ["B", "B2"].
                selected.add(option);
            } else {
                // Single items and first-level taps on two-level items land here; clearing also
                // drops any second-level choice, so ["A", "A2"] plus a tap on B gives ["B"].
                selected.clear();
                selected.add(option);
            }
        }

        /**
         * setTextSize(float) reads its value as sp, while setPadding takes raw pixels.
         */
        private TextView text(String s, int sp, int color) {
            TextView tv = new TextView(page.getContext());
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 12, 0, 12);
            return tv;
        }
    }

    /** One profile field to fill in: its server key (type), how it is picked and what is chosen. */
    public static class EditInfoItem {
        /**
         * This is passed to the dialog's listener as the key of the confirmed value.
         */
        private String type;
        private int viewType = VIEW_SINGLE;
        private String title;
        private String subTitle;
        private List<String> options = new ArrayList<>();
        private Map<String, List<String>> secondOptions = new LinkedHashMap<>();
        private List<String> selected = new ArrayList<>();
        /**
         * The dialog reads this: when it is false, confirming the page closes the sheet instead of
         * moving to the next page.
         */
        private boolean showNext = true;
        /**
         * When this is false, the dialog refuses to confirm while the selected list is empty.
         */
        private boolean allowEmpty = true;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public int getViewType() { return viewType; }
        public void setViewType(int viewType) { this.viewType = viewType; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSubTitle() { return subTitle; }
        public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
        public List<String> getOptions() { return options; }
        /**
         * A null becomes an empty list, so bind can iterate options without a check.
         */
        public void setOptions(List<String> options) { this.options = options == null ? new ArrayList<>() : options; }
        public Map<String, List<String>> getSecondOptions() { return secondOptions; }
        public void setSecondOptions(Map<String, List<String>> secondOptions) { this.secondOptions = secondOptions; }
        /** The chosen values; the item keeps its own copy, so the caller's list is not changed. */
        public List<String> getSelected() { return selected; }
        /**
         * A null becomes an empty list, so bind, choose and the dialog can call isEmpty and size
         * without a check.
         */
        public void setSelected(List<String> selected) { this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected); }
        public boolean isShowNext() { return showNext; }
        public void setShowNext(boolean showNext) { this.showNext = showNext; }
        public boolean isAllowEmpty() { return allowEmpty; }
        public void setAllowEmpty(boolean allowEmpty) { this.allowEmpty = allowEmpty; }
    }
}
