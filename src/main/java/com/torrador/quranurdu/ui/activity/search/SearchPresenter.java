/*
 * Runs the search screen's queries against the app database and hands the results to the view
 * interface supplied at construction. searchWithWord takes one of two paths. Numeric input is read
 * as a page number, and the page's first aya, sura and juza are looked up. Any other input becomes
 * a LIKE pattern run over the sura and aya tables, in plain or matched mode. The match flag and
 * the two result counts live in fields, so getNoOfSora and getNoOfAyat report on the most recent
 * search, and onMatchStateChanged changes how later searches run.
 */
package com.torrador.quranurdu.ui.activity.search;

import android.content.Context;
import android.content.Intent;

import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.Juza;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IITem;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements ISearch.ISearchPresenter {

    ISearch.ISearchView iSearchView;
    Context sContext;
    /**
     * Persists across calls and only onMatchStateChanged sets it, so every later searchWithWord
     * uses the chosen mode until it is toggled again.
     */
    boolean isMatched = false;
    private int noOfSoras = 0;
    private int noOfAyat = 0;

    public SearchPresenter(ISearch.ISearchView iSearchView, Context sContext) {
        this.iSearchView = iSearchView;
        this.sContext = sContext;
    }

    @Override
    public void retrieveHistory() {
        // History is stored as one comma-separated setting. For example, "sabr,nur" reaches the
        // view as two entries, while a blank or whitespace-only value is reported as null rather
        // than as an empty array.
        if (DataManager.getInstance(sContext).getSetting("SearchHistory", "").trim().length() > 0)
            iSearchView.onGetHistory(DataManager.getInstance(sContext).getSetting("SearchHistory", "").split(","));
        else
            iSearchView.onGetHistory(null);

    }

    @Override
    public void searchWithWord(String word) {

        // Counts are reset first so that, when the filtered word turns out empty and nothing is
        // queried, the getters return 0 instead of the previous search's totals.
        noOfAyat = 0;
        noOfSoras = 0;
        word = word.trim();
        String filteredWord = Utility.getFilteredWord(word);
        filteredWord = Utility.removeTashkel(filteredWord);
        if (filteredWord.length() > 0) {
            // The first aya of the page is fetched, and the same number is also used directly as a
            // sura ID and a juza ID for the view.
            if (Utility.isNumber(filteredWord)) {
                int pNo = Integer.parseInt(filteredWord);
                Aya aya = AppDatabase.getAppDatabase(sContext).quranDao().getAyatOfPageLimit1(pNo);
                Sora sora = null;
                // The aya's sura is looked up only for pages 2 through the page count; for page 1
                // or a number past the last page, sora stays null.
                if (pNo > 1 && pNo <= Utility.getNumberOfPages())
                    sora = AppDatabase.getAppDatabase(sContext).soraDao().loadWithID(aya.SoraID);
                Sora sorafrom = AppDatabase.getAppDatabase(sContext).soraDao().loadWithID(pNo);
                Juza juza = AppDatabase.getAppDatabase(sContext).ajazaDao().loadWithID(pNo);
                iSearchView.onGetSearchWithPage(pNo, sora, sorafrom, juza);
            } else {
                String searchText = Utility.filterSearchTxt(filteredWord);
                List<Sora> listSoras = null;
                List<Aya> listayat = null;
                if (isMatched) {
                    // matched search uses the word as typed, not the filtered text
                    String pattern = "%" + word + "%";
                    listSoras = AppDatabase.getAppDatabase(sContext).soraDao().searchWithWordMatched(pattern);
                    listayat = AppDatabase.getAppDatabase(sContext).quranDao().searchWithWordMatched(pattern);
                } else {
                    String pattern = "%" + searchText + "%";
                    listSoras = AppDatabase.getAppDatabase(sContext).soraDao().searchWithWord(pattern);
                    listayat = AppDatabase.getAppDatabase(sContext).quranDao().searchWithWord(pattern);
                }
                // Suras come before ayat in the combined list, so the first noOfSoras entries are
                // suras; for 3 sura hits and 40 aya hits the view gets 43 items.
                noOfSoras = listSoras.size();
                noOfAyat = listayat.size();
                List<IITem> listResults = new ArrayList<>();
                listResults.addAll(listSoras);
                listResults.addAll(listayat);
                iSearchView.onGetResults(listResults);
            }
        }
    }

    @Override
    public void onMatchStateChanged(boolean isChecked, String word) {
        isMatched = isChecked;
        searchWithWord(word);
    }

    @Override
    public void openQuranWithPage(int pNo) {
        Intent intent = new Intent(sContext, QuranView.class);
        intent.putExtra("OpenForView", 1);
        // The page extra counts down from 611, so pNo 1 is sent as 610 and pNo 10 as 601.
        intent.putExtra("Page", 611 - pNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        sContext.startActivity(intent);
    }

    @Override
    public int getNoOfAyat() {
        return noOfAyat;
    }

    @Override
    public int getNoOfSora() {
        return noOfSoras;
    }
}
