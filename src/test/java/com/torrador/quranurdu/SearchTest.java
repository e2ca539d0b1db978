/*
 * Drives SearchActivity as opened from the reading screen's search button. Typing sets the search
 * field's text, and results appear in one RecyclerView whose MainAdapter list mixes Sora and Aya
 * rows, or shows history words when the field is empty. Tapping a result saves the word in the
 * SearchHistory setting, a string with a comma after each word, and starts QuranView.
 * openedPosition builds that screen from the captured intent and returns its list position, where
 * page 3 is 608, page 4 is 607 and page 22 is 589. A number typed in the field also shows a
 * separate block with page, sora and juz entries for that number.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.ExportLine;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.ui.activity.search.SearchActivity;
import com.torrador.quranurdu.ui.adapter.MainAdapter;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;
import com.torrador.quranurdu.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** J14: search from QuranView's search button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    @Before
    public void start() throws ReflectiveOperationException {
        AppHost.freshProcess();
        // A static field, cleared so that each wait for a highlight depends only on the tap made
        // in that test.
        Utility.selectedLines = null;
    }

    @Test
    public void wordFindsSoraThenAyaRowsAndATapOpensTheAyaHighlighted() throws Exception {
        Activity search = openSearch();
        // This word matches one sora and one aya, so there is a sora row first and then an aya
        // row.
        type(search, "الضِّيَاء");

        RecyclerView list = search.findViewById(R.id.searchview_rc_list);
        List<?> rows = ((MainAdapter<?>) list.getAdapter()).getMainList();
        assertEquals(2, rows.size());
        assertEquals(2, ((Sora) rows.get(0)).Id);
        assertEquals(1, ((Aya) rows.get(1)).AyaNum);
        assertEquals("Number of suras: 1", text(row(list, 0), R.id.sorasearchresult_txt_noofsoras));
        assertEquals("Number of ayat: 1", text(row(list, 1), R.id.ayasearchitem_txt_noofayat));

        // Tapping the aya row saves the typed word, with its trailing comma, as the only history
        // entry, and opens page 3 with sora 2, aya 1 highlighted.
        row(list, 1).findViewById(R.id.ayasearchitem_lnr_parent).performClick();
        assertEquals("الضِّيَاء,", DataManager.getInstance(search).getSetting("SearchHistory", ""));
        assertEquals(608, openedPosition(search));
        assertTrue(AppHost.idleUntil(() -> Utility.selectedLines != null && !Utility.selectedLines.isEmpty(), 3000));
        for (ExportLine line : Utility.selectedLines) {
            assertEquals(3, line.PageNo);
            assertEquals(2, line.SoraID);
            assertEquals(1, line.AyaNum);
        }
    }

    @Test
    public void soraRowOpensItsFirstAyaAndAWordStaysOnceInHistory() throws Exception {
        // History already holds the same word, so the tap below must not add it a second time.
        DataManager.getInstance(AppHost.app()).changeSettingString("SearchHistory", "الختام,");
        Activity search = openSearch();
        type(search, "الختام");
        RecyclerView list = search.findViewById(R.id.searchview_rc_list);
        assertEquals(3, ((Sora) results(search).get(0)).Id);
        row(list, 0).findViewById(R.id.sorasearchresult_lnr_parent).performClick();
        assertEquals("الختام,", DataManager.getInstance(search).getSetting("SearchHistory", ""));
        // A sora row opens at the sora's first aya. Sora 3 starts on page 4, position 607.
        assertEquals(607, openedPosition(search));
        assertTrue(AppHost.idleUntil(() -> Utility.selectedLines != null && !Utility.selectedLines.isEmpty(), 3000));
        assertEquals(3, Utility.selectedLines.get(0).SoraID);
        assertEquals(1, Utility.selectedLines.get(0).AyaNum);
    }

    @Test
    public void plainSearchIgnoresDiacriticsAndLetterFormsWhileMatchTakesTheWordAsTyped() throws Exception {
        Activity search = openSearch();
        type(search, "نور");
        // Plain search ignores diacritics and letter forms, so this word gives 2 rows. With the
        // match toggle on, only the exact form in aya 6 is left, and turning the toggle off brings
        // both back.
        assertEquals(2, results(search).size());
        ToggleButton match = search.findViewById(R.id.searchview_tg_match);
        match.performClick();
        AppHost.idle(200);
        List<?> matched = results(search);
        assertEquals(1, matched.size());
        assertEquals(6, ((Aya) matched.get(0)).AyaNum);
        match.performClick();
        AppHost.idle(200);
        assertEquals(2, results(search).size());

        type(search, "الأرض");
        assertEquals(2, results(search).size());
        // A sora name puts that sora's row first.
        type(search, "البداية");
        assertEquals(1, ((Sora) results(search).get(0)).Id);
        // A phrase with no hits hides the list and shows the empty image.
        type(search, "لا شيء هنا");
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchview_img_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.searchview_rc_list).getVisibility());
    }

    @Test
    public void numberShowsPageSoraAndJuzAndOnlyWhatExists() throws Exception {
        Activity search = openSearch();
        // The number 3 shows a page entry for page 3 with a sora name, plus entries for sora 3 and
        // juz 3.
        type(search, "3");
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchview_lnr_pageresults).getVisibility());
        assertEquals("Page 3", text(search.getWindow().getDecorView(), R.id.searchview_txt_pageno));
        assertEquals("الضیاء", text(search.getWindow().getDecorView(), R.id.searchview_txt_sorapageno));
        assertEquals("3    -    الختام", text(search.getWindow().getDecorView(), R.id.searchview_txt_soraname));
        assertEquals("3    -    پارہ ۳", text(search.getWindow().getDecorView(), R.id.searchview_txt_juzaname));
        // Juz 3 opens at position 589, which is page 611 - 589 = 22.
        search.findViewById(R.id.searchview_lnr_juzaresult).performClick();
        assertEquals(589, openedPosition(search));

        // Page 200 exists but sora 200 and juz 200 do not, so only the page entry shows. 700 is
        // past the last page, so that entry hides too.
        type(search, "200");
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchview_lnr_pageno).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.searchview_lnr_soraresult).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.searchview_lnr_juzaresult).getVisibility());
        type(search, "700");
        assertEquals(View.GONE, search.findViewById(R.id.searchview_lnr_pageno).getVisibility());
    }

    @Test
    public void emptyFieldShowsHistoryWhoseEntriesSearchAgainAndDelete() throws Exception {
        // Two saved words are present. The field starts empty, so the list shows them as history
        // rows in their stored order.
        DataManager.getInstance(AppHost.app()).changeSettingString("SearchHistory", "نور,الأرض,");
        Activity search = openSearch();
        RecyclerView list = search.findViewById(R.id.searchview_rc_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("الأرض", text(row(list, 1), R.id.searchhistoryitem_txt_word));

        // Tapping a history word puts it back in the field and searches again, which gives aya
        // rows.
        row(list, 0).findViewById(R.id.searchhistoryitem_lnr_parent).performClick();
        AppHost.idle(200);
        assertEquals("نور", ((EditText) search.findViewById(R.id.searchview_ed_search)).getText().toString());
        assertEquals(2, results(search).size());
        assertTrue(results(search).get(0) instanceof Aya);

        // Clearing the field brings the history list back.
        search.findViewById(R.id.searchview_btn_clear).performClick();
        AppHost.idle(200);
        assertEquals("", ((EditText) search.findViewById(R.id.searchview_ed_search)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        // Deleting the first entry rewrites the setting without that word and removes its row.
        row(list, 0).findViewById(R.id.searchhistoryitem_btn_delete).performClick();
        AppHost.idle(200);
        assertEquals("الأرض,", DataManager.getInstance(search).getSetting("SearchHistory", ""));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("الأرض", text(row(list, 0), R.id.searchhistoryitem_txt_word));
    }

    // --- helpers

    private static List<?> results(Activity search) {
        RecyclerView list = search.findViewById(R.id.searchview_rc_list);
        // Results are read only while the list is visible, because the empty state hides it.
        assertEquals(View.VISIBLE, list.getVisibility());
        return ((MainAdapter<?>) list.getAdapter()).getMainList();
    }

    private static Activity openSearch() throws Exception {
        Activity quran = AppHost.launch();
        // The search button starts SearchActivity. Robolectric only records the intent, so the
        // screen is built here from that intent.
        quran.findViewById(R.id.quranpage_btn_search).performClick();
        AppHost.idle(100);
        Intent intent = shadowOf(quran).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        AppHost.idle(200);
        return search;
    }

    private static void type(Activity search, String word) {
        ((EditText) search.findViewById(R.id.searchview_ed_search)).setText(word);
        // Setting the text starts the search, and the idle lets it finish before the results are
        // read.
        AppHost.idle(200);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolled into view first, because a row that is not bound has no view holder.
        list.scrollToPosition(position);
        AppHost.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Builds the QuranView that the screen started and returns the adapter position it shows. */
    private static int openedPosition(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(QuranView.class.getName(), intent.getComponent().getClassName());
        // The intent's extras choose the page that QuranView opens on.
        Activity quran = Robolectric.buildActivity(QuranView.class, intent).setup().get();
        AppHost.idle(500);
        return ((QNRecyclerView) quran.findViewById(R.id.quran_list)).getCurrentPosition();
    }
}
