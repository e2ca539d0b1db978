package com.torrador.quranurdu.download;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.torrador.quranurdu.ui.activity.download.DownloadActivity;

import java.lang.ref.WeakReference;

/**
 * Refreshes the download list whenever the download service connects or disconnects.
 */
public class TasksManager {

    private static final TasksManager INSTANCE = new TasksManager();

    public static TasksManager getImpl() {
        return INSTANCE;
    }

    private WeakReference<DownloadActivity> activityReference;
    private FileDownloadConnectListener listener;

    /**
     * The newest download screen is the one refreshed. The listener is registered once and stays
     * for the life of the process; it holds the screen weakly, so a finished one is not kept. The
     * service is bound as the screen opens, so the refresh on connecting comes before a row's
     * download, not during it (a rebound row would no longer show that download).
     */
    public void onCreate(WeakReference<DownloadActivity> activityReference) {
        this.activityReference = activityReference;
        if (listener == null) {
            listener = new FileDownloadConnectListener() {
                @Override
                public void connected() {
                    postNotifyDataChanged();
                }

                @Override
                public void disconnected() {
                    postNotifyDataChanged();
                }
            };
            FileDownloader.getImpl().addServiceConnectListener(listener);
        }
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
    }

    private void postNotifyDataChanged() {
        DownloadActivity activity = activityReference.get();
        if (activity != null) {
            activity.postNotifyDataChanged();
        }
    }
}
