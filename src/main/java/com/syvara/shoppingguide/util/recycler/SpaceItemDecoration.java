/*
 * Splits the 5 dp gap between each cell's left and right according to its column, so all columns
 * end up the same width. Every cell gets the gap below it, the first row gets topSpace above, and
 * items of the skipped type get nothing.
 */
package com.syvara.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvara.shoppingguide.util.display.DensityUtil;

/**
 * Spaces the cells of a grid: a gap between columns and under each row, and topSpace dp over the
 * first row. Items of the given view type (a full-width header) get no space.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int skipViewType;
    private final int gap;
    private final int topSpace;

    public SpaceItemDecoration(Context context, int skipViewType, int topSpaceDp) {
        this.skipViewType = skipViewType;
        this.gap = DensityUtil.dip2px(5);
        this.topSpace = DensityUtil.dip2px(topSpaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter().getItemViewType(position) == skipViewType) {
            return;
        }
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spans;
        // Example with 2 spans and a 10 px gap: column 0 gets left 10 and right 5, column 1 gets
        // left 5 and right 10. Each cell loses 15 px, and neighbouring cells end up 10 px apart.
        outRect.left = gap - column * gap / spans;
        outRect.right = (column + 1) * gap / spans;
        outRect.bottom = gap;
        outRect.top = position < spans ? topSpace : 0;
    }
}
