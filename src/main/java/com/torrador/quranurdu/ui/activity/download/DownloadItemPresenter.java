/*
 * Downloads audio files with the FileDownloader library, either as single tasks forwarded to a
 * DownloadListener or as a download-all chain that fetches one reader's URL list in order,
 * starting each file only after the previous one completes. One shared instance holds the reader
 * id, the URL list and the index of the current file. The activity supplies a layout manager and
 * RecyclerView through setCallBackData so progress and completion can be drawn on visible rows.
 * changeReader must run before downloadAllQuran for a chain to use a new reader, and stopping
 * empties the URL list so the chain ends after the file in flight.
 */
package com.torrador.quranurdu.ui.activity.download;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.download.DownloadListener;
import com.torrador.quranurdu.ui.adapter.holder.DownloadItem;
import com.torrador.quranurdu.utils.PathUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

public class DownloadItemPresenter {
    //Singleton For DownloadPresenter
    static DownloadItemPresenter Instance;

    public static DownloadItemPresenter getInstance(int readerID) {
        if (Instance == null) {
            Instance = new DownloadItemPresenter(readerID);
        }
        return Instance;
    }


    DownloadListener listener;
    LinearLayoutManager lsLayout;
    RecyclerView lsRecycler;
    /**
     * Static, so shared across instances; the position in urls of the file being downloaded, reset
     * to 0 whenever a chain starts.
     */
    private static int currentIndex;

    int mReaderID;

    private DownloadItemPresenter(int readerID) {
        this.mReaderID = readerID;
    }



    /**
     * The anonymous callbacks read the listener field rather than mlistener, so every task started
     * here reports to whichever listener was passed most recently.
     */
    public void createDownloadTask(DownloadListener mlistener, String url, String path) {

        listener = mlistener;

        // The false argument treats path as a file path rather than a directory; progress
        // callbacks are capped at 300 per task and speed is recalculated at most every 400 ms.
        FileDownloader.getImpl().create(url)
                .setPath(path, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        listener.pending();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        listener.progress(soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        listener.completed();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        listener.paused(soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        listener.error();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        listener.warn();
                    }
                }).start();

    }

    List<String> urls;
    /**
     * The layout and recycler given here replace those from setCallBackData; the chain begins at
     * the first URL built for the current reader.
     */
    public void downloadAllQuran(LinearLayoutManager layout, RecyclerView recycler) {
        this.lsLayout = layout;
        this.lsRecycler = recycler;

        currentIndex = 0;
        urls = PathUtils.createQuranLinks(mReaderID);
        startDownloadWithIndex();
    }

    /**
     * When currentIndex reaches the list size, after the last URL or after stopDownloadAllQuran
     * empties the list, nothing starts and the chain ends.
     */
    private void startDownloadWithIndex() {
        String path = PathUtils.getSoraStoragePath(currentIndex, mReaderID);
        if (currentIndex < urls.size()) {
            FileDownloader.getImpl().create(urls.get(currentIndex))
                    .setPath(path, false)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // The row is taken from the file name, not currentIndex: a file named
                            // 003.mp3 parses to 3 and maps to adapter position 2.
                            int index = Integer.parseInt(task.getFilename().replace(".mp3", ""));

                            int indexOfSub = task.getUrl().indexOf("sounds/");
                            // "sounds/" is seven characters, so this reads the single character
                            // right after it as the reader id; for ".../sounds/5..." it yields 5.
                            int reader = Integer.parseInt((task.getUrl()).substring(indexOfSub + 6 + 1, indexOfSub + 6 + 2));

                            if (lsLayout != null && lsRecycler != null) {
                                // Only rows currently laid out have a view holder, so progress for
                                // off-screen rows is dropped.
                                if (lsRecycler.findViewHolderForAdapterPosition(index - 1) != null) {
                                    ((DownloadItem) lsRecycler.findViewHolderForAdapterPosition(index - 1)).updateProgress(soFarBytes, totalBytes, reader);
                                }
                            }
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // A chain stopped and started again while this file was downloading
                            // has moved on to another file: this completion moves nothing.
                            if (currentIndex < urls.size() && !urls.get(currentIndex).equals(task.getUrl()))
                                return;
                            int indexOfSub = task.getUrl().indexOf("sounds/");
                            int reader = Integer.parseInt((task.getUrl()).substring(indexOfSub + 6 + 1, indexOfSub + 6 + 2));

                            if (lsLayout != null && lsRecycler != null) {
                                // Completion uses currentIndex as the adapter position, so URL i
                                // maps to row i.
                                if (lsRecycler.findViewHolderForAdapterPosition(currentIndex) != null) {
                                    ((DownloadItem) lsRecycler.findViewHolderForAdapterPosition(currentIndex)).onComplete(reader);
                                }
                            }
                            // Advancing and scrolling before the recursive call keeps the next
                            // file's row on screen as its download starts.
                            currentIndex++;
                            if (lsLayout != null) lsLayout.scrollToPosition(currentIndex);
                            startDownloadWithIndex();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        }
    }

    /**
     * After clearing, the current file's completion passes the guard, advances the index past the
     * empty list and starts nothing more; the file in flight keeps downloading.
     */
    public void stopDownloadAllQuran() {
        urls.clear();
    }

    /**
     * Passing nulls, as onDestroy does, makes progress and completion skip row updates and
     * scrolling while the chain keeps downloading.
     */
    public void setCallBackData(LinearLayoutManager layout, RecyclerView recycler) {
        this.lsLayout = layout;
        this.lsRecycler = recycler;
    }

    /**
     * Read by downloadAllQuran when building URLs and by each chain step when building the storage
     * path.
     */
    public void changeReader(int readerID) {
        this.mReaderID=readerID;
    }
}
