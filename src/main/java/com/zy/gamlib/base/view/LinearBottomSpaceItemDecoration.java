/*
 * Adds bottom padding to the final adapter item only; every other item keeps the offsets it
 * already has.
 */
package com.zy.gamlib.base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Leaves the given space (px) under the last item of a vertical list. */
public class LinearBottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpace;

    public LinearBottomSpaceItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The adapter position, not the child index, is used, so the space follows the last data
        // item and not the last visible child.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 10 items only position 9 matches.
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
