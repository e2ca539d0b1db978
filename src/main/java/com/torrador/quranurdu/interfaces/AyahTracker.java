/*
 * Receives a loaded page image together with its response once loading ends.
 */
package com.torrador.quranurdu.interfaces;

import android.graphics.drawable.BitmapDrawable;

import com.torrador.quranurdu.database.model.Response;

public interface AyahTracker {

    public void onLoadImageResponse(BitmapDrawable bookImage,Response response);

}
