/*
 * Callbacks the player uses to report page turns, the start and end of a run, the current ayah,
 * highlight requests and missing audio files.
 */
package com.torrador.quranurdu.player;

import com.torrador.quranurdu.database.model.AyaFDuration;

public interface IQuranPlayerListener {
    void onPageChanged(int pageNo);

    void onStartMemorize(AyaFDuration ayaFDuration);

    void onFinishMemorize();

    void onAyahChanged(AyaFDuration ayaFDuration);

    void onRequireHighlightAyah(AyaFDuration ayaFDuration);

    void onFinishNataq();

    void onFileNotFound(AyaFDuration ayaFDuration, String key);

}
