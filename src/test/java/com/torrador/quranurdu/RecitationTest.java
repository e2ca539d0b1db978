/*
 * Checks the reading screen's play bar against a sound server started by AppHost. The tests cover
 * playing a page, pausing, stopping, a downloaded file used in place of the stream, no network, a
 * chosen aya range and the reader choice. Progress is observed through Utility.selectedLines,
 * which holds the lines of the aya being recited. highlighted() turns the first of those lines
 * into text such as 1:2@2, and playToEnd records each change with the clock time.
 * Utility.SelectedEndAyaNo going back to 0 marks the end of a range. SoundStreaming.player's
 * current media item gives the URI being played, and the tests expect the player to be null after
 * the end or a stop.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.ExportLine;
import com.torrador.quranurdu.player.QuranSoundPlayer;
import com.torrador.quranurdu.player.SoundStreaming;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;
import com.torrador.quranurdu.utils.PathUtils;
import com.torrador.quranurdu.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J9 recitation, J10 range selection, J11 reader choice: QuranView's play bar with the sound-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecitationTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        AppHost.freshProcess();
        AppHost.startSoundServer();
        // These are static fields, so they are cleared to stop one test's playback state from
        // carrying into the next. The QuranSoundPlayer singleton field is set to null through
        // reflection so that a new one is made.
        Utility.SelectedSoraNo = Utility.SelectedFromAyaNo = Utility.SelectedEndAyaNo = 0;
        Utility.selectedLines = null;
        SoundStreaming.stopPlayer();
        ReflectionHelpers.setStaticField(QuranSoundPlayer.class, "instance", null);
        // The host's part: storage permission granted and a connected Wi-Fi that has its type name.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.setWifi(true);
        activity = AppHost.launch();
    }

    /** The highlighted aya as "sora:aya@page", or "-". */
    private static String highlighted() {
        List<ExportLine> lines = Utility.selectedLines;
        // The first line is enough to name the aya. A null or empty selection gives "-".
        return lines == null || lines.isEmpty() ? "-" : lines.get(0).SoraID + ":" + lines.get(0).AyaNum + "@" + lines.get(0).PageNo;
    }

    /** Runs the looper until the range ends (or the time is up); returns the ayas highlighted in turn and when each began. */
    private static List<String> playToEnd(List<Long> began, long millis) {
        List<String> seen = new ArrayList<>();
        // Checked on each looper step. An entry is added only when the highlighted aya differs
        // from the last one, so an aya lit over many steps counts once, and its start time is the
        // clock at that step.
        AppHost.idleUntil(() -> {
            String now = highlighted();
            if (!now.equals("-") && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(now))) {
                seen.add(now);
                began.add(SystemClock.uptimeMillis());
            }
            // The range has ended once SelectedEndAyaNo is back to 0. idleUntil stops then, or
            // when millis runs out.
            return Utility.SelectedEndAyaNo == 0;
        }, millis);
        return seen;
    }

    private String playerUri() {
        // The URI of the item the player holds, either a stream URL or an absolute file path.
        return SoundStreaming.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private int playIcon() {
        // The drawable resource the play button shows: ic_play or ic_pause.
        return shadowOf(((ImageButton) activity.findViewById(R.id.quranpage_btn_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playStreamsThePageAndHighlightsItsAyasInTurnPauseHoldsAndTheEndResets() {
        activity.findViewById(R.id.quranpage_btn_play).performClick();
        // Playback starts at aya 1 of sora 1 on page 2. The URL carries the reader ID, 8 by
        // default.
        assertTrue(AppHost.idleUntil(() -> highlighted().equals("1:1@2"), 6000));
        assertTrue(AppHost.idleUntil(() -> highlighted().equals("1:2@2"), 3000));
        assertEquals(BuildConfig.STREAM_SERVER + "/download/sounds/8/m/001/001.mp3", playerUri());
        assertEquals(R.drawable.ic_pause, playIcon());
        assertTrue(((Button) activity.findViewById(R.id.quranpage_btn_sora)).getText().toString().endsWith(" 1 : 7"));

        // A second click pauses. The highlight stays on aya 2, the player is kept but no longer
        // set to play, and the icon goes back to play.
        activity.findViewById(R.id.quranpage_btn_play).performClick();
        AppHost.idle(2000);
        assertEquals("1:2@2", highlighted());
        assertFalse(SoundStreaming.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play, playIcon());

        // Resuming plays on from aya 2 through aya 7, the last aya on page 2.
        activity.findViewById(R.id.quranpage_btn_play).performClick();
        List<Long> began = new ArrayList<>();
        assertEquals(Arrays.asList("1:2@2", "1:3@2", "1:4@2", "1:5@2", "1:6@2", "1:7@2"), playToEnd(began, 12000));
        // readers.sqlite times ayas 3, 4, 5 at 1010, 1200, 990 ms.
        long[] durations = {1010, 1200, 990};
        for (int i = 0; i < durations.length; i++) {
            // began.get(1) is when aya 3 started, so began[i+2] - began[i+1] is how long ayas 3, 4
            // and 5 stayed lit. Each must be within 100 ms of its stored timing.
            assertEquals(durations[i], began.get(i + 2) - began.get(i + 1), 100);
        }
        // At the end the range is reset, the player is released and the icon is back to play.
        assertEquals(0, Utility.SelectedFromAyaNo);
        assertNull(SoundStreaming.player);
        assertEquals(R.drawable.ic_play, playIcon());
    }

    @Test
    public void aDownloadedFileIsPlayedInsteadOfTheStreamAndStopEndsIt() throws Exception {
        // The file is copied to PathUtils.getSoraStoragePath(0, 8). mkdirs returns false for a
        // folder that already exists, so the folder must be new to this test.
        File sora = new File(PathUtils.getSoraStoragePath(0, 8));
        assertTrue(sora.getParentFile().mkdirs());
        Files.copy(new File("stubs/sounds/8/m/001/001.mp3").toPath(), sora.toPath());

        activity.findViewById(R.id.quranpage_btn_play).performClick();
        assertTrue(AppHost.idleUntil(() -> highlighted().equals("1:2@2"), 6000));
        // With the file present, the player is given its absolute path in place of the URL.
        assertEquals(sora.getAbsolutePath(), playerUri());

        // Stop releases the player but leaves the last highlight in place.
        activity.findViewById(R.id.quranpage_btn_stop).performClick();
        AppHost.idle(2000);
        assertEquals("1:2@2", highlighted());
        assertNull(SoundStreaming.player);
        assertEquals(R.drawable.ic_play, playIcon());
    }

    @Test
    public void withNoNetworkPlayShowsTheToastAndHighlightsNothing() {
        // With Wi-Fi off, play shows the no-connection toast and nothing starts, so there is no
        // highlight and the icon stays play.
        AppHost.setWifi(false);
        activity.findViewById(R.id.quranpage_btn_play).performClick();
        AppHost.idle(1500);
        assertEquals(activity.getString(R.string.no_intrnet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("-", highlighted());
        assertEquals(R.drawable.ic_play, playIcon());
    }

    private Dialog openSelection() {
        // The sora button opens the range dialog, which is taken to be the latest dialog shown.
        activity.findViewById(R.id.quranpage_btn_sora).performClick();
        AppHost.idle(300);
        return ShadowDialog.getLatestDialog();
    }

    private static void choose(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        // Idles so that the listener triggered by the selection runs before the next spinner is
        // set.
        AppHost.idle(200);
    }

    @Test
    public void aChosenRangeRestartsPlaybackThereAndMovesTheSeekBarToItsPage() {
        activity.findViewById(R.id.quranpage_btn_play).performClick();
        assertTrue(AppHost.idleUntil(() -> highlighted().equals("1:1@2"), 6000));

        Dialog dialog = openSelection();
        // It opens on the range playing: sora 1, ayas 1 to 7.
        assertEquals(0, ((Spinner) dialog.findViewById(R.id.soraayaselection_sp_from)).getSelectedItemPosition());
        assertEquals(6, ((Spinner) dialog.findViewById(R.id.soraayaselection_sp_to)).getSelectedItemPosition());
        // Spinner positions are zero-based: sora position 2 is sora 3, from position 1 is aya 2,
        // and to position 2 is aya 3.
        choose(dialog, R.id.soraayaselection_sp_sora, 2);
        choose(dialog, R.id.soraayaselection_sp_from, 1);
        choose(dialog, R.id.soraayaselection_sp_to, 2);
        // The aya of sora 1 lit at the moment of the click is kept, because it appears as the
        // first entry before the new range takes over.
        String before = highlighted();
        assertTrue(before.startsWith("1:"));
        dialog.findViewById(R.id.soraayaselection_btn_play).performClick();

        assertFalse(dialog.isShowing());
        // The range playing before stops at once; the chosen one plays from its page.
        assertEquals(Arrays.asList(before, "3:2@4", "3:3@4"), playToEnd(new ArrayList<>(), 6000));
        // Sora 3's ayas are on page 4, so the seek bar and the pager move to 611 - 4 = 607.
        assertEquals(611 - 4, ((SeekBar) activity.findViewById(R.id.quranpage_seekBar)).getProgress());
        assertEquals(611 - 4, ((QNRecyclerView) activity.findViewById(R.id.quran_list)).getCurrentPosition());
    }

    @Test
    public void theReaderChoiceSetsReaderIdAndTheLabelAndPlayUsesThatReader() {
        Button reader = activity.findViewById(R.id.soraayaselection_btn_reader);
        // The label starts out with the default reader's name.
        assertEquals("First Reader", reader.getText().toString());
        reader.performClick();
        AppHost.idle(300);
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing the second reader closes the popup, stores ReaderID 5 and relabels the button.
        // The 8 passed to getSetting is only the fallback.
        popup.getContentView().findViewById(R.id.readerspopup_btn_reader2).performClick();

        assertFalse(popup.isShowing());
        assertEquals(5, DataManager.getInstance(activity).getSetting("ReaderID", 8));
        assertEquals("Second Reader", reader.getText().toString());
        activity.findViewById(R.id.quranpage_btn_play).performClick();
        assertTrue(AppHost.idleUntil(() -> highlighted().equals("1:1@2"), 6000));
        // Play then streams from reader 5's folder instead of reader 8's.
        assertEquals(BuildConfig.STREAM_SERVER + "/download/sounds/5/m/001/001.mp3", playerUri());
    }
}
