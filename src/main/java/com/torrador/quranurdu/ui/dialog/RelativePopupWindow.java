package com.torrador.quranurdu.ui.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * A PopupWindow placed relative to an anchor view.
 */
public class RelativePopupWindow extends PopupWindow {

    /**
     * vertPos: 0 centred on the anchor, 1 above it, 2 below it, 3 tops aligned, 4 bottoms aligned.
     * horizPos: 0 centred on the anchor, 1 left of it, 2 right of it, 3 left edges aligned, 4 right
     * edges aligned. x and y (pixels) then shift the popup. With fitInScreen it is kept on the
     * screen.
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        View contentView = getContentView();
        contentView.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        switch (vertPos) {
            case 1: top -= height; break;
            case 2: top += anchor.getHeight(); break;
            case 4: top += anchor.getHeight() - height; break;
            case 3: break;
            default: top += (anchor.getHeight() - height) / 2; break;
        }
        switch (horizPos) {
            case 1: left -= width; break;
            case 2: left += anchor.getWidth(); break;
            case 4: left += anchor.getWidth() - width; break;
            case 3: break;
            default: left += (anchor.getWidth() - width) / 2; break;
        }
        left += x;
        top += y;

        if (fitInScreen) {
            DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
            left = Math.max(0, Math.min(left, metrics.widthPixels - width));
            top = Math.max(0, Math.min(top, metrics.heightPixels - height));
        }
        setClippingEnabled(fitInScreen);
        showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
    }

    private static int measureSpec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
