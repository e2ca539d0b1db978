/*
 * Shows one sora row in a reciter's download list and drives its download. bind loads the sora for
 * the row's adapter position, shows either the download icon or the delete button depending on
 * whether the audio file exists, and installs a click listener. That listener either starts a task
 * through DownloadItemPresenter or marks the row complete. The listener from
 * createDownloadListener posts its view changes through a Handler, and checks the shared position
 * field so a reused row ignores another sora's download.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.download.DownloadListener;
import com.torrador.quranurdu.player.InternertChecker;
import com.torrador.quranurdu.ui.activity.download.DownloadItemPresenter;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.PathUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;

public class DownloadItem extends RecyclerView.ViewHolder
{
    @BindView(R.id.iv_download)
    AppCompatImageView downloadPicture;

    @BindView(R.id.progress_wheel)
    DonutProgress downloadProgress;

    @BindView(R.id.tv_sura_name)
    AppCompatTextView suraName;

    @BindView(R.id.downloaditem_btn_delete)
    ImageButton btnDelete;

    @BindView(R.id.downloaditem_txt_sorano)
    TextView soraNo;

    /**
     * Reader whose audio files this row checks, downloads and deletes; updateProgress and
     * onComplete return early for any other reader.
     */
    private int mReaderID;
    private Context mContext;
    /**
     * Zero-based adapter position saved by bind. File paths use it directly, while the sora lookup
     * uses position + 1, so row 0 reads sora id 1. Download callbacks compare it with the position
     * they started for.
     */
    private int position;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the holder.
     * updateProgress uses this one, while download callbacks use the handler passed to bind.
     */
    Handler handler;

    public DownloadItem(int readerId, @NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mReaderID = readerId;
        handler=new Handler();
    }

    public void bind(final Handler handler){
        position =getAdapterPosition();
        final Sora sora = AppDatabase.getAppDatabase(mContext).soraDao().loadWithID(position+1);

        suraName.setText(sora.getName(mContext));
        suraName.setTypeface(AppFont.getFont(mContext, new Settings(mContext).getSettings().get("FontFamily")));
        soraNo.setText(""+sora.IDNastaliq);
        soraNo.setTypeface(AppFont.getNastaliqFont(mContext));

        // Existence is checked again on click, because the file can change between binding and
        // tapping.
        if (!PathUtils.isAudioExist(position, mReaderID)) { // does not exist
            // we should retrieve it from the internet

            downloadPicture.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);

        } else {
            downloadProgress.setVisibility(View.GONE);
            downloadPicture.setVisibility(View.GONE);
            // show delete btn
            btnDelete.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on every bind, and it reads the position field at
        // click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!PathUtils.isAudioExist(position, mReaderID)) { // does not exist

                    // check if online
                    InternertChecker internertChecker = new InternertChecker(mContext);
                    if (internertChecker.CheckInternetToContinueDownload()) {
                        downloadPicture.setVisibility(View.GONE);
                        downloadProgress.setVisibility(View.VISIBLE);
                        downloadProgress.setProgress(0);

                        String url = PathUtils.getSoraDownloadLink(position, mReaderID);
                        String path = PathUtils.getSoraStoragePath(position, mReaderID);

                        // The listener is built from the handler passed to bind and remembers the
                        // current position as the sora being downloaded.
                        DownloadItemPresenter.getInstance(mReaderID).createDownloadTask(createDownloadListener(handler), url, path);
                    } else {
                        // notify user no online
                        Toast.makeText(mContext, mContext.getString(R.string.no_intrnet_connection), Toast.LENGTH_LONG).show();
                    }

                } else {
                    // already exist
                   onComplete(mReaderID);
                }

            }
        });

    }


    /**
     * The row may be bound to another sora before the download reports: only while it still shows
     * the downloading sora does it show the download's progress and end.
     */
    private DownloadListener createDownloadListener(Handler handler) {
        // Captured when the task is created. Each callback compares it with the live position
        // field, which bind overwrites when the row is reused.
        final int soraPosition = position;
        return new DownloadListener()  {

            @Override
            public void started() {
                // Posting with zero delay moves the view changes onto the handler's looper instead
                // of the calling thread. This callback has no position check, so it changes the
                // row whichever sora it shows.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress.setVisibility(View.VISIBLE);
                        downloadPicture.setVisibility(View.GONE);
                        downloadProgress.setProgress(0);
                    }
                }, 0);
            }

            @Override
            public void progress(final float sofar, final int total) {
                // No post here, because updateProgress posts on the holder's own handler. The
                // float is truncated, so 1536.7 bytes so far shows as 1536.
                if (position == soraPosition)
                    updateProgress((int) sofar, total, mReaderID);
            }

            @Override
            public void completed() {
                // The position check runs inside the posted task, so it sees the position at the
                // time the task runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == soraPosition)
                            putOnComplete();
                    }
                }, 0);

            }

            @Override
            public void connected() {
            }

            @Override
            public void error() {
                // The download icon shows again, to try once more.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == soraPosition) {
                            downloadProgress.setVisibility(View.GONE);
                            downloadPicture.setVisibility(View.VISIBLE);
                        }
                    }
                }, 0);
            }

            @Override
            public void paused(float sofar, float total) {
            }

            @Override
            public void pending() {
            }

            @Override
            public void retry() {
            }

            @Override
            public void warn() {
            }
        };
    }

    private void putOnComplete() {
        downloadProgress.setVisibility(View.GONE);
        downloadPicture.setVisibility(View.GONE);
        // show delete btn
        btnDelete.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.downloaditem_btn_delete)
    void deleteItem(View v){
        // The path comes from the position of the last bind, so the file removed belongs to the
        // sora this row now shows.
        String path = PathUtils.getSoraStoragePath(position, mReaderID);
        File file = new File(path);
        file.delete();

        downloadProgress.setVisibility(View.GONE);
        downloadPicture.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
    }

    public void updateProgress(final int soFarBytes, final int totalBytes, int readerID) {
        if (readerID != mReaderID)
            return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadProgress.setVisibility(View.VISIBLE);
                downloadPicture.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);


                // Max is set before progress so the ring measures against the new total. With 512
                // of 2048 bytes the ring reads a quarter.
                downloadProgress.setMax(totalBytes);
                downloadProgress.setProgress(soFarBytes);
            }
        }, 0);
    }

    /**
     * The click listener calls this with the row's own reader when the file already exists, so the
     * guard passes and the delete button appears.
     */
    public void onComplete(int readerID) {
        if (readerID != mReaderID)
            return;
       putOnComplete();
    }
}
