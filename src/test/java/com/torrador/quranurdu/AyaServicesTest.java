/*
 * Drives the aya services end to end under Robolectric: each test launches the app, long-presses a
 * point on the shown page image through service(), picks a row of the services dialog by its tag,
 * and checks the dialog that row opens. Note tests read the notes table back. Tafseer tests
 * inspect the RecyclerView pages and their styled spans. Share tests follow the chooser intent to
 * its text extra or to the PNG file behind the provider URI. start() resets process-wide statics
 * before each test, so one test's selection, provider roots or click debouncer cannot carry into
 * the next.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.Note;
import com.torrador.quranurdu.ui.custom.QImageView;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;
import com.torrador.quranurdu.ui.dialog.ADDEditNoteDialog;
import com.torrador.quranurdu.ui.dialog.AyaServicesDialog;
import com.torrador.quranurdu.ui.dialog.LibraryDialog;
import com.torrador.quranurdu.ui.dialog.ShareDialog;
import com.torrador.quranurdu.utils.CustomTypeface;
import com.torrador.quranurdu.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J6-J8: a long press on an aya line, then the note, tafseer and share services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AyaServicesTest {

    @Before
    public void start() throws ReflectiveOperationException {
        AppHost.freshProcess();
        // The selected sora, aya and lines live in static fields, so they are zeroed here and the
        // long press in each test is the only thing that sets them.
        Utility.SelectedSoraNo = 0;
        Utility.SelectedAyaNo = 0;
        Utility.selectedLines = null;
        // statics that outlive a test's app: FileProvider's roots (the last test's folders) and
        // ButterKnife's click debouncer (re-enabled by a post that a failed test leaves unrun)
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    /**
     * Looks up a declared field, private ones included, and opens it to reflection, so a static
     * can be read with get(null) or written with set(null, ...); a renamed field fails here with
     * NoSuchFieldException.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void noteIsAddedThenShownAndUpdated() throws Exception {
        Activity activity = AppHost.launch();
        ADDEditNoteDialog dialog = (ADDEditNoteDialog) service(activity, 400, 665, "note"); // sora 1 aya 4
        assertEquals("۴", text(dialog, R.id.addeditnote_txt_ayano));
        assertEquals("البدایہ", text(dialog, R.id.addeditnote_txt_soraname));
        EditText field = dialog.findViewById(R.id.addeditnote_ed_note);
        // No note exists yet for this aya, so the dialog opens in add mode with an empty field.
        assertEquals("", field.getText().toString());
        // The surrounding spaces let assertNotes("first") show that the text is trimmed before it
        // is saved.
        field.setText("  first  ");
        click(dialog, R.id.addeditnote_btn_ok);
        assertFalse(dialog.isShowing());
        assertNotes(activity, "first");

        // A second long press on the same aya opens the dialog in edit mode, with the saved text
        // already filled in. Saving then replaces that note rather than adding one, because
        // assertNotes requires exactly one row.
        dialog = (ADDEditNoteDialog) service(activity, 400, 665, "note");
        field = dialog.findViewById(R.id.addeditnote_ed_note);
        assertEquals("first", field.getText().toString());
        field.setText("second");
        click(dialog, R.id.addeditnote_btn_ok);
        assertFalse(dialog.isShowing());
        assertNotes(activity, "second");
    }

    @Test
    public void blankNoteShowsTheToastAndTheDialogStays() throws Exception {
        Activity activity = AppHost.launch();
        Dialog dialog = service(activity, 400, 665, "note");
        ((EditText) dialog.findViewById(R.id.addeditnote_ed_note)).setText(" \n ");
        click(dialog, R.id.addeditnote_btn_ok);

        assertEquals(activity.getString(R.string.enter_note), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, AppDatabase.getAppDatabase(activity).ayatNotesDao().getAllNotesOnly().size());
    }

    @Test
    public void tafseerPagesThroughTheSoraOpenedAtTheAya() throws Exception {
        Activity activity = AppHost.launch();
        LibraryDialog dialog = (LibraryDialog) service(activity, 400, 665, "tafser");
        RecyclerView list = dialog.findViewById(R.id.librayview_rc_list);
        // Lets the list lay itself out and scroll to the pressed aya before any positions are
        // read.
        AppHost.idle(300);

        // The sora's seven ayas are the items, and position 3 is aya 4, the one pressed.
        assertEquals(7, list.getAdapter().getItemCount());
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(3, layout.findFirstCompletelyVisibleItemPosition());
        assertEquals(3, layout.findLastVisibleItemPosition()); // one aya a page
        View item = layout.findViewByPosition(3);
        assertEquals("۴", text(item, R.id.libraryitem_txt_ayano));
        assertEquals("البدایہ", text(item, R.id.libraryitem_txt_soraname));
        TextView notes = item.findViewById(R.id.libraryitem_txt_notes);
        assertEquals(View.VISIBLE, notes.getVisibility());
        Spanned spanned = (Spanned) notes.getText();
        CustomTypeface[] spans = spanned.getSpans(0, spanned.length(), CustomTypeface.class);
        // Aya 4's note has two quoted parts, each carrying a CustomTypeface span; the first begins
        // at its opening «.
        assertEquals(2, spans.length);
        assertEquals("«الْهُدَى", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());

        list.scrollBy(-100, 0);   // right to left: the finger drags the next aya in from the left
        // A fast fling with a negative x velocity after the short drag snaps one page further, to
        // position 4 (aya 5). The one-second idle lets the snap settle before positions are read.
        list.fling(-4000, 0);
        AppHost.idle(1000);
        assertEquals(4, layout.findFirstCompletelyVisibleItemPosition());
        assertEquals(4, layout.findLastVisibleItemPosition());
        assertEquals("۵", text(layout.findViewByPosition(4), R.id.libraryitem_txt_ayano));
    }

    @Test
    public void tafseerWrapsTextThatBeginsWithSpacesAndStylesAQuoteLeftOpenToTheEnd() throws Exception {
        List<String> words = new ArrayList<>();
        for (int i = 1; i <= 80; i++) words.add("word" + i);
        // Rewrites aya 4 before launch through raw SQL: Urdu text that starts with three spaces
        // and holds 80 words, and a note with a « that is never closed.
        AppDatabase.getAppDatabase(AppHost.app()).getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE Aya SET AyaUrdu = ?, NotesUrdu = ? WHERE SoraID = 1 AND AyaNum = 4",
                new Object[]{"   " + String.join(" ", words), "note «quote"});
        Activity activity = AppHost.launch();
        LibraryDialog dialog = (LibraryDialog) service(activity, 400, 665, "tafser");
        AppHost.idle(300);
        View item = ((RecyclerView) dialog.findViewById(R.id.librayview_rc_list)).getLayoutManager().findViewByPosition(3);

        Spanned notes = (Spanned) ((TextView) item.findViewById(R.id.libraryitem_txt_notes)).getText();
        CustomTypeface[] spans = notes.getSpans(0, notes.length(), CustomTypeface.class);
        // With no closing mark, the single span runs from « to the end of the note.
        assertEquals(1, spans.length);
        assertEquals("«quote", notes.subSequence(notes.getSpanStart(spans[0]), notes.getSpanEnd(spans[0])).toString());

        View text = item.findViewById(R.id.libraryitem_txt_text);
        List<String> drawn = new ArrayList<>();
        // This Canvas subclass records each string passed to drawText instead of drawing it.
        // Comparing the record with words shows each word drawn once and in order, with the
        // leading spaces never drawn as text of their own.
        text.draw(new Canvas(Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String word, float x, float y, Paint paint) {
                drawn.add(word);
            }
        });
        assertTrue(text.getHeight() > 3 * ((TextView) text).getLineHeight());   // several lines
        assertEquals(words, drawn);
    }

    @Test
    public void shareImageOfTheChosenRangeIsAPngThroughTheProvider() throws Exception {
        Activity activity = AppHost.launch();
        ShareDialog dialog = (ShareDialog) service(activity, 400, 665, "share");
        Spinner from = dialog.findViewById(R.id.sharedialog_sp_from);
        Spinner to = dialog.findViewById(R.id.sharedialog_sp_to);
        // The "from" spinner starts at the pressed aya. Its items are aya numbers from 1, so
        // position p is aya p + 1.
        assertEquals("4", from.getSelectedItem());
        // Position 5 is aya 6, so the range is ayas 4 to 6.
        to.setSelection(5);
        AppHost.idle(200);
        click(dialog, R.id.sharedialog_btn_share);

        Bitmap image = sharedImage(activity);
        // ayas 4 to 6 of sora 1: lines from Y 630 to YMax 970, plus 370 for icon and caption, in dp; 10 px margin
        assertEquals((int) Utility.convertDpToPixel(970 - 630 + 370, activity) + 10, image.getHeight());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareFullPageImageAndTextWithAndWithoutTashkeel() throws Exception {
        Activity activity = AppHost.launch();
        Dialog dialog = service(activity, 400, 665, "share");
        // With the full-page box checked, the range spinners are not used and the image is the
        // whole page drawable.
        click(dialog, R.id.sharedialog_ch_fullpage);
        click(dialog, R.id.sharedialog_btn_share);
        Bitmap page = BitmapFactory.decodeResource(activity.getResources(), R.drawable.page2);
        Bitmap image = sharedImage(activity);
        assertEquals(page.getWidth(), image.getWidth());
        assertEquals(page.getHeight(), image.getHeight());

        // The ayas of page 2 in page order, so index 3 is aya 4.
        List<Aya> ayas = AppDatabase.getAppDatabase(activity).quranDao().getAyatInPage("2");
        String tail = ") البدایہ \n\n" + activity.getString(R.string.app_name);
        dialog = service(activity, 400, 665, "share");
        click(dialog, R.id.sharedialog_btn_text);
        ((Spinner) dialog.findViewById(R.id.sharedialog_sp_to)).setSelection(4);
        AppHost.idle(200);
        click(dialog, R.id.sharedialog_btn_share);
        // Each aya is followed by its number in parentheses, the whole text opens with "(", and it
        // ends with the sora name and the app name.
        assertEquals("(" + ayas.get(3).AyaNastaliq + "(۴)" + ayas.get(4).AyaNastaliq + "(۵)" + tail, sharedText(activity));

        dialog = service(activity, 400, 665, "share");
        click(dialog, R.id.sharedialog_btn_text);
        // The tashkeel switch is toggled here, and the last assertion shows the marks are dropped.
        // Only the first character of the first aya is compared, because dropping the marks
        // changes the rest of its text.
        click(dialog, R.id.sharedialog_sw_tashkel);
        click(dialog, R.id.sharedialog_ch_fullpage);
        click(dialog, R.id.sharedialog_btn_share);
        String text = sharedText(activity);
        assertTrue(text.startsWith("(" + ayas.get(0).AyaNastaliq.substring(0, 1)) && text.endsWith("(۷)" + tail));
        // Eight "(" are one opening bracket plus seven aya numbers, so the full page gives all
        // seven ayas, ending with aya 7.
        assertEquals(8, text.chars().filter(c -> c == '(').count()); // the opening one and one a number
        // No character in the Arabic vowel-mark range U+064B to U+0652 is left anywhere in the
        // text.
        assertFalse(text.matches("(?s).*[\u064B-\u0652].*"));
    }

    @Test
    public void onAPageOfTwoSorasTheServicesTakeThePressedAyasSora() throws Exception {
        // Stored before launch, so the pager opens on the page shared by the end of sora 2 and the
        // start of sora 3.
        DataManager.getInstance(AppHost.app()).changeSetting("CurrentPage", 611 - 4);
        Activity activity = AppHost.launch();
        // sora 3 aya 3 (no notes): 318..1050 x 1170..1240 on page 4
        LibraryDialog library = (LibraryDialog) service(activity, 700, 1205, "tafser");
        RecyclerView list = library.findViewById(R.id.librayview_rc_list);
        AppHost.idle(300);
        // Only sora 3's four ayas are listed, and position 2 is aya 3, the one pressed.
        assertEquals(4, list.getAdapter().getItemCount());
        View item = ((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(2);
        assertEquals("الختام", text(item, R.id.libraryitem_txt_soraname));
        assertEquals(View.GONE, item.findViewById(R.id.libraryitem_txt_notes).getVisibility());
        // Dismissed so that the next long press opens a new services dialog, and getLatestDialog
        // returns that one.
        library.dismiss();

        Dialog dialog = service(activity, 700, 1205, "share");
        Spinner from = dialog.findViewById(R.id.sharedialog_sp_from);
        assertEquals(4, from.getCount()); // sora 3 only, not sora 2's ayas 6-8
        ((Spinner) dialog.findViewById(R.id.sharedialog_sp_to)).setSelection(1);
        AppHost.idle(200);
        assertEquals("2", from.getSelectedItem()); // an end set below the start pulls the start down
        click(dialog, R.id.sharedialog_btn_text);
        click(dialog, R.id.sharedialog_btn_share);
        // The pattern allows exactly one aya: an opening "(", text with no other "(", then "(۲)"
        // and the sora name. The pulled-down start and the end therefore both sit at aya 2.
        assertTrue(sharedText(activity).matches("(?s)\\([^(]+\\(۲\\)\\) الختام .*"));
    }

    private static String sharedText(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each share can be
        // read only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Maps the content URI back to a file through the provider's "pictures" root, checks the PNG
     * signature in the first bytes, and decodes the file so callers can check its size.
     */
    private static Bitmap sharedImage(Activity activity) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.torrador.quranurdu.provider", uri.getAuthority());
        // provider_paths.xml: "pictures" is the app's external Pictures folder
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), activity.getPackageName() + "/" + uri.getLastPathSegment());
        assertEquals("/pictures/" + activity.getPackageName() + "/" + file.getName(), uri.getPath());
        assertTrue(file.getName().endsWith(".png") && file.isFile());
        try (InputStream in = new FileInputStream(file)) {
            byte[] signature = new byte[8];
            // Eight bytes are read to confirm the file is that long, but only the first four are
            // compared.
            assertEquals(8, in.read(signature));
            assertEquals("\u0089PNG", new String(signature, 0, 4, StandardCharsets.ISO_8859_1));
        }
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Dialogs and list item views both expose findViewById, but through different types, so the
     * owner is cast to whichever it is.
     */
    private static String text(Object owner, int id) {
        View view = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((View) owner).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Clicks can post their work, so the looper runs 200 ms before the caller checks the
        // result.
        AppHost.idle(200);
    }

    private static void assertNotes(Activity activity, String text) {
        // Exactly one note must exist, tied to aya id 4, the aya pressed. This shows a second save
        // updates the note instead of inserting a new one.
        List<Note> notes = AppDatabase.getAppDatabase(activity).ayatNotesDao().getAllNotesOnly();
        assertEquals(1, notes.size());
        assertEquals(4, notes.get(0).AyaId);
        assertEquals(text, notes.get(0).NoteText);
    }

    /** Long-presses the page at a point of its image (page pixels), then taps the service row with the tag. */
    private static Dialog service(Activity activity, int pageX, int pageY, String tag) {
        QNRecyclerView pager = activity.findViewById(R.id.quran_list);
        // The page image of the pager item now showing.
        QImageView page = pager.findViewHolderForAdapterPosition(pager.getCurrentPosition()).itemView.findViewById(R.id.QuranPage_QuranView);
        // Waits up to 5 s for the page bitmap to load; before that, a press has nothing to map
        // onto ayas.
        assertTrue(AppHost.idleUntil(() -> page.getDrawable() instanceof BitmapDrawable, 5000));
        // Page pixels times the portrait scale give view coordinates, so at a scale of 0.5 the
        // point (400, 665) becomes (200, 332.5).
        float scale = DataManager.getInstance(activity).getSettingFloat("ScalePortrait");
        float x = pageX * scale, y = pageY * scale;
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the looper past the long-press timeout lets the long-press callback fire before
        // the finger lifts at the same point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(200);
        Dialog services = ShadowDialog.getLatestDialog();
        assertTrue(services instanceof AyaServicesDialog && services.isShowing());
        // The services rows are found by their view tags, which here are "note", "tafser" or
        // "share".
        services.getWindow().getDecorView().findViewWithTag(tag).performClick();
        AppHost.idle(300);
        // Choosing a row closes the services dialog, so the latest dialog is then the one the
        // service opened.
        assertFalse(services.isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
