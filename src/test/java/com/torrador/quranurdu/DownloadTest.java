/*
 * Exercises the download screen against a sound server started in start(). Each test opens
 * DownloadActivity, taps a row or the download-all strip, and runs the looper until FileDownloader
 * reports a state or the row changes. Saved files are compared with the bytes under stubs/sounds.
 * row() reads a row's state from which of its three views is visible. The download service is
 * bound before each test and unbound after it. The presenter's static Instance is also cleared, so
 * the screen builds a new presenter in every test.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.torrador.quranurdu.ui.activity.download.DownloadActivity;
import com.torrador.quranurdu.utils.PathUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** J16: DownloadActivity's reader tabs, row downloads from the sound-server stand-in, download all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {
    /**
     * Set by open(), so they are null until a test calls it.
     */
    private DownloadActivity activity;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        AppHost.freshProcess();
        AppHost.startSoundServer();
        AppHost.bindDownloadService();
        // The presenter class is reached by name and its static Instance is set to null, so one
        // left by an earlier test's screen is not reused.
        ReflectionHelpers.setStaticField(Class.forName("com.torrador.quranurdu.ui.activity.download.DownloadItemPresenter"), "Instance", null);
        // The host's part: storage permission granted and a connected Wi-Fi that has its type name.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.setWifi(true);
    }

    /** The app's download-service connection is process state: this test's app lets it go. */
    @After
    public void end() {
        FileDownloader.getImpl().unBindService();
    }

    /** Opens the screen as settings "audio" does. */
    private void open() {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the list fill before rows are read.
        activity = Robolectric.buildActivity(DownloadActivity.class, new Intent(AppHost.app(), DownloadActivity.class)).setup().get();
        AppHost.idle(500);
        list = activity.findViewById(R.id.fragment_main_recyclerview);
    }

    /** What a row shows: "download", "progress" or "delete". */
    private String row(int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The progress wheel is checked first, then delete, then download; a row with none of the
        // three visible gives "".
        return item.findViewById(R.id.progress_wheel).getVisibility() == View.VISIBLE ? "progress"
                : item.findViewById(R.id.downloaditem_btn_delete).getVisibility() == View.VISIBLE ? "delete"
                : item.findViewById(R.id.iv_download).getVisibility() == View.VISIBLE ? "download" : "";
    }

    private void tap(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private View strip(int id) {
        return activity.findViewById(R.id.fragment_main_item_download_all).findViewById(id);
    }

    private static File sora(int index, int reader) {
        return new File(PathUtils.getSoraStoragePath(index, reader));
    }

    private static byte[] served(int index, int reader) throws Exception {
        String n = PathUtils.formatPathNumber(index);
        return Files.readAllBytes(new File("stubs/sounds/" + reader + "/m/" + n + "/" + n + ".mp3").toPath());
    }

    @Test
    public void aRowDownloadsItsSoraAndItsDeleteButtonDeletesIt() throws Exception {
        // Reader 8's file for index 1 is written by hand, so when that reader's tab is shown, its
        // row 1 already offers delete.
        assertTrue(sora(1, 8).getParentFile().mkdirs());
        Files.write(sora(1, 8).toPath(), served(1, 8));
        open();

        assertEquals(114, list.getAdapter().getItemCount());
        tap(0);
        assertEquals("progress", row(0));
        assertTrue(AppHost.idleUntil(() -> row(0).equals("delete"), 8000));
        // The screen opens on reader 5, so tapping row 0 fetches index 0 for that reader.
        assertArrayEquals(served(0, 5), Files.readAllBytes(sora(0, 5).toPath()));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downloaditem_btn_delete).performClick();
        assertEquals("download", row(0));
        assertFalse(sora(0, 5).exists());
        AppHost.idle(100);

        // The left tab switches to reader 8: row 0 has no file there, and row 1 has the file
        // written at the start of the test.
        activity.findViewById(R.id.fragmentmain_btn_lefttab).performClick();
        AppHost.idle(300);
        assertEquals(114, list.getAdapter().getItemCount());
        assertEquals("download", row(0));
        assertEquals("delete", row(1));
    }

    @Test
    public void downloadAllFetchesTheFilesInTurnAndStopsAtOneTheServerLacks() throws Exception {
        open();
        strip(R.id.iv_download).performClick();
        assertEquals(View.GONE, strip(R.id.iv_download).getVisibility());
        assertEquals(View.VISIBLE, strip(R.id.downloadall_btn_cancel).getVisibility());

        String missing = PathUtils.getSoraDownloadLink(3, 5);
        // The server has no file for index 3, so download all works through indexes 0 to 2 and
        // then reaches this error.
        assertTrue(AppHost.idleUntil(() -> FileDownloader.getImpl().getStatus(missing, sora(3, 5).getPath()) == FileDownloadStatus.error, 10000));
        // The extra idle gives any later request time to start before the checks below.
        AppHost.idle(500);
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(served(i, 5), Files.readAllBytes(sora(i, 5).toPath()));
            assertEquals("delete", row(i));
        }
        assertFalse(sora(3, 5).exists());
        // Nothing after the missing file is asked for.
        assertEquals(FileDownloadStatus.INVALID_STATUS, FileDownloader.getImpl().getStatus(PathUtils.getSoraDownloadLink(4, 5), sora(4, 5).getPath()));
    }

    @Test
    public void cancelStopsDownloadAllAfterTheCurrentFile() throws Exception {
        open();
        strip(R.id.iv_download).performClick();
        // Cancel is pressed right after download all starts, so the first file has already been
        // asked for.
        strip(R.id.downloadall_btn_cancel).performClick();
        assertEquals(View.GONE, strip(R.id.downloadall_btn_cancel).getVisibility());
        assertEquals(View.VISIBLE, strip(R.id.iv_download).getVisibility());

        assertTrue(AppHost.idleUntil(() -> row(0).equals("delete"), 8000));
        AppHost.idle(1500);
        assertArrayEquals(served(0, 5), Files.readAllBytes(sora(0, 5).toPath()));
        // The first file is finished and kept, but the folder of reader 5 holds a single entry, so
        // no later file was fetched.
        assertArrayEquals(new String[]{"001"}, new File(PathUtils.getPath(5)).list());
    }

    @Test
    public void downloadAllStoppedAndStartedForTheOtherReaderRunsOneChain() throws Exception {
        open();
        strip(R.id.iv_download).performClick();
        strip(R.id.downloadall_btn_cancel).performClick();
        // The next tap comes a moment later, while the file is still downloading: the looper, which
        // would hand over its end, is not run for the tap guard's reset.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Switches to reader 8 and starts its download all, while reader 5's cancelled chain still
        // has its first file running.
        activity.findViewById(R.id.fragmentmain_btn_lefttab).performClick();
        strip(R.id.iv_download).performClick();

        String missing = PathUtils.getSoraDownloadLink(3, 8);
        assertTrue(AppHost.idleUntil(() -> FileDownloader.getImpl().getStatus(missing, sora(3, 8).getPath()) == FileDownloadStatus.error, 10000));
        AppHost.idle(1000);
        // The stopped chain's file is kept, and only the new chain goes on: nothing after its missing file is asked for.
        assertArrayEquals(served(0, 5), Files.readAllBytes(sora(0, 5).toPath()));
        // The new chain also stops at its missing index 3, and INVALID_STATUS means the downloader
        // never got a task for index 4.
        assertEquals(FileDownloadStatus.INVALID_STATUS, FileDownloader.getImpl().getStatus(PathUtils.getSoraDownloadLink(4, 8), sora(4, 8).getPath()));
    }

    @Test
    public void aRowBoundToAnotherSoraWhileItsDownloadRunsShowsThatSora() {
        open();
        // The view holder is kept so it can be followed after the list recycles it for another
        // position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        tap(0);
        // The list is scrolled on before the download reports, until the row shows another sora.
        for (int i = 0; i < 20 && holder.getAdapterPosition() <= 0; i++) {
            list.scrollBy(0, list.getHeight());
        }
        int shown = holder.getAdapterPosition();
        assertTrue(shown > 3);
        assertTrue(AppHost.idleUntil(() -> sora(0, 5).exists(), 8000));
        AppHost.idle(500);
        // When the download of index 0 ends, the holder keeps its new binding and shows that
        // sora's own state, not index 0's finished state.
        assertEquals(shown, holder.getAdapterPosition());
        assertEquals("download", row(shown));
    }

    @Test
    public void aRowWhoseFileTheServerLacksEndsItsDownloadWithoutAFile() throws Exception {
        open();
        tap(3);
        // Index 3 is missing on the server, so the download ends in error and no file is left.
        assertTrue(AppHost.idleUntil(() -> FileDownloader.getImpl().getStatus(PathUtils.getSoraDownloadLink(3, 5), sora(3, 5).getPath()) == FileDownloadStatus.error, 8000));
        assertFalse(sora(3, 5).exists());
        // The row offers its download again.
        assertTrue(AppHost.idleUntil(() -> row(3).equals("download"), 2000));

        // A download that failed does not block the next row: row 2 still downloads and matches
        // the served bytes.
        tap(2);
        assertTrue(AppHost.idleUntil(() -> row(2).equals("delete"), 8000));
        assertArrayEquals(served(2, 5), Files.readAllBytes(sora(2, 5).toPath()));
    }

    @Test
    public void withNoNetworkRowAndDownloadAllShowTheToastAndFetchNothing() {
        // With Wi-Fi off, both the row tap and download all stop at the network check.
        AppHost.setWifi(false);
        open();
        tap(0);
        assertEquals(activity.getString(R.string.no_intrnet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("download", row(0));
        ShadowToast.reset();

        strip(R.id.iv_download).performClick();
        assertEquals(activity.getString(R.string.no_intrnet_connection), ShadowToast.getTextOfLatestToast());
        // Download all never started, so its cancel button stays hidden.
        assertEquals(View.GONE, strip(R.id.downloadall_btn_cancel).getVisibility());
        AppHost.idle(1000);
        // File.list() returns null when the path is not a directory, so reader 5's folder was
        // never even created.
        assertNull(new File(PathUtils.getPath(5)).list());
    }
}
