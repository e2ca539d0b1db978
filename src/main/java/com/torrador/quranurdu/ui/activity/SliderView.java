/*
 * A LinearLayout whose interception of touch events is switched by a flag. While willIntercept is
 * true, which is the default, onInterceptTouchEvent claims every gesture for this layout, so its
 * children get none. After setWillIntercept(false), touches pass through to the children.
 */
package com.torrador.quranurdu.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SliderView extends LinearLayout {
    /**
     * Starts true, so the layout intercepts until a caller sets it to false.
     */
    boolean willIntercept = true;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isWillIntercept();
    }

    public boolean isWillIntercept() {
        return willIntercept;
    }

    public void setWillIntercept(boolean willIntercept) {
        this.willIntercept = willIntercept;
    }
}
