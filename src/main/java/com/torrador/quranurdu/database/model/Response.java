package com.torrador.quranurdu.database.model;

import android.graphics.Bitmap;

/**
 * A page image load result, as QuranDisplayThread hands it to an AyahTracker.
 */
public class Response {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A copy without the bitmap.
     */
    public static Response lightResponse(Response response) {
        return new Response();
    }
}
