/*
 * Plays out touches on the reading screen, QuranView, to check paging, the top and bottom bars,
 * the bookmark box, the seek bar and the long press on an aya. The helpers build MotionEvents that
 * share one down time and dispatch them to the activity. Between events they step the main
 * looper's clock, so gestures have a real speed and duration. Before each test the selection
 * statics in Utility are cleared and the screen is opened on page 2, position 609. open() waits
 * until the page image is a BitmapDrawable before anything touches it. NATIVE graphics mode gives
 * bitmaps real pixels, which the long-press test reads to detect highlighting.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;
import com.torrador.quranurdu.ui.dialog.AyaServicesDialog;
import com.torrador.quranurdu.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** J2-J5: the reading screen's page navigation, bars, bookmark box and aya long press. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingScreenTest {
    /**
     * Set by open(), which some tests call again after freshProcess to check which page is
     * restored.
     */
    private Activity activity;
    /**
     * The pager. Its getCurrentPosition is the page counted from the end, position = 611 - page.
     */
    private QNRecyclerView list;

    @Before
    public void start() throws Exception {
        AppHost.freshProcess();
        // These fields are static, so a selection left by another test would change what the
        // screen highlights and what the long-press tests assert.
        Utility.selectedLines = null;
        Utility.SelectedSoraNo = Utility.SelectedAyaNo = Utility.SelectedFromAyaNo = Utility.SelectedEndAyaNo = 0;
        open();
    }

    @Test
    public void aFlingMovesOnePageAndTheNextStartOpensThere() throws Exception {
        // A fling to the right turns this pager forward one page, from page 2 (609) to page 3
        // (608).
        swipe(100, 600, 10, 0);   // 500 px in 10 ms: far more than one page's worth

        assertEquals(608, list.getCurrentPosition());
        // The new page is also saved under the CurrentPage setting, and the seek bar shows the
        // same position.
        assertEquals(608, setting("CurrentPage"));
        assertEquals(608, this.<SeekBar>view(R.id.quranpage_seekBar).getProgress());

        // After a fresh process the screen must reopen on the saved position.
        AppHost.freshProcess();
        open();
        assertEquals(608, list.getCurrentPosition());
    }

    @Test
    public void aTapShowsTheBarsWithThePageStateAndASecondTapOrBackHidesThem() {
        // Page 2 is bookmarked first, so the box must show as checked when the bars appear.
        AppDatabase.getAppDatabase(activity).bookmarkDao().insertBookmarks(bookmark(2));

        // A tap in the middle of the screen shows both bars and the dim layer.
        tapPage();
        for (int id : new int[]{R.id.quranpage_lnr_topoptions, R.id.quranpage_lnr_bottomoptions, R.id.dimView}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        assertTrue(this.<CheckBox>view(R.id.quranpage_ch_bookmark).isChecked());
        String sora1 = AppDatabase.getAppDatabase(activity).soraDao().loadWithID(1).SoraNameUrdu;
        // The sora button shows the sora's Urdu name followed by the page's aya range, here ayas 1
        // to 7 of sora 1.
        assertEquals(sora1 + " 1 : 7", this.<Button>view(R.id.quranpage_btn_sora).getText().toString());

        tapPage();
        assertEquals(View.GONE, view(R.id.quranpage_lnr_topoptions).getVisibility());
        assertEquals(View.GONE, view(R.id.dimView).getVisibility());

        // With the bars shown again, Back must hide the bottom bar and the dim layer.
        tapPage();
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.quranpage_lnr_bottomoptions).getVisibility());
        assertEquals(View.GONE, view(R.id.dimView).getVisibility());
    }

    @Test
    public void theBookmarkBoxAddsAndRemovesThePagesRow() {
        tapPage();
        CheckBox box = view(R.id.quranpage_ch_bookmark);

        // Checking the box adds exactly one bookmark row for the shown page, and unchecking it
        // deletes that row.
        box.performClick();
        assertNotNull(AppDatabase.getAppDatabase(activity).bookmarkDao().getBookmarkByPage(2));
        assertEquals(1, AppDatabase.getAppDatabase(activity).bookmarkDao().getAllBookmarks().size());

        box.performClick();
        assertNull(AppDatabase.getAppDatabase(activity).bookmarkDao().getBookmarkByPage(2));
    }

    @Test
    public void aLongPressOnALineHighlightsItsAyaAndOpensTheServices() {
        ImageView page = view(R.id.QuranPage_QuranView);
        // The colour of an unhighlighted spot on aya 1's line, kept for comparison later.
        int plain = pixel(page, 700, 485);          // aya 1's line, left as it is

        // Pressing inside aya 2's first box selects the whole aya, so both of its lines become
        // selected lines.
        longPress(page, 300, 485);                  // aya 2 of sora 1: (150..498, 450..520) and (498..1050, 540..610)

        assertTrue(ShadowDialog.getLatestDialog() instanceof AyaServicesDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, Utility.SelectedAyaNo);
        assertEquals(1, Utility.SelectedSoraNo);
        assertEquals(2, Utility.selectedLines.size());
        // The highlight is drawn into the bitmap after the press, so the test polls until the
        // pressed spot changes colour. The aya's second line at (800, 575) must change too, and
        // aya 1's spot must not.
        assertTrue(AppHost.idleUntil(() -> pixel(page, 300, 485) != plain, 5000));
        assertNotEquals(plain, pixel(page, 800, 575));
        assertEquals(plain, pixel(page, 700, 485));
    }

    @Test
    public void aLongPressWhereNoLineIsDoesNothing() {
        ImageView page = view(R.id.QuranPage_QuranView);

        longPress(page, 600, 300);                  // inside the page, above its first line

        // getLatestDialog stays null only if no dialog was shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Utility.selectedLines);
    }

    @Test
    public void aDragLetGoWithoutAFlingSavesThePageItSettlesOn() {
        // A slow drag followed by a 200 ms hold has no fling speed at release, so the pager
        // settles on the page it was dragged past half of: page 3, position 608.
        swipe(100, 600, 200, 200);                  // more than half a page, then held still

        assertEquals(608, list.getCurrentPosition());
        assertEquals(608, setting("CurrentPage"));
        assertEquals(608, this.<SeekBar>view(R.id.quranpage_seekBar).getProgress());
    }

    @Test
    public void theSeekBarJumpsToAPageAndKeepsTheBookmarksOfTheOthers() {
        tapPage();
        // Page 2 is bookmarked before the jump, so the checks below can show that the box follows
        // each page's own state.
        view(R.id.quranpage_ch_bookmark).performClick();   // page 2 bookmarked

        seekTo(607);                                        // page 4: sora 2 ayas 6-8, sora 3
        assertEquals(607, list.getCurrentPosition());
        assertEquals(607, setting("CurrentPage"));
        // Page 4 has no bookmark, so the box unchecks. Page 2's row stays, and no row is created
        // for page 4.
        assertFalse(this.<CheckBox>view(R.id.quranpage_ch_bookmark).isChecked());
        String sora2 = AppDatabase.getAppDatabase(activity).soraDao().loadWithID(2).SoraNameUrdu;
        assertEquals(sora2 + " 6 : 8", this.<Button>view(R.id.quranpage_btn_sora).getText().toString());
        assertNotNull(AppDatabase.getAppDatabase(activity).bookmarkDao().getBookmarkByPage(2));
        assertNull(AppDatabase.getAppDatabase(activity).bookmarkDao().getBookmarkByPage(4));
    }

    @Test
    public void theSeekBarsEndShowsPageOneAndTheNextStartOpensIt() throws Exception {
        tapPage();
        // Dragging to the seek bar's end must land on position 610, page 1, and the drag also
        // hides the bars.
        seekTo(Utility.getNumberOfPages());

        assertEquals(610, list.getCurrentPosition());
        assertEquals(View.GONE, view(R.id.quranpage_lnr_topoptions).getVisibility());
        AppHost.freshProcess();
        open();
        assertEquals(610, list.getCurrentPosition());
    }

    @Test
    public void thePagerMovesToAPageAskedForAndReportsThatPage() {
        // scrollToPosition saves the page at once, before layout. The pager reports it as current
        // only after idling.
        list.scrollToPosition(600);
        assertEquals(600, setting("CurrentPage"));   // reported before the list lays the page out
        AppHost.idle(500);
        assertEquals(600, list.getCurrentPosition());

        // smoothScrollToPosition also saves its target immediately, but the list reaches that
        // target only when the scroll settles to idle.
        list.smoothScrollToPosition(598);
        assertEquals(598, setting("CurrentPage"));
        assertTrue(AppHost.idleUntil(() -> list.getCurrentPosition() == 598 && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 5000));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void inLandscapeAPageLoadsWithAnEmptySelection() {
        // In landscape the page scrolls inside its own ScrollView. It is moved down 100 px first
        // so that the reset can be seen.
        View scroll = list.findViewHolderForAdapterPosition(list.getCurrentPosition()).itemView.findViewById(R.id.QuranPage_ScrollQuranView);
        scroll.scrollTo(0, 100);
        ((QuranView) activity).onRequireHighlight(new ArrayList<>());   // an aya with no lines on the page
        // An empty highlight request must scroll the page back to the top.
        AppHost.idle(1500);
        assertEquals(0, scroll.getScrollY());
    }

    // --- the user's hands ---

    private void open() throws Exception {
        // Waits up to 5 s for the page bitmap, because long presses and pixel reads need it.
        activity = AppHost.launch();
        list = activity.findViewById(R.id.quran_list);
        ImageView page = view(R.id.QuranPage_QuranView);
        assertTrue(AppHost.idleUntil(() -> page.getDrawable() instanceof BitmapDrawable, 5000));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private int setting(String name) {
        // -1 comes back when the setting was never written, so a page that was not saved fails the
        // comparison.
        return DataManager.getInstance(activity).getSetting(name, -1);
    }

    private static com.torrador.quranurdu.database.model.Bookmark bookmark(int page) {
        com.torrador.quranurdu.database.model.Bookmark bookmark = new com.torrador.quranurdu.database.model.Bookmark();
        bookmark.setBookmarkType("1");
        bookmark.setPageNo(page);
        return bookmark;
    }

    private void send(long downTime, int action, float x, float y) {
        // Each event carries the gesture's down time and the current clock time. Dispatching
        // through the activity delivers it to the view under (x, y).
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void advance(long millis) {
        // Moves the main looper's clock forward and runs whatever falls due, so the time between
        // events is real to the gesture detectors.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger across the middle of the screen from x0 to x1 in 10 moves, held still before it lifts. */
    private void swipe(float x0, float x1, long millis, long hold) {
        // 640 px is the vertical middle of the screen: 640 dp at xhdpi is 1280 px tall.
        float y = 640;
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, x0, y);
        for (int i = 1; i <= 10; i++) {
            // Each of the 10 steps lasts millis / 10, so swipe(100, 600, 10, 0) moves 50 px every
            // 1 ms.
            advance(millis / 10);
            send(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y);
        }
        // With a hold, a final move to the same point after a pause lets the velocity drop to zero
        // before the finger lifts.
        if (hold > 0) {
            advance(hold);
            send(down, MotionEvent.ACTION_MOVE, x1, y);
            advance(hold);
        }
        send(down, MotionEvent.ACTION_UP, x1, y);
        AppHost.idle(1500);
    }

    private void tapPage() {
        long down = SystemClock.uptimeMillis();
        // (360, 640) is the screen centre in pixels. A 50 ms press is well under the long-press
        // timeout, so it counts as a tap.
        send(down, MotionEvent.ACTION_DOWN, 360, 640);
        advance(50);
        send(down, MotionEvent.ACTION_UP, 360, 640);
        AppHost.idle(800);
    }

    /** Presses the page at a point given in page-image pixels until the long press fires. */
    private void longPress(ImageView page, int imageX, int imageY) {
        float[] at = onScreen(page, imageX, imageY);
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // 1000 ms is past the long-press timeout, so the long press fires before the finger lifts.
        advance(1000);
        send(down, MotionEvent.ACTION_UP, at[0], at[1]);
        AppHost.idle(500);
    }

    private static float[] onScreen(ImageView page, int imageX, int imageY) {
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        // The image is scaled to the view's width, so scale = view width / bitmap width. For
        // example, a 720 px view over a 1440 px bitmap gives 0.5, so image point (300, 485) maps
        // to origin + (150, 242.5).
        float scale = page.getWidth() / (float) ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
        return new float[]{origin[0] + imageX * scale, origin[1] + imageY * scale};
    }

    private static int pixel(ImageView page, int imageX, int imageY) {
        Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // Reads the bitmap itself in image pixels, so it sees the highlight that is drawn into the
        // image.
        return bitmap.getPixel(imageX, imageY);
    }

    /** Takes the seek bar's thumb, drags it to the point for the given progress and lets go. */
    private void seekTo(int progress) {
        SeekBar bar = view(R.id.quranpage_seekBar);
        int[] origin = new int[2];
        bar.getLocationInWindow(origin);
        // The track width without padding, which is the span the thumb moves over.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        boolean rtl = bar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;   // Urdu: the bar runs right to left
        // The thumb sits at progress / max along the track, counted from the right when the bar
        // runs right to left. With max 600 and progress 150, LTR gives 0.25 of the width and RTL
        // gives |1 - 0.25| = 0.75.
        float from = origin[0] + bar.getPaddingLeft() + width * Math.abs((rtl ? 1 : 0) - (float) bar.getProgress() / bar.getMax());
        float to = origin[0] + bar.getPaddingLeft() + width * Math.abs((rtl ? 1 : 0) - (float) progress / bar.getMax());
        float y = origin[1] + bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Pressing on the current thumb and dragging in 10 steps of 20 ms moves the bar the way a
        // finger would, through its touch handling.
        send(down, MotionEvent.ACTION_DOWN, from, y);
        for (int i = 1; i <= 10; i++) {
            advance(20);
            send(down, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y);
        }
        send(down, MotionEvent.ACTION_UP, to, y);
        AppHost.idle(1500);
    }
}
