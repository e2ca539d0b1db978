/*
 * Layout manager that pins a RecyclerView to left-to-right, never-reversed layout with no vertical
 * scrolling, and widens every item it creates layout params for to the screen width plus 16%. All
 * three generateLayoutParams paths go through spanLayoutSize. That method reads display metrics
 * from the context, which is why every constructor stores it.
 */
package com.torrador.quranurdu.ui.activity.quran;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CacheLayout extends LinearLayoutManager {
    private static final int DEFAULT_EXTRA_LAYOUT_SPACE = 20000;

    private float mMillisecondsPerInch = 25f;

    private int extraLayoutSpace = -1;
    private Context context;

    public CacheLayout(Context context) {
        super(context);
        // Kept for spanLayoutSize, which needs the display metrics each time item params are
        // generated.
        this.context=context;
        setSmoothScrollbarEnabled(true);
    }

    public CacheLayout(Context context, int extraLayoutSpace) {
        super(context);
        this.context=context;
        this.extraLayoutSpace = extraLayoutSpace;
        setSmoothScrollbarEnabled(true);
    }

    public CacheLayout (Context context, int orientation, boolean reverseLayout){
        super(context, orientation, reverseLayout);
        this.context=context;
        setSmoothScrollbarEnabled(true);
    }



    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return super.getExtraLayoutSpace(state);
    }

    /* Always lay out left to right */
    @Override
    protected boolean isLayoutRTL() {
        return false;
    }

    @Override
    public void postOnAnimation(Runnable action) {

        super.postOnAnimation(action);
    }
    /* Always reports layout direction 0 (left to right) */
    @Override
    public int getLayoutDirection() {
        return 0;
    }
    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    /**
     * Callers asking this manager always see a non-reversed layout.
     */
    @Override
    public boolean getReverseLayout() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops vertical scrolling through this manager, whatever orientation was
        // passed to the constructor.
        return false;
    }



    /* Makes every item 16% wider than the screen */
    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Only the width is changed, and the height keeps whatever the base params had. Example:
        // widthPixels 1080 gives 1080 + 172.8 = 1252.8, and the int cast truncates it to 1252.
        layoutParams.width=  (int) (displayMetrics.widthPixels +(displayMetrics.widthPixels*0.16f));
        return layoutParams;

    }

    /**
     * Each way of creating params is wrapped, so items get the widened width however their params
     * are built.
     */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams){
        return spanLayoutSize(super.generateLayoutParams(layoutParams));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }
}
