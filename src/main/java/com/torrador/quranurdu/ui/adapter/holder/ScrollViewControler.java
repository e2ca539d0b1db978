package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off. The page holder disables it in portrait.
 */
public class ScrollViewControler extends ScrollView {
    private boolean mScrollable = true;

    public ScrollViewControler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Returning false for ACTION_DOWN means this view gets no further events from that
            // gesture.
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                if (mScrollable)
                    return super.onTouchEvent(ev);
                // only continue to handle the touch event if scrolling enabled
                return mScrollable; // mScrollable is always false at this point
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Don't intercept touch events while scrolling is disabled
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super is never asked, so child views receive every gesture unchanged.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }
}
