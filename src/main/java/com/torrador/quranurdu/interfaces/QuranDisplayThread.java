/*
 * Holds a page position, display size and tracker for loading a page image on its own thread,
 * though run has an empty body. onResponse wraps a response's bitmap in a RecyclingBitmapDrawable
 * and hands it to the tracker together with Response.lightResponse(result).
 */
package com.torrador.quranurdu.interfaces;

import android.app.Activity;
import android.graphics.Bitmap;

import com.torrador.quranurdu.database.model.Response;
import com.torrador.quranurdu.ui.adapter.holder.RecyclingBitmapDrawable;

public class QuranDisplayThread extends Thread {

	int dWidth,dHeight;
	Activity activity;
	AyahTracker ayahTracker;
	int mPosition;

	public QuranDisplayThread(Activity activity, int position,
			AyahTracker ayahTracker,int Width,int Height) {
		this.activity = activity;
		this.mPosition = position;
		this.ayahTracker = ayahTracker;
		this.dWidth=Width;
		this.dHeight=Height;
	}

	@Override
	public void run() {
	}

	private void onResponse(Response result, int pageNo) {

		if (result != null) {
			Bitmap image = result.getBitmap();
			RecyclingBitmapDrawable recyclingBitmapDrawable = null;
			// A response without a bitmap still reaches the tracker with a null drawable, while a
			// null response reaches nothing.
			if (image != null) {
				recyclingBitmapDrawable = new RecyclingBitmapDrawable(activity.getResources(), image);
			}
			if (ayahTracker != null) {
				ayahTracker.onLoadImageResponse(recyclingBitmapDrawable, Response.lightResponse(result));
			}
		}
	}
}
