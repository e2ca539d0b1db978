/*
 * Handles the Quran page screen's requests by querying AppDatabase (ayat, suras, bookmarks) and
 * RectDatabase (line rectangles for highlighting), and answers through IQuranView callbacks rather
 * than return values. Playback state lives in isPlaying and soundPlayer. The aya range to play
 * lives in static Utility fields that code outside this class can also read. onRequirePlay fills
 * that range from the current page when needed and then calls startPlaying, which toggles between
 * start or resume and pause. onRequireStop tears the player down and also runs when playback
 * finishes and before the share screen opens.
 */
package com.torrador.quranurdu.ui.activity.quran;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.manager.RectDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.AyaFDuration;
import com.torrador.quranurdu.database.model.Bookmark;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.ExportLine;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.player.IQuranPlayerListener;
import com.torrador.quranurdu.player.QuranSoundPlayer;
import com.torrador.quranurdu.ui.activity.SharedActivity;
import com.torrador.quranurdu.utils.Utility;

import java.util.List;

public class QuranPresenter implements IQuran.IQuranPresenter{
    /**
     * True only from a start or resume until the next pause, stop or missing-file callback. A
     * paused player leaves this false while soundPlayer stays non-null.
     */
    boolean isPlaying =false;
    IQuran.IQuranView iQuranView;
    Context qContext;
    /**
     * Null before the first startPlaying and again after onRequireStop. When it is non-null and
     * isPlaying is false, the player is paused or its load failed.
     */
    QuranSoundPlayer soundPlayer;
    public QuranPresenter (IQuran.IQuranView iQuranView, Context context ){
        this.iQuranView = iQuranView;
        this.qContext = context;
    }


    @Override
    public void addRemoveBookmark(boolean add, int pageIndex) {
        // Adding is idempotent: a page that already has a bookmark is left alone, so this writes
        // at most one bookmark per page. Removing from a page with no bookmark does nothing.
        if(add){
            Bookmark bookmark= AppDatabase.getAppDatabase(qContext).bookmarkDao().getBookmarkByPage(pageIndex);
            if(bookmark==null){
                bookmark=new Bookmark();
                bookmark.setBookmarkType("1");
                bookmark.setPageNo(pageIndex);
                AppDatabase.getAppDatabase(qContext).bookmarkDao().insertBookmarks(bookmark);
            }
        }
        else{
            Bookmark bookmark= AppDatabase.getAppDatabase(qContext).bookmarkDao().getBookmarkByPage(pageIndex);
            if(bookmark!=null)
                AppDatabase.getAppDatabase(qContext).bookmarkDao().deleteBookmarks(bookmark);
        }
    }

    @Override
    public void isPageBookmarked(int page) {
        // find bookmark with the pageno
        Bookmark bookmark= AppDatabase.getAppDatabase(qContext).bookmarkDao().getBookmarkByPage(page);
        // The answer goes back through the view callback, not a return value.
        iQuranView.onGetBookmarkState(bookmark!=null);
    }

    @Override
    public Aya getSelectedAya() {
        return AppDatabase.getAppDatabase(qContext).quranDao().getAyaDataByIDAndSora(Utility.SelectedAyaNo,Utility.SelectedSoraNo);
    }

    @Override
    public void onRequirePlay(int currentPage) {
        // The range is reloaded from the page when nothing is loaded yet, or when either end of
        // the selection is 0, as onFinishMemorize leaves it. A paused player with a valid range
        // keeps that range so it can resume.
        if (isPlaying == false && soundPlayer ==null )
            loadData(currentPage);
        else if(Utility.SelectedFromAyaNo ==0 || Utility.SelectedEndAyaNo ==0)
            loadData(currentPage);

        // Because startPlaying toggles, calling this while playing pauses rather than restarting.
        startPlaying(currentPage) ;
    }

    private void startPlaying(int currentPage) {
        iQuranView.updatePlayInfo();
        // The reader defaults to 8 when there is no ReaderID setting. The player is requested with
        // the current Utility range, so that range must be set before this call.
        soundPlayer = QuranSoundPlayer.getInstance(qContext, Utility.SelectedFromAyaNo, Utility.SelectedEndAyaNo, Utility.SelectedSoraNo, currentPage,
                DataManager.getInstance(qContext).getSetting("ReaderID",8));

        if (isPlaying == false) {
            // A paused player resumes where it stopped instead of reloading.
            if (soundPlayer.isPaused()) {
                iQuranView.changeToPause();
                soundPlayer.playAfterPause();
            } else {
                soundPlayer.loadDataAndPlay(qContext, new IQuranPlayerListener() {
                    @Override
                    public void onStartMemorize(AyaFDuration ayaFDuration) {
                        iQuranView.changeToPause();
                    }

                    @Override
                    public void onFileNotFound(AyaFDuration ayaFDuration, String errorMessage) {
                        // Resets the state and the button to play and shows the no-connection
                        // message. soundPlayer is left in place.
                        isPlaying = false;
                        iQuranView.changeToPlay();
                        Toast.makeText(qContext, qContext.getString(R.string.no_intrnet_connection), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinishMemorize() {
                        // Stops and releases the player first, then zeroes the range so the next
                        // onRequirePlay recomputes it from the current page.
                        onRequireStop();
                        Utility.SelectedEndAyaNo=0 ;
                        Utility.SelectedFromAyaNo =0 ;
                    }

                    @Override
                    public void onFinishNataq() {

                    }

                    @Override
                    public void onAyahChanged(AyaFDuration FD) {

                    }

                    @Override
                    public void onPageChanged(int currentPage) {

                    }

                    @Override
                    public void onRequireHighlightAyah(AyaFDuration ayaFDuration) {
                        // Maps the aya the player reports to its line rectangles on that aya's own
                        // page, and the view draws them as the highlight.
                        Aya aya = AppDatabase.getAppDatabase(qContext).quranDao().getAyaDataByIDAndSora(ayaFDuration.ZAYANUM, ayaFDuration.ZSORANUM);
                        List<ExportLine> lines = RectDatabase.getRectDatabase(qContext).exportLineDao().getLinesOfAyahInPageAndSora(aya.AyaNum, aya.PageNo, aya.SoraID);
                        iQuranView.onRequireHighlight(lines);
                    }
                }, true);
            }
            // Set as soon as playback is requested, before any callback confirms it started.
            isPlaying = true;
        }
        else
        {
            // A call while playing pauses and keeps the player so that playAfterPause can resume
            // it.
            isPlaying = false;
            soundPlayer.pause();
            iQuranView.changeToPlay();
        }
    }

    @Override
    public void onRequirePlayFromSelection(int currentPage) {
        // Plays from the start aya of the selection and passes that aya's page. If no aya matches,
        // it falls back to the first aya on the current page and leaves the Utility range
        // unchanged.
        Aya aya= AppDatabase.getAppDatabase(qContext).quranDao().getAyaDataByIDAndSora(Utility.SelectedFromAyaNo,Utility.SelectedSoraNo);
        if(aya!=null)
            startPlaying(aya.PageNo);
        else{
            // take the first Aya in page
            aya= AppDatabase.getAppDatabase(qContext).quranDao().getAyatInPage(""+currentPage).get(0);
            startPlaying(aya.PageNo);
        }

    }

    /**
     * Selects from the first aya on the page to the last aya of that aya's sora. Example: a page
     * that starts at aya 10 of a sora whose last aya is 40 sets From to 10, End to 40 and the sora
     * number to that sora. The page must hold at least one aya, since get(0) is taken.
     */
    private void loadData(int position) {
        Aya ayaf=AppDatabase.getAppDatabase(qContext).quranDao().getAyatInPage(""+position).get(0);
        Utility.SelectedFromAyaNo =ayaf.AyaNum;
        Utility.SelectedEndAyaNo =AppDatabase.getAppDatabase(qContext).quranDao().getLastAyaOfSora(ayaf.SoraID).AyaNum;
        Utility.SelectedSoraNo=ayaf.SoraID;
    }

    @Override
    public void onRequireStop() {
        // Works when nothing is loaded: the null check skips player teardown, and the state is
        // reset either way.
        iQuranView.changeToPlay();
        if(soundPlayer!=null)
        {
            soundPlayer.stop();
            soundPlayer.finalizePlayer();
        }
        soundPlayer =null;
        isPlaying =false;
    }

    @Override
    public void openShareViewWithFocus(String SelectedTag, String RightTag, String LeftTag, int RightIndex, int LeftIndex) {
        // Playback is stopped before leaving for the share screen.
        onRequireStop();
        Intent in = new Intent(qContext, SharedActivity.class);
        // NEW_TASK lets startActivity work even when qContext is not an Activity, and NO_HISTORY
        // keeps the share screen off the back stack once it is left.
        in.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bnd = new Bundle();
        // Keys follow this method's parameter names.
        bnd.putInt("LeftViewType", LeftIndex);
        bnd.putInt("RightViewType", RightIndex);
        bnd.putString("LeftTag", LeftTag);
        bnd.putString("RightTag", RightTag);
        bnd.putString("SelectedTag", SelectedTag);
        in.putExtras(bnd);
        qContext.startActivity(in);
    }

    @Override
    public void isPlayingAudio(int pageNo) {
        // A label is reported only while idle and for pages above 1; in every other case the view
        // gets no callback.
        if (isPlaying == false && soundPlayer ==null  && pageNo>1) {
            Aya aya= AppDatabase.getAppDatabase(qContext).quranDao().getAyatInPage(""+pageNo).get(0);
            Sora sora =  AppDatabase.getAppDatabase(qContext).soraDao().loadWithID(aya.SoraID);
            // LangCode "ur" (the default) picks the Urdu name, "ar" picks the Arabic name, and
            // anything else picks the English name.
            String label = DataManager.getInstance(qContext).getSetting("LangCode", "ur").equalsIgnoreCase("ur") ? sora.SoraNameUrdu :
                    (DataManager.getInstance(qContext).getSetting("LangCode", "ur").equalsIgnoreCase("ar") ? sora.SoraNameArabic : sora.SoraNameEnglish);
            // Appends the page's first aya and the sora's last aya, for example the sora name
            // followed by " 10 : 40".
            label +=" "+ aya.AyaNum +" : "+  AppDatabase.getAppDatabase(qContext).quranDao().getLastAyaOfSora(aya.SoraID).AyaNum;
            iQuranView.onGetPlayState(false, label);
        }
    }

    @Override
    public void getLinesOfSelectedAya() {
        // get the selected Aya lines rects and send them to display, to show highlighted rects on quran pages
        Aya aya = AppDatabase.getAppDatabase(qContext).quranDao().getAyaDataByIDAndSora(Utility.SelectedAyaNo, Utility.SelectedSoraNo);
        List<ExportLine> lines = RectDatabase.getRectDatabase(qContext).exportLineDao().getLinesOfAyahInPageAndSora(aya.AyaNum, aya.PageNo, aya.SoraID);
        iQuranView.onRequireHighlight(lines);
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public int getPageOfSora(int SoraID) {
        // Returns the PageNo stored on that sora's row.
        Sora sora=AppDatabase.getAppDatabase(qContext).soraDao().loadWithID(SoraID );
        return sora.PageNo;
    }
}
