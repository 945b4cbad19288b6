package com.fenbenix.wmsg.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps around the items of a list or grid, in pixels: horizontal on the left and right, vertical on
 * the top and bottom. Without includeEdge only the right and bottom sides get one, so the gaps fall
 * between items.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;
    private final boolean mIncludeEdge;

    public SpacingDecoration(int horizontal, int vertical, boolean includeEdge) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mIncludeEdge ? mHorizontal : 0, mIncludeEdge ? mVertical : 0, mHorizontal, mVertical);
    }
}
