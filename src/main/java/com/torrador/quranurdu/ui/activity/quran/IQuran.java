/*
 * Contract between the Quran page screen and its presenter. The view passes user actions to
 * IQuranPresenter, and the presenter reports results and playback changes back through IQuranView
 * callbacks.
 */
package com.torrador.quranurdu.ui.activity.quran;

import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.ExportLine;

import java.util.List;

public interface IQuran {

    /**
     * Callbacks the presenter invokes. Several of them carry the answer to a void presenter query.
     */
    interface IQuranView {
        void updatePlayInfo();
        void changeToPause();
        void changeToPlay();
        void onStopPlay();
        void onRequireHighlight(List<ExportLine> lines);
        void onGetBookmarkState(boolean isMarked);
        void onGetPlayState(boolean isPlaying, String title);
    }

    /**
     * Methods named like queries but returning void, such as isPageBookmarked, isPlayingAudio and
     * getLinesOfSelectedAya, deliver their result through the matching view callback.
     */
    interface IQuranPresenter
    {
        Aya getSelectedAya();
        int getPageOfSora(int soraNo);
        void onRequireStop();
        void onRequirePlay(int currentPage);
        void addRemoveBookmark(boolean add, int pageIndex);
        void isPageBookmarked(int page);
        void getLinesOfSelectedAya();
        void isPlayingAudio(int position);
        void onRequirePlayFromSelection(int currentPage);
        void openShareViewWithFocus(String SelectedTag, String RightTag, String LeftTag, int RightIndex, int LeftIndex);
        boolean isPlaying();
    }

}
