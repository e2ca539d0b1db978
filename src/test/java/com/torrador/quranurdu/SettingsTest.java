/*
 * Drives the settings screen and the web page screen under Robolectric on a fixed 360x640 dp xhdpi
 * screen, checking each choice both in what DataManager.getSetting returns and in what the screen
 * shows. Most tests launch QuranView from the package's launch intent, click its settings button
 * and build the SettingsActivity it asked for from the captured intent, because Robolectric
 * records started activities rather than running them. Settings that restart the screen, such as
 * night mode and language, finish the current SettingsActivity and start a new one, so restarted
 * builds that new instance before its views are read. Links, shares and mail are checked as
 * intents taken from the activity's shadow, and each getNextStartedActivity call removes the
 * oldest intent not yet taken.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.ui.activity.SharedActivity;
import com.torrador.quranurdu.ui.activity.WebActivity;
import com.torrador.quranurdu.ui.activity.download.DownloadActivity;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.ui.activity.setting.SettingsActivity;
import com.torrador.quranurdu.ui.dialog.SuggestionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J15 settings (opened from QuranView's settings button) and J17 the web page screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    /**
     * JUnit runs this before every test method in the class, so AppHost.freshProcess precedes
     * every launch below.
     */
    @Before
    public void start() throws ReflectiveOperationException {
        AppHost.freshProcess();
    }

    /**
     * One flow through font size, font colour, night mode and language, each checked in storage
     * and again on the restarted screen, and finally in the resumed reader.
     */
    @Test
    public void settingsStoreFontNightModeAndLanguage() throws Exception {
        ActivityController<QuranView> quran = launchQuranView();
        SettingsActivity settings = openSettings(quran.get());
        DataManager data = DataManager.getInstance(settings);

        SeekBar size = settings.findViewById(R.id.font_size_seekbar);
        // The touch lands at a fifth of the track, but the progress it yields depends on the bar's
        // max, so the next check derives its expected value from whatever progress the bar ended
        // with.
        drag(size, 0.2f);
        // The stored size is 25 minus the progress, so the bar runs in reverse: progress 5 stores
        // "20" and progress 0 stores "25"; the label beside the bar shows that stored string.
        assertEquals(String.valueOf(25 - size.getProgress()), data.getSetting("FontSize", ""));
        assertEquals(data.getSetting("FontSize", ""), ((TextView) settings.findViewById(R.id.font_size_no)).getText().toString());

        // Picking the third colour stores two settings, a name and a hex code, and both are
        // checked.
        settings.findViewById(R.id.color3).performClick();
        assertEquals("FontColorThree", data.getSetting("FontColor", ""));
        assertEquals("#425B18", data.getSetting("FontColorCode", ""));

        // Switching night mode on stores "1" and finishes this screen, so the old instance's views
        // are not read again; restarted builds the new one, which must show the switch, the colour
        // and the size from storage.
        settings.findViewById(R.id.night_switch).performClick();
        assertEquals("1", data.getSetting("NightState", ""));
        assertTrue(settings.isFinishing());
        settings = restarted(settings);
        assertTrue(((CompoundButton) settings.findViewById(R.id.night_switch)).isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.color3)).isChecked());
        assertEquals(data.getSetting("FontSize", ""), ((TextView) settings.findViewById(R.id.font_size_no)).getText().toString());

        // The language list is a PopupWindow, not a Dialog, so it is fetched from the application
        // shadow after the looper has run.
        settings.findViewById(R.id.lang_spinner).performClick();
        AppHost.idle(100);
        PopupWindow languages = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(languages.isShowing());
        languages.getContentView().findViewById(R.id.languageview_txt_english).performClick();
        // English stores both its language code and the Times font file as the font family.
        assertEquals("en", data.getSetting("LangCode", ""));
        assertEquals("fonts/times.ttf", data.getSetting("FontFamily", ""));
        assertTrue(settings.isFinishing());
        // Choosing a language also finishes the screen; the rebuilt instance must carry the new
        // locale in its configuration and name the language on the spinner.
        settings = restarted(settings);
        assertEquals("en", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("English", ((TextView) settings.findViewById(R.id.lang_spinner)).getText().toString());

        // Back in the reader: it restarts in night mode, with inverted pages and night icons.
        quran.pause().resume();
        // Pausing and resuming the reader makes it pick up night mode; the page image arrives
        // later, so the check below waits up to five seconds for a BitmapDrawable.
        AppHost.idle(500);
        QuranView night = quran.get();
        ImageView page = night.findViewById(R.id.QuranPage_QuranView);
        assertTrue(AppHost.idleUntil(() -> page.getDrawable() instanceof BitmapDrawable, 5000));
        // A ColorMatrixColorFilter on the page image is what the night page looks like in this
        // check.
        assertTrue(page.getColorFilter() instanceof ColorMatrixColorFilter);
        // getCreatedFromResId names the drawable resource the stop button's image came from, so it
        // proves the night icon set is in use.
        assertEquals(R.drawable.ic_stop_night,
                shadowOf(((ImageButton) night.findViewById(R.id.quranpage_btn_stop)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Arabic switches layout to right to left and gives Arabic sora names in a newly opened index;
     * Urdu then stores its own font file.
     */
    @Test
    public void eachLanguageStoresItsFontFamilyAndSoraNamesFollowIt() throws Exception {
        SettingsActivity settings = openSettings(launchQuranView().get());
        settings = chooseLanguage(settings, R.id.languageview_txt_arabic);
        DataManager data = DataManager.getInstance(settings);
        assertEquals("ar", data.getSetting("LangCode", ""));
        assertEquals("Arabic", data.getSetting("LangName", ""));
        // Arabic shares the Times font file with English; only Urdu gets a different one here.
        assertEquals("fonts/times.ttf", data.getSetting("FontFamily", ""));
        assertEquals("ar", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, settings.getResources().getConfiguration().getLayoutDirection());

        // A second QuranView launched after the change opens the index, and its first catalog row
        // must show the Arabic name.
        Activity quran = launchQuranView().get();
        quran.findViewById(R.id.quranpage_btn_index).performClick();
        AppHost.idle(100);
        Activity index = next(quran, SharedActivity.class);
        RecyclerView list = index.findViewById(R.id.fragment_main_recyclerview);
        // Row 0 must already be laid out, since findViewHolderForAdapterPosition returns null for
        // a position with no bound view, which would throw here.
        assertEquals("البِدَايَة", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.catalog_tv_sora_name)).getText().toString());

        // This uses the instance built after the Arabic restart, as the earlier one has finished.
        settings = chooseLanguage(settings, R.id.languageview_txt_urdu);
        assertEquals("ur", data.getSetting("LangCode", ""));
        assertEquals("fonts/Maiman Nastaliq Web.ttf", data.getSetting("FontFamily", ""));
        assertEquals("ur", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * The problem form is checked per field: each failing field gets its own error, the dialog
     * stays open, and mail goes out only once all fields pass.
     */
    @Test
    public void suggestionMarksEachFailingFieldAndSendsMailWhenAllPass() throws Exception {
        SettingsActivity settings = openSettings(launchQuranView().get());
        settings.findViewById(R.id.tvProblems).performClick();
        AppHost.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SuggestionDialog && dialog.isShowing());
        assertEquals("Report a problem", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        EditText name = dialog.findViewById(R.id.form_name);
        EditText email = dialog.findViewById(R.id.form_email);
        EditText message = dialog.findViewById(R.id.form_message);

        // A two-letter name, an address with nothing after the at sign and the two-letter message
        // "Hi" each fail, giving three errors and one toast.
        fill(dialog, "Al", "ali@", "Hi");
        assertEquals("Enter at least 3 characters", String.valueOf(name.getError()));
        assertEquals("Enter a valid email address", String.valueOf(email.getError()));
        assertEquals("Enter your message", String.valueOf(message.getError()));
        assertTrue(dialog.isShowing());
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so no mail intent left the screen while fields failed.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Only the name and message are fixed: their errors are cleared while the email error
        // stays, so every send recomputes each field's error.
        fill(dialog, "Ali", "ali@", "Salaam to all");
        assertNull(name.getError());
        assertEquals("Enter a valid email address", String.valueOf(email.getError()));
        assertNull(message.getError());
        assertTrue(dialog.isShowing());

        // With all fields valid the dialog closes and a chooser wraps a send intent of type
        // message/rfc822 whose body is the name, a newline and the message.
        fill(dialog, "Ali", "ali@mail.example", "Salaam to all");
        assertTrue(!dialog.isShowing());
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Report a problem", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Ali\nSalaam to all", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The name field is emptied after a successful send.
        assertEquals("", name.getText().toString());
    }

    /**
     * Each link, share, rate and audio row is clicked through click, which idles after the click,
     * then checked by the intent it started.
     */
    @Test
    public void linksShareRateAndAudioStartTheirIntents() throws Exception {
        SettingsActivity settings = openSettings(launchQuranView().get());
        click(settings, R.id.facebook);
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.facebook.com/example.company/", link.getDataString());

        click(settings, R.id.tell_friend);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals(settings.getString(R.string.share_msg), text.getStringExtra(Intent.EXTRA_TEXT));

        // With Android checking for a handler: a browser is there, a store is not.
        shadowOf(AppHost.app()).checkActivities(true);
        // With handler checking on and only an http handler present, rating opens the store's web
        // page; once a handler for market addresses is added, the market address is used instead.
        handle("http", "org.example.browser");
        click(settings, R.id.app_rate);
        assertEquals("http://play.google.com/store/apps/details?id=" + settings.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());
        handle("market", "org.example.store");
        click(settings, R.id.app_rate);
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        shadowOf(AppHost.app()).checkActivities(false);

        click(settings, R.id.audio_linearlayout);
        assertEquals(DownloadActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * WebActivity is started directly with url and title extras, and the WebView shadow records
     * the last URL it was asked to load.
     */
    @Test
    public void webActivityLoadsTheUrlOfItsIntent() {
        Intent intent = new Intent(AppHost.app(), WebActivity.class)
                .putExtra("url", "https://company.example/about").putExtra("title", "About");
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://company.example/about", shadowOf((WebView) web.findViewById(R.id.wvDisplay)).getLastLoadedUrl());
    }

    // --- helpers

    private static ActivityController<QuranView> launchQuranView() {
        // Robolectric builds QuranView whatever component the launch intent names; the intent
        // supplies only its action, categories and extras.
        Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        ActivityController<QuranView> quran = Robolectric.buildActivity(QuranView.class, launch).setup();
        AppHost.idle(1000);
        return quran;
    }

    /**
     * Clicks the reader's settings button and returns the SettingsActivity that the click started,
     * failing in next if the click started nothing or something else.
     */
    private static SettingsActivity openSettings(Activity quran) {
        quran.findViewById(R.id.quranpage_btn_setting).performClick();
        AppHost.idle(100);
        return (SettingsActivity) next(quran, SettingsActivity.class);
    }

    /** Builds the next activity that the given one started, which must be of the given class. */
    private static Activity next(Activity from, Class<? extends Activity> cls) {
        // A null intent means nothing was started since the last intent was taken.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so findViewById works on the
        // returned activity.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.idle(200);
        return activity;
    }

    /**
     * Opens the language popup, clicks the given row and returns the instance built after the
     * restart that a language choice causes.
     */
    private static SettingsActivity chooseLanguage(SettingsActivity settings, int row) {
        settings.findViewById(R.id.lang_spinner).performClick();
        AppHost.idle(100);
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        return restarted(settings);
    }

    /**
     * Each call overwrites all three fields before pressing send, so text from an earlier round
     * never carries over.
     */
    private static void fill(Dialog dialog, String name, String email, String message) {
        ((EditText) dialog.findViewById(R.id.form_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.form_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.form_message)).setText(message);
        dialog.findViewById(R.id.btn_send).performClick();
        AppHost.idle(100);
    }

    /** ButterKnife lets one click through until the main looper runs again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle(50);
    }

    /** Registers an app that views addresses of the given scheme. */
    private static void handle(String scheme, String pkg) {
        // Registers the activity first, then gives it a view filter for the scheme; it needs
        // CATEGORY_DEFAULT because Android only resolves implicit startActivity intents to
        // activities whose filters carry that category.
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /**
     * A screen that restarts itself finishes and starts a new SettingsActivity, and this builds
     * that new one from the queued intent.
     */
    private static SettingsActivity restarted(SettingsActivity settings) {
        return (SettingsActivity) next(settings, SettingsActivity.class);
    }

    /** A touch on the seek bar at the given fraction of its width: down, move, up. */
    private static void drag(SeekBar bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        // x is the left padding plus the fraction of the track inside the padding; for width 300,
        // padding 16 on each side and fraction 0.2 it is 16 + 0.2 * 268 = 69.6, and y is the
        // vertical middle.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share one time and one position, so the move goes nowhere and the
            // progress is set where the touch lands.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            bar.dispatchTouchEvent(event);
            // recycle hands the event back to the pool once the bar has handled it.
            event.recycle();
        }
        AppHost.idle(50);
    }
}
