/*
 * An image view that draws a frame bitmap behind its image. The frame's rectangle is a fixed set
 * of coordinates multiplied by a stored scale setting, chosen for portrait or landscape from the
 * current configuration on every draw.
 */
package com.torrador.quranurdu.ui.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torrador.quranurdu.app.QuranApplication;
import com.torrador.quranurdu.database.model.DataManager;

public class QImageView extends AppCompatImageView {
    /**
     * Kept to reach resources and settings at draw time.
     */
    Context mContext;
    public QImageView(Context context) {
        super(context);
        mContext = context;

    }
    public QImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }
    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF();
        // frame bounds, scaled by the stored setting for the current orientation
        float scale;
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = DataManager.getInstance(mContext).getSettingFloat("ScalePortrait");
        }
        else
            scale = DataManager.getInstance(mContext).getSettingFloat("ScaleLandscape");
        // Example: a scale of 0.5 gives a rectangle from (61.5, 160) to (537, 897.5).
        rect.top = 320 * scale;
        rect.left = 123 * scale;
        rect.bottom = 1795 * scale;
        rect.right = 1074 * scale;
        // A null source rectangle stretches the whole bitmap into rect.
        canvas.drawBitmap(QuranApplication.getFrame(mContext), null, rect, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(0, 0, 0, 0, paint);
        // The image is drawn last so it appears over the frame.
        super.onDraw(canvas);
    }

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
