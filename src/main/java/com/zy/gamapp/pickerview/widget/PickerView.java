/*
 * Backs the column with a list held by reference: setItems swaps it and redraws. Each item's text
 * is an OptionDataSet's char sequence, or else String.valueOf of the item.
 */
package com.zy.gamapp.pickerview.widget;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import dataset.OptionDataSet;

/** A picker column over a list of items. */
public class PickerView<T> extends BasePickerView<T> {
    private List<? extends T> items = Collections.emptyList();

    public PickerView(Context context) {
        super(context);
    }

    public void setItems(List<? extends T> items) {
        // null becomes an empty list, so getItemCount never has to handle null.
        this.items = items == null ? Collections.emptyList() : items;
        invalidate();
    }

    public List<? extends T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int position) {
        T item = items.get(position);
        return item instanceof OptionDataSet ? ((OptionDataSet) item).getCharSequence() : String.valueOf(item);
    }
}
