package com.pingan.baselibs.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间隔：列之间留出 drawable 的宽度，行之间留出 drawable 的高度，四周不留。
 * 每列分到的偏移之和相同，所以各列宽度相等。
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable drawable;

    /**
     * context 和 orientation 只为调用方保留，间隔只由 drawable 决定。
     */
    public GridDividerDecoration(Context context, int orientation) {
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int gap = drawable.getIntrinsicWidth();
        // For 3 columns and a gap of 15: lefts 0, 5, 10 and rights 10, 5, 0.
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.top = position >= spanCount ? drawable.getIntrinsicHeight() : 0;
    }
}
