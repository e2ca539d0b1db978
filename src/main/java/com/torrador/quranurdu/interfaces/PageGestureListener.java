/*
 * Turns gestures on a page into actions on the hosting QuranView, which the context must be. A
 * single tap toggles its action bar. A long press divides the touch position by a stored scale and
 * looks up the matching rectangles in the database for the page set by setFragmentPosition. The
 * first hit is widened to every line of its ayah on that page, recorded in Utility and reported
 * through ISelectedLine before the dialog opens.
 */
package com.torrador.quranurdu.interfaces;

import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torrador.quranurdu.database.manager.RectDatabase;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.ExportLine;
import com.torrador.quranurdu.database.model.Point;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.utils.Utility;

import java.util.List;

public class PageGestureListener extends GestureDetector.SimpleOnGestureListener {

	Context mContext;
	int fragmentPosition = 0;
	float ratio = 0;
	ISelectedLine iSelectedLine;

	public PageGestureListener(Context context, ISelectedLine iSelectedLine, float ratio) {
		mContext = context;
		this.iSelectedLine = iSelectedLine;
		this.ratio = ratio;
	}

	/**
	 * Must be given the page this listener serves before a long press, or lookups use page 0.
	 */
	public void setFragmentPosition(int fragmentPosition) {
		this.fragmentPosition = fragmentPosition;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (mContext != null) {
			((QuranView) mContext).actionbarToggle();
		}
		return true;
	}


	@Override
	public void onLongPress(MotionEvent e) {
		if (mContext != null) {
			List<ExportLine> list = GetPressedAya(e);
			if (list != null && list.size() > 0) {
				((QuranView) mContext).openDialog(list);
			}
		}
	}

	public List<ExportLine> GetPressedAya(MotionEvent e) {
		List<ExportLine> list = null;
		// The scale is stored once the first page image has loaded, which may be after this
		// listener was made, so it is read at the press.
		ratio = DataManager.getInstance(mContext).getSettingFloat("ScalePortrait");
		// Example: with a scale of 2, a press at (300, 500) becomes page point (150, 250); the
		// lookup then passes each coordinate twice.
		Point point = new Point(0, fragmentPosition, 0, 0, 0, (int) (e.getX() / ratio), (int) (e.getY() / ratio), 0.0);
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			list = RectDatabase.getRectDatabase(mContext).exportLineDao().getAll(Math.abs(point.getX()), Math.abs(point.getX()), Math.abs(point.getY()), Math.abs(point.getY()), fragmentPosition);
		} else {
			// Landscape uses its own scale and does not use the Point built above.
			float landscapeScale = DataManager.getInstance(mContext).getSettingFloat("ScaleLandscape");
			list = RectDatabase.getRectDatabase(mContext).exportLineDao().getAll(Math.abs((int) (e.getX() / landscapeScale)), Math.abs((int) (e.getX() / landscapeScale)), Math.abs((int) (e.getY() / landscapeScale)), Math.abs((int) (e.getY() / landscapeScale)), fragmentPosition);
		}

		if (list.size() > 0) {
			Utility.SelectedAyaNo = list.get(0).AyaNum;
			Utility.SelectedSoraNo = list.get(0).SoraID;
			list = RectDatabase.getRectDatabase(mContext).exportLineDao().getLinesOfAyahInPageAndSora(list.get(0).AyaNum, list.get(0).PageNo, list.get(0).SoraID);
			iSelectedLine.onLinesSelected(list);
		}
		return list;
	}
}
