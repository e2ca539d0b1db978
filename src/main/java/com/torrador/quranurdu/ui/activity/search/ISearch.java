/*
 * Splits the search screen into a presenter and a view. The view drives the presenter with
 * queries, match toggles and page picks, and the presenter sends back history, a result list, or a
 * single page, sora and juza match.
 */
package com.torrador.quranurdu.ui.activity.search;

import com.torrador.quranurdu.database.model.Juza;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IITem;

import java.util.List;

public interface ISearch {
    interface ISearchPresenter{
        void retrieveHistory();
        void searchWithWord(String strSearch);
        void onMatchStateChanged(boolean isChecked,String strQuery);
        void openQuranWithPage(int pageNo);

        int getNoOfAyat();
        int getNoOfSora();
    }
    interface ISearchView{
        void onGetHistory(String[] arrHistory);
        void onGetResults(List<IITem> results);
        void onGetSearchWithPage(int pageNo, Sora pageSora,Sora sora,Juza juza);
    }
}
