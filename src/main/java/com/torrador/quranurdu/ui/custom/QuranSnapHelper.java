package com.torrador.quranurdu.ui.custom;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.ViewUtils;

/**
 * Settles the horizontal page list on one page per fling, centred. The target follows the rule
 * QNRecyclerView reports to its page listeners: the velocity it passes here is already damped, and
 * one faster than a quarter of the list width per second moves one page from the page centred at
 * touch down; a slower one stays on the page now at the centre. A drag let go without a fling
 * settles on the page nearest the centre, which QNRecyclerView does not see: that page is reported
 * through its adjustPositionX with no velocity, which tells its page listeners of the centred page.
 */
public class QuranSnapHelper extends PagerSnapHelper {

    private static final float TRIGGER_OFFSET = 0.25f;

    private RecyclerView recyclerView;
    private int positionOnTouchDown = RecyclerView.NO_POSITION;
    private boolean flung;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        positionOnTouchDown = ViewUtils.getCenterXChildPosition(rv);
                        flung = false;
                    }
                    return false;
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    int position = ViewUtils.getCenterXChildPosition(rv);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !flung && position != positionOnTouchDown) {
                        positionOnTouchDown = position;
                        ((QNRecyclerView) rv).adjustPositionX(0);
                    }
                }
            });
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        flung = super.onFling(velocityX, velocityY);
        return flung;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        int target = ViewUtils.getCenterXChildPosition(recyclerView);
        int width = layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
        if (positionOnTouchDown != RecyclerView.NO_POSITION && Math.abs(velocityX) > width * TRIGGER_OFFSET) {
            target = positionOnTouchDown + (velocityX > 0 ? 1 : -1);
        }
        if (target == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return Math.max(0, Math.min(target, layoutManager.getItemCount() - 1));
    }
}
