/*
 * Shows the download screen for two reader tabs, listing per-item download tasks through a
 * TaskItemAdapter and offering a download-all control backed by the shared DownloadItemPresenter.
 * Each tab switch rebuilds the adapter and layout manager and hands both views to the presenter,
 * which uses them to draw progress while a download-all chain runs. Storage write permission is
 * requested on every creation, and refusing it closes the task. On destroy the adapter and the
 * presenter's view references are cleared so late callbacks stop touching the list.
 */
package com.torrador.quranurdu.ui.activity.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.download.TaskItemAdapter;
import com.torrador.quranurdu.download.TasksManager;
import com.torrador.quranurdu.player.InternertChecker;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.PathUtils;
import com.torrador.quranurdu.utils.Utility;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadActivity extends AppCompatActivity {


    @BindView(R.id.fragment_main_recyclerview)
    RecyclerView mainRecyclerView;
    @BindView(R.id.fragmentmain_btn_lefttab)
    Button btnLeft;


    @BindView(R.id.fragmentmain_btn_righttab)
    Button btnRight;


    @BindView(R.id.fragment_main_item_download_all)
    LinearLayout downloadAllLayout;


    Settings settings;
    /**
     * Starts at 8, but the simulated right-tab click in onCreate replaces it with 5 before any
     * download can begin; it selects both the adapter's reader and the folder checked by
     * checkReaderFiles.
     */
    int readerID = 8;
    Handler handler;
    TaskItemAdapter adapter;
    /**
     * Recreated on each tab switch and passed to the presenter, which scrolls it as a download-all
     * chain advances.
     */
    private LinearLayoutManager layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_main);
        ButterKnife.bind(this);
        // The weak reference lets the task manager reach this activity without keeping it alive
        // after destruction.
        TasksManager.getImpl().onCreate(new WeakReference<DownloadActivity>(DownloadActivity.this));

        settings = new Settings(this);
        btnLeft.setTypeface(AppFont.getFont(this, settings.getSettings().get("FontFamily")));
        btnRight.setTypeface(AppFont.getFont(this, settings.getSettings().get("FontFamily")));
        btnLeft.setText(getResources().getStringArray(R.array.readers)[0]);
        btnRight.setText(getResources().getStringArray(R.array.readers)[1]);

        // The click runs through the bound listener to openRight, so onTabChange(5) creates the
        // adapter and layout before the download-all handler and the setCallBackData call below
        // use them.
        btnRight.performClick();
        downloadAllLayout.setVisibility(View.VISIBLE);
        DownloadActivity activity = this;
        // Starts the chain for the current reader only when a connection is found, then swaps the
        // download icon for the cancel button; otherwise a toast reports the missing connection.
        downloadAllLayout.findViewById(R.id.iv_download).setOnClickListener((View view) -> {
            InternertChecker internertChecker = new InternertChecker(activity);
            if (internertChecker.CheckInternetToContinueDownload()) {
                handler = new Handler();
                DownloadItemPresenter.getInstance(readerID).downloadAllQuran(layout, mainRecyclerView);
                downloadAllLayout.findViewById(R.id.iv_download).setVisibility(View.GONE);
                downloadAllLayout.findViewById(R.id.downloadall_btn_cancel).setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, getString(R.string.no_intrnet_connection), Toast.LENGTH_LONG).show();
            }
        });

        requestWriteStoragePermission();
        DownloadItemPresenter.getInstance(readerID).setCallBackData(layout, mainRecyclerView);
    }


    /**
     * Stopping empties the presenter's URL list, so the chain ends after the file in flight; the
     * folder recheck shows the download icon again unless at least 114 files are present.
     */
    @OnClick(R.id.downloadall_btn_cancel)
    void cancelDownloadAll(View view) {
        DownloadItemPresenter.getInstance(readerID).stopDownloadAllQuran();
        checkReaderFiles();
        downloadAllLayout.findViewById(R.id.downloadall_btn_cancel).setVisibility(View.GONE);
    }

    public static final int REQUEST_CODE_RUNTIME_PERMISSION = 46;

    //请求 写入存储卡 的权限
    public void  requestWriteStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_RUNTIME_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, counts as a refusal.
        if (requestCode == REQUEST_CODE_RUNTIME_PERMISSION){
            // Close the app when storage permission is refused
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finishAffinity();
            }
        }
    }

    @OnClick(R.id.fragmentmain_btn_lefttab)
    void openLeft(View v) {
        onTabChange(8);
        btnLeft.setBackgroundResource(R.drawable.tab_background_selected_left);
        btnRight.setBackgroundResource(R.drawable.tab_background_unselected_right);
        btnLeft.setTextColor(Color.parseColor("#FFFFFF"));
        btnRight.setTextColor(Color.parseColor("#9E9E9E"));
    }

    @OnClick(R.id.fragmentmain_btn_righttab)
    void openRight(View v) {
        onTabChange(5);
        btnLeft.setBackgroundResource(R.drawable.tab_background_unselected_left);
        btnRight.setBackgroundResource(R.drawable.tab_background_selected_right);
        btnRight.setTextColor(Color.parseColor("#FFFFFF"));
        btnLeft.setTextColor(Color.parseColor("#9E9E9E"));
    }

    /**
     * Each call builds a fresh adapter and layout manager, then points the presenter at the new
     * reader and views; the presenter is a singleton, so the argument to getInstance matters only
     * on its first creation.
     */
    public void onTabChange(int readerID) {
        this.readerID = readerID;
        adapter = new TaskItemAdapter(this, this.readerID);
        layout = new LinearLayoutManager(this);
        mainRecyclerView.setLayoutManager(layout);
        mainRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mainRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        DownloadItemPresenter.getInstance(this.readerID).changeReader(readerID);
        DownloadItemPresenter.getInstance(this.readerID).setCallBackData(layout, mainRecyclerView);
        checkReaderFiles();


    }

    /**
     * listFiles returns null when the folder is missing or unreadable, which shows the icon; with
     * 114 or more entries it becomes INVISIBLE, keeping its space in the row.
     */
    private void checkReaderFiles() {
        String strReaderPath = PathUtils.getPath(readerID);
        File fileExists = new File(strReaderPath);
        if (fileExists.listFiles() != null && fileExists.listFiles().length >= 114) {
            downloadAllLayout.findViewById(R.id.iv_download).setVisibility(View.INVISIBLE);
        } else {
            downloadAllLayout.findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.fragmentmain_btn_back)
    void goBack(View view) {
        finish();
    }


    /**
     * May be called off the main thread; adapter is checked again inside the runnable because
     * onDestroy can null it between posting and running.
     */
    public void postNotifyDataChanged() {
        if (adapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        this.adapter = null;
        // The presenter outlives this activity; its callbacks skip row updates and scrolling while
        // these are null.
        DownloadItemPresenter.getInstance(readerID).setCallBackData(null, null);

        super.onDestroy();

    }



    @Override
    protected void attachBaseContext(Context baseContext) {
        // The locale is applied before attaching so resources loaded by this activity use the
        // chosen language.
        Utility.changeLocale(Utility.getLocal(baseContext), baseContext);
        super.attachBaseContext(baseContext);
    }

}
