/*
 * Gives each RecyclerView grid cell offsets so columns and rows are separated by mSpace while the
 * outer edges get none; the constructor fixes the spacing and span count, and getItemOffsets
 * derives each item's offsets from its adapter position alone.
 */
package com.renralia.yq.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距：列与列、行与行之间留 space，四周不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    private int mSpanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        mSpace = space;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Each column gives up the same total of space*(spanCount-1)/spanCount, split between left
        // and right, so adjacent sides sum to space; with space 30 and 3 columns, column 0 gets
        // 0/20, column 1 gets 10/10 and column 2 gets 20/0.
        int column = position % mSpanCount;
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        // Only rows after the first get a top gap, which keeps the grid's top edge flush.
        if (position >= mSpanCount) {
            outRect.top = mSpace;
        }
    }
}
