/*
 * A RecyclerView that pages through a fixed count of 611 positions and tells
 * OnPageChangedListeners the position it leaves and the one it heads for. dispatchTouchEvent
 * records the centered item at each touch-down; fling scales the velocity and, for horizontal
 * layouts, adjustPositionX picks a target at most one page from that item. smoothScrollToPosition,
 * scrollToPosition and adjustPositionX store the before and target positions in shared fields and
 * then call the listeners.
 */
package com.torrador.quranurdu.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class QNRecyclerView extends RecyclerView {

    public static final boolean DEBUG = false;

    /**
     * default value
     */
    private float mTriggerOffset = 0.25f;
    /**
     * default value
     */
    private float mFlingFactor = 0.75f;


    /**
     * Centered item at the last touch-down, along the scroll axis; -1 until the first down.
     */
    private int mPositionOnTouchDown = -1;
    /**
     * Last requested target; getCurrentPosition falls back to it when the center lookup gives a
     * negative value.
     */
    private int mSmoothScrollTargetPosition = -1;
    /**
     * Position reported as the old one; the smooth-scroll and fling paths set it only while it is
     * negative, scrollToPosition on every call.
     */
    private int mPositionBeforeScroll = -1;

    Context qcontext;

    // Determines the minimum distance to be considered a swipe
    float minSlideDistance;



    public QNRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Scrolls are not shared with a nested-scrolling parent.
        setNestedScrollingEnabled(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minSlideDistance = configuration.getScaledTouchSlop();

        qcontext = context;
    }

    @Override
    public int getMaxFlingVelocity() {
        return super.getMaxFlingVelocity();
    }

    @Override
    public int getMinFlingVelocity() {
        return super.getMinFlingVelocity();
    }

    public QNRecyclerView(Context context) {
        this(context, null);
        qcontext = context;
    }

    public QNRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        qcontext = context;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (mPositionBeforeScroll < 0) {
            mPositionBeforeScroll = getCurrentPosition();
        }
        mSmoothScrollTargetPosition = position;
        super.smoothScrollToPosition(position);
        // notify position changed
        if (mOnPageChangedListeners != null) {
            for (QNRecyclerView.OnPageChangedListener listener : mOnPageChangedListeners) {
                if (listener != null) {
                    listener.OnPageChanged(mPositionBeforeScroll, mSmoothScrollTargetPosition);
                }
            }
        }

    }




    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Scaled velocities go to super, but adjustPositionX gets the raw one because
        // getFlingCount applies mFlingFactor itself.
        boolean flinged = super.fling((int) (velocityX * mFlingFactor), (int) (velocityY * mFlingFactor));
        if (flinged && getLayoutManager().canScrollHorizontally()) {
            adjustPositionX(velocityX);
        }

        return flinged;
    }



    
    protected void adjustPositionX(int velocityX) {
        // Only the target and the listeners are handled here; the motion itself comes from
        // super.fling. Example: touch-down on item 5 and a fling count of -1 give target 4; with a
        // count of 0 the centered item is kept.
        if (getChildCount() > 0) {
            int cX = ViewUtils.getCenterXChildPosition(this);
            // move at most one page per fling
            int flingCount = Math.max(-1, Math.min(1, getFlingCount(velocityX, getWidth() - getPaddingLeft() - getPaddingRight())));
            int targetPos = cX;
            if (flingCount != 0) {
                // If touch-down found no item (-1), a forward fling gives 0 and a backward one -2,
                // which the clamps below turn into 0.
                targetPos = mPositionOnTouchDown + flingCount;
            }
            targetPos = Math.max(targetPos, 0);
            targetPos = Math.min(targetPos, getItemCount() - 1);
            targetPos = safeTargetPosition(targetPos, getItemCount());
            if (mPositionBeforeScroll < 0) {
                mPositionBeforeScroll = getCurrentPosition();
            }
            mSmoothScrollTargetPosition = targetPos;
            // notify position changed
            if (mOnPageChangedListeners != null) {
                for (QNRecyclerView.OnPageChangedListener listener : mOnPageChangedListeners) {
                    if (listener != null) {
                        listener.OnPageChanged(mPositionBeforeScroll, mSmoothScrollTargetPosition);
                    }
                }
            }
        }
    }

   @Override
   public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && getLayoutManager() != null) {
            // getAction equals ACTION_DOWN only for the first pointer, so later fingers don't move
            // the recorded start.
            mPositionOnTouchDown = getLayoutManager().canScrollHorizontally() ? ViewUtils.getCenterXChildPosition(this) : ViewUtils.getCenterYChildPosition(this);
        }
        return super.dispatchTouchEvent(e);
    }

    private int getFlingCount(int velocity, int dimension) {
        if (velocity == 0) {
            return 0;
        }
        int sign = velocity > 0 ? 1 : -1;
        // A fling counts as a page once velocity times 0.75 over the width exceeds 0.25. Example
        // with a 1000 px width: 500 gives ceil(0.375 - 0.25) = 1, 200 gives ceil(-0.1) = 0, and
        // -500 gives -1.
        return (int) (sign * Math.ceil(sign * velocity * mFlingFactor / dimension - mTriggerOffset));
    }

    @Override
    public void scrollToPosition(int position) {
        // Listeners get the target position: the list shows it only after its next layout. They
        // are called only when the target lies in 0..610.
        mPositionBeforeScroll = getCurrentPosition();
        mSmoothScrollTargetPosition = position;
        super.scrollToPosition(position);
        int currentPosition = mSmoothScrollTargetPosition;

        if (currentPosition >= 0 && currentPosition < getItemCount()) {
            if (mOnPageChangedListeners != null) {
                for (QNRecyclerView.OnPageChangedListener listener : mOnPageChangedListeners) {
                    if (listener != null) {
                        listener.OnPageChanged(mPositionBeforeScroll, currentPosition);
                    }
                }
            }
        }
    }


    public int getCurrentPosition() {

        int pos;
        // Needs a layout manager; the center child is taken along the scroll axis.
        if (getLayoutManager().canScrollHorizontally()) {
            pos = ViewUtils.getCenterXChildPosition(this);
        } else {
            pos = ViewUtils.getCenterYChildPosition(this);
        }
        if (pos < 0) {
            pos = mSmoothScrollTargetPosition;
        }
        return pos;
    }

    //region OnPageChangedListener
    /**
     * Listeners notified when the current page changes.
     */
    private List<QNRecyclerView.OnPageChangedListener> mOnPageChangedListeners ;


    public void addOnPageChangedListener(QNRecyclerView.OnPageChangedListener listener) {
        if (mOnPageChangedListeners == null) {
            mOnPageChangedListeners = new ArrayList<>();
        }
        // Duplicates are kept, so a listener added twice is called twice; remove takes out one
        // occurrence.
        mOnPageChangedListeners.add(listener);
    }

    public void removeOnPageChangedListener(QNRecyclerView.OnPageChangedListener listener) {
        if (mOnPageChangedListeners != null) {
            mOnPageChangedListeners.remove(listener);
        }
    }

    public void clearOnPageChangedListeners() {
        if (mOnPageChangedListeners != null) {
            mOnPageChangedListeners.clear();
        }
    }
    //endregion

    private int getItemCount() {
        // The count is fixed regardless of the adapter, so the clamps in adjustPositionX and the
        // check in scrollToPosition use 0..610.
        return 611;
    }

    private int safeTargetPosition(int targetPos, int itemCount) {
        int safePos = targetPos;
        // Example: 611 becomes 610 and -1 becomes 0.
        if (targetPos < 0) {
            safePos = 0;
        } else if (targetPos >= itemCount) {
            safePos = itemCount - 1;
        }
        return safePos;
    }

    /**
     * Callback interface that should be implemented to detect
     * when a page changed in the {@link QNRecyclerView}
     * because of a fling or a scroll to a position.
     */
    public interface OnPageChangedListener {
        /**
         * oldPosition is the stored before-scroll position and newPosition the target.
         */
        void OnPageChanged(int oldPosition, int newPosition);
    }
}
