/*
 * Receives the export lines found for the ayah the user selected.
 */
package com.torrador.quranurdu.interfaces;

import com.torrador.quranurdu.database.model.ExportLine;

import java.util.List;

public interface ISelectedLine {
	public void onLinesSelected(List<ExportLine> mLines);
}
