/*
 * Callbacks from the streaming layer: highlight an ayah, a play period ended, or an audio file is
 * missing.
 */
package com.torrador.quranurdu.player;

import com.torrador.quranurdu.database.model.AyaFDuration;

// for streaming
interface IStreamListener {
    void onRequireHighlightAyah(AyaFDuration ayaFDuration);
    void onPlayPeriodFinished();
    void onFileNotFound();
}
