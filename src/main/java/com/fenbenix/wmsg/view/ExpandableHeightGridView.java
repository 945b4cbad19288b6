/*
 * Makes a GridView that, when its expanded flag is on, measures itself tall enough for all of its
 * rows instead of taking the height its parent offers, so the grid does no scrolling of its own.
 * When the flag is off it measures like a plain GridView. The flag comes from an XML attribute at
 * construction or from setExpanded, and it is checked on every measure pass.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fenbenix.wmsg.R;

/*
    not expanded    -> scrollable
    expanded        -> full height and not scrollable
 */

public class ExpandableHeightGridView extends GridView {

    /**
     * Defaults to false, so the one-argument constructor and layouts without the attribute keep
     * normal scrolling.
     */
    boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only runs when attributes exist, because the one-argument constructor passes null.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableHeightGridView);
            expanded = a.getBoolean(0, false);
            a.recycle();
        }
    }

    // non-scrollable
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // A MeasureSpec keeps the size in 30 bits, with the mode in the top two, so
            // Integer.MAX_VALUE >> 2 is the largest size that fits; AT_MOST with it lets the rows
            // take whatever height they need.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Storing the measured height in the layout params makes later layout passes keep the
            // full content height.
            params.height = getMeasuredHeight();
        } else {
            // scrollable
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Does not request a new layout, so the change only shows at the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
