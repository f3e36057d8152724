/*
 * Adds spacing around the cells of a two-column grid, choosing sides from each view's adapter
 * position.
 */
package com.zy.gamapp.ui.home.homefragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public HomeItemDecoration(int spacing) {
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Even positions form the left column and odd positions the right, and each cell gets
        // spacing only on its inner side. With spacing 8 the columns sit 16 apart and the outer
        // edges stay flush. Rows are also 16 apart, since every cell gets top and bottom spacing.
        // A position of -1 matches neither branch, so no offsets are set.
        int column = position % 2;
        if (column == 0) {
            outRect.left = 0;
            outRect.top = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        } else if (column == 1) {
            outRect.left = spacing;
            outRect.top = spacing;
            outRect.right = 0;
            outRect.bottom = spacing;
        }
    }
}
