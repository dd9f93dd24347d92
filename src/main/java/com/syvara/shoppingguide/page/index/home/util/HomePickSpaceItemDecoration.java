/*
 * Gives each card of a two-column staggered grid space pixels below it and on its outer side, and
 * space / 2 on the side that faces the other column.
 */
package com.syvara.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.syvara.shoppingguide.util.display.DensityUtil;

/**
 * Spaces the two staggered columns of the pick page: space dp around each card, half of it
 * between the columns.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        this.space = DensityUtil.dip2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The span index in the staggered layout params picks the side: 0 is the left column, and
        // any other span is the right.
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        // Example: space 20 gives a left card 20 on the left and 10 on the right, and a right card
        // 10 on the left and 20 on the right; an odd space such as 15 gives 7 + 7 between the
        // columns.
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
