/*
 * Holds a Bitmap together with one ExportLine, the record that carries a page, a line and X/Y
 * bounds; it is a plain holder with no Room mapping.
 */
package com.torrador.quranurdu.database.model;

import android.graphics.Bitmap;

public class BitmapWithCoordinatesFromRectangles {
    Bitmap mBitmap;
    ExportLine mRectangle;

    /**
     * The empty constructor leaves both fields null until the setters are called.
     */
    public BitmapWithCoordinatesFromRectangles(){}

    public BitmapWithCoordinatesFromRectangles(Bitmap bitmap, ExportLine rectangle) {
        mBitmap = bitmap;
        mRectangle = rectangle;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public ExportLine getRectangle() {
        return mRectangle;
    }

    public void setRectangle(ExportLine mRectangle) {
        this.mRectangle = mRectangle;
    }
}
