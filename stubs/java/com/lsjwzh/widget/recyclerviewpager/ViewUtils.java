// Replaces ViewUtils of the RecyclerViewPager library (com.lsjwzh), which no registry serves:
// only the two calls QNRecyclerView makes.
package com.lsjwzh.widget.recyclerviewpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {

    /**
     * Adapter position of the child that spans the list's horizontal centre. With none (e.g. before
     * the first layout) it is the adapter's item count, one past the last position, which callers
     * turn into page 0.
     */
    public static int getCenterXChildPosition(RecyclerView recyclerView) {
        int center = (recyclerView.getPaddingLeft() + recyclerView.getWidth() - recyclerView.getPaddingRight()) / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getLeft() <= center && child.getRight() >= center) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return noCenterChild(recyclerView);
    }

    /**
     * The same along the vertical centre.
     */
    public static int getCenterYChildPosition(RecyclerView recyclerView) {
        int center = (recyclerView.getPaddingTop() + recyclerView.getHeight() - recyclerView.getPaddingBottom()) / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getTop() <= center && child.getBottom() >= center) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return noCenterChild(recyclerView);
    }

    private static int noCenterChild(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter == null ? RecyclerView.NO_POSITION : adapter.getItemCount();
    }
}
