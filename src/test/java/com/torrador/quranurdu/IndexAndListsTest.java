/*
 * Drives the index and the bookmark and note lists the way a user would. Each test launches the
 * reading screen, clicks one of its buttons, builds the SharedActivity from the intent that click
 * started, and checks the rows. Tapping a row must start QuranView, and openedPosition builds that
 * QuranView from the captured intent and reads the list position it lands on. List positions run
 * backwards from the page number, position = 611 - page, so page 3 shows as 608 and page 4 as 607.
 * Bookmarks and notes are written straight into AppDatabase before the screen opens, so the lists
 * show what the test seeded.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.Bookmark;
import com.torrador.quranurdu.database.model.ExportLine;
import com.torrador.quranurdu.database.model.Note;
import com.torrador.quranurdu.ui.activity.SharedActivity;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;
import com.torrador.quranurdu.ui.dialog.ADDEditNoteDialog;
import com.torrador.quranurdu.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J12 index and J13 bookmark/note lists, opened from QuranView's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IndexAndListsTest {

    @Before
    public void start() throws ReflectiveOperationException {
        AppHost.freshProcess();
    }

    @Test
    public void indexListsSorasAndJuzAndOpensTheirPages() throws Exception {
        // The index opens on the sora tab, which has one row per sora, 114 in all.
        Activity index = openFromQuranView(R.id.quranpage_btn_index, SharedActivity.class);
        RecyclerView list = index.findViewById(R.id.fragment_main_recyclerview);
        assertEquals(114, list.getAdapter().getItemCount());

        // The row is scrolled to first because findViewHolderForAdapterPosition returns null for a
        // row that has not been laid out. Row 2 is the third sora.
        list.scrollToPosition(2);
        AppHost.idle(100);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("الختام", ((TextView) row.findViewById(R.id.catalog_tv_sora_name)).getText().toString());
        // The third sora starts on page 4, so QuranView should land on position 611 - 4 = 607.
        assertEquals(607, openedPosition(tapRow(index, list, 2, R.id.soraitemview_lnr_parent)));

        // The left tab switches the same RecyclerView to the juz list of 30 rows. Row 2 is juz 3
        // and opens at 589, which is page 611 - 589 = 22.
        index.findViewById(R.id.fragmentmain_btn_lefttab).performClick();
        AppHost.idle(300);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(589, openedPosition(tapRow(index, list, 2, R.id.fahares_by_quarters_row_main_row_parent)));
    }

    @Test
    public void bookmarkOpensItsPageAndDeleteEmptiesTheList() throws Exception {
        // Page 3 is bookmarked before the screen opens, so the list must show it on its first
        // layout.
        Bookmark mark = new Bookmark();
        mark.setPageNo(3);
        AppDatabase.getAppDatabase(AppHost.app()).bookmarkDao().insertBookmarks(mark);

        Activity lists = openFromQuranView(R.id.quranpage_btn_bookmark, SharedActivity.class);
        RecyclerView list = lists.findViewById(R.id.fragment_main_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3", ((TextView) row.findViewById(R.id.bookmark_page_index)).getText().toString());
        assertEquals("الضیاء", ((TextView) row.findViewById(R.id.bookmark_tv_sora_name)).getText().toString());
        // Page 3 maps to position 611 - 3 = 608.
        assertEquals(608, openedPosition(tapRow(lists, list, 0, R.id.bookmarkitem_lnr_parent)));

        // Confirming the delete must remove the row from both the database and the adapter. With
        // no rows left, the empty-state image shows.
        deleteRow(list, 0, DialogInterface.BUTTON_POSITIVE, R.id.bookmark_iv_bookmark_remove);
        assertTrue(AppDatabase.getAppDatabase(lists).bookmarkDao().getAllBookmarks().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, lists.findViewById(R.id.fragment_main_img_empty).getVisibility());
    }

    @Test
    public void noteOpensItsPageWithTheAyaHighlightedAndItsNoteOpen() throws Exception {
        // The aya is looked up by aya number 6 and sora 2 to get its database ID, which is what
        // the note stores.
        Aya aya = AppDatabase.getAppDatabase(AppHost.app()).quranDao().getAyaDataByIDAndSora(6, 2);
        Note note = new Note();
        note.setAyaId(aya.getID());
        note.setNoteText("light on the road");
        AppDatabase.getAppDatabase(AppHost.app()).ayatNotesDao().addNote(note);
        // Cleared so that the later wait can only succeed once QuranView highlights the note's
        // aya.
        Utility.selectedLines = null;

        Activity lists = openFromQuranView(R.id.quranpage_btn_bookmark, SharedActivity.class);
        // Notes are on the left tab of the same list screen that the bookmark button opens.
        lists.findViewById(R.id.fragmentmain_btn_lefttab).performClick();
        AppHost.idle(300);
        RecyclerView list = lists.findViewById(R.id.fragment_main_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("light on the road", ((TextView) row.findViewById(R.id.notes_tv_aya_note)).getText().toString());

        // The aya is on page 4, so QuranView lands on 607. The test then waits for
        // Utility.selectedLines to be filled with the aya's lines.
        assertEquals(607, openedPosition(tapRow(lists, list, 0, R.id.notesitem_lnr_parent)));
        assertTrue(AppHost.idleUntil(() -> Utility.selectedLines != null && !Utility.selectedLines.isEmpty(), 3000));
        // Every highlighted line must belong to sora 2, aya 6 on page 4, even when the aya spans
        // several lines.
        for (ExportLine line : Utility.selectedLines) {
            assertEquals(4, line.PageNo);
            assertEquals(6, line.AyaNum);
            assertEquals(2, line.SoraID);
        }
        // The latest dialog must be the note editor, already open and filled with the saved text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ADDEditNoteDialog && dialog.isShowing());
        assertEquals("light on the road", ((EditText) dialog.findViewById(R.id.addeditnote_ed_note)).getText().toString());
    }

    @Test
    public void deletesFollowTheShiftedRowsAndCancelKeepsTheRow() throws Exception {
        // Two bookmarks, on pages 3 and 4, let the test check that each delete acts on whichever
        // row now sits at position 0.
        for (int page : new int[]{3, 4}) {
            Bookmark mark = new Bookmark();
            mark.setPageNo(page);
            AppDatabase.getAppDatabase(AppHost.app()).bookmarkDao().insertBookmarks(mark);
        }
        Activity lists = openFromQuranView(R.id.quranpage_btn_bookmark, SharedActivity.class);
        RecyclerView list = lists.findViewById(R.id.fragment_main_recyclerview);

        // Cancelling the confirmation keeps both rows.
        deleteRow(list, 0, DialogInterface.BUTTON_NEGATIVE, R.id.bookmark_iv_bookmark_remove);
        assertEquals(2, list.getAdapter().getItemCount());
        // Deleting row 0 removes page 3, and page 4 moves up to row 0. The empty image stays
        // hidden because one row is left.
        deleteRow(list, 0, DialogInterface.BUTTON_POSITIVE, R.id.bookmark_iv_bookmark_remove);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, lists.findViewById(R.id.fragment_main_img_empty).getVisibility());
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.bookmark_page_index)).getText().toString());
        List<Bookmark> left = AppDatabase.getAppDatabase(lists).bookmarkDao().getAllBookmarks();
        assertEquals(1, left.size());
        assertEquals(4, left.get(0).getPageNo());

        // The second delete, again at position 0, must remove page 4, the row that moved there,
        // and leave both the table and the adapter empty.
        deleteRow(list, 0, DialogInterface.BUTTON_POSITIVE, R.id.bookmark_iv_bookmark_remove);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(AppDatabase.getAppDatabase(lists).bookmarkDao().getAllBookmarks().isEmpty());
    }

    @Test
    public void emptyTabShowsItsImageAndNoteDeleteRemovesTheNote() throws Exception {
        // The note is on aya ID 1. The screen opens on the bookmark tab, which has no rows.
        Note note = new Note();
        note.setAyaId(1);
        note.setNoteText("first words");
        AppDatabase.getAppDatabase(AppHost.app()).ayatNotesDao().addNote(note);

        Activity lists = openFromQuranView(R.id.quranpage_btn_bookmark, SharedActivity.class);
        RecyclerView list = lists.findViewById(R.id.fragment_main_recyclerview);
        ImageView empty = lists.findViewById(R.id.fragment_main_img_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Each tab has its own empty image: bookmark_bg here, and notes_bg on the notes tab once
        // its last note is deleted.
        assertEquals(R.drawable.bookmark_bg, shadowOf(empty.getDrawable()).getCreatedFromResId());

        lists.findViewById(R.id.fragmentmain_btn_lefttab).performClick();
        AppHost.idle(300);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting the only note brings the empty image back, now with the notes drawable.
        deleteRow(list, 0, DialogInterface.BUTTON_POSITIVE, R.id.notes_iv_remove_note);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(R.drawable.notes_bg, shadowOf(empty.getDrawable()).getCreatedFromResId());
        assertTrue(AppDatabase.getAppDatabase(lists).ayatNotesDao().getAllNotesOnly().isEmpty());
    }

    // --- helpers

    /** Taps the row's delete control and answers the confirmation with the given button. */
    private static void deleteRow(RecyclerView list, int position, int answer, int deleteId) {
        // The row must already be bound at position; otherwise the view holder is null and this
        // line throws. The callers pass position 0, which is on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(deleteId).performClick();
        // Only the newest AlertDialog is checked, so the click above must be what showed it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // answer is a DialogInterface button constant: BUTTON_POSITIVE confirms the delete and
        // BUTTON_NEGATIVE cancels it.
        confirm.getButton(answer).performClick();
        AppHost.idle(300);
    }

    private static Activity openFromQuranView(int button, Class<? extends Activity> screen) throws Exception {
        // Robolectric records a started Activity's intent without running the Activity. The intent
        // is therefore read back from the shadow and the screen is built from it here.
        Activity quran = AppHost.launch();
        quran.findViewById(button).performClick();
        AppHost.idle(100);
        Intent intent = shadowOf(quran).getNextStartedActivity();
        // Fails early if the button started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the Activity through create, start, resume and visible, so the lists are
        // laid out before the test reads them.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.idle(300);
        return activity;
    }

    private static Intent tapRow(Activity activity, RecyclerView list, int position, int parentId) {
        // Scrolling first brings the row into layout so that it has a view holder.
        list.scrollToPosition(position);
        AppHost.idle(100);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.findViewById(parentId).performClick();
        // Rows open their page by starting QuranView. The intent is returned so that
        // openedPosition can build that screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuranView.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts QuranView with the intent and returns the adapter position it shows. */
    private static int openedPosition(Intent intent) {
        // The intent's extras choose the page. The result is read through getCurrentPosition,
        // which counts from the end, so page 3 is 608.
        Activity quran = Robolectric.buildActivity(QuranView.class, intent).setup().get();
        AppHost.idle(500);
        return ((QNRecyclerView) quran.findViewById(R.id.quran_list)).getCurrentPosition();
    }
}
