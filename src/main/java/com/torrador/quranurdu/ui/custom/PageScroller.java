/*
 * A ScrollView that also turns pinch gestures into zoom. Each touch event goes to normal scroll
 * handling first, then to the scale detector, and the gesture detector's result is returned. The
 * scale detector keeps a running scale and applies its inverse as an instant animation on the view
 * with id QuranPage_QuranView.
 */
package com.torrador.quranurdu.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.ScaleAnimation;
import android.widget.ScrollView;

import com.torrador.quranurdu.R;

public class PageScroller extends ScrollView {
    GestureDetector gestureDetector;
    
    public PageScroller(Context context) {
        this(context, null);
    }

    public PageScroller(Context context, AttributeSet attrs) {
        super(context,attrs);
        gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The factor is inverted into mScale: spreading fingers with factor 1.2 moves
                    // mScale from 1.0 to 0.8, and the view is drawn at 1/0.8 = 1.25; clamping to
                    // 0.1..10 keeps the zoom between 0.1x and 10x.
                    float scaleFactor = 1.0f - detector.getScaleFactor();
                    float prevScale = mScale;
                    mScale += scaleFactor;
                    if (mScale < 0.1f) {
                        mScale = 0.1f;
                    }
                    if (mScale > 10.0F) {
                        mScale = 10.0F;
                    }
                    ScaleAnimation scale = new ScaleAnimation(1f / prevScale, 1.0f / mScale, 1f / prevScale, 1.0f / mScale, detector.getFocusX(), detector.getFocusY());
                    scale.setDuration(0);
                    // Zero duration with fill-after holds the new size, and starting from
                    // 1/prevScale continues from the size left by the previous event.
                    scale.setFillAfter(true);
                    getRootView().findViewById(R.id.QuranPage_QuranView).startAnimation(scale);
                    return true;
                }
            });
    }
    private float mScale = 1.0f;
    private ScaleGestureDetector mScaleDetector;

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event makes the detector report the gesture as handled,
            // which dispatchTouchEvent then returns.
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }



}
