/*
 * Shows the page named by the "url" intent extra in a WebView. onResume reapplies the WebView
 * settings and loads the URL each time the Activity resumes, so returning to it reloads the page.
 * Back closes the Activity rather than going back in the WebView's history.
 */
package com.torrador.quranurdu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrador.quranurdu.R;

public class WebActivity extends AppCompatActivity {
    @BindView(R.id.wvDisplay)
    WebView wvDisplay;
    String mURL, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings are applied before loadUrl so the first load already uses them.
        initWevView();
        mURL = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        wvDisplay.loadUrl(mURL);
    }

    private void initWevView() {
        wvDisplay.getSettings().setJavaScriptEnabled(true);
        wvDisplay.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvDisplay.getSettings().setSupportZoom(true);
        wvDisplay.getSettings().setBuiltInZoomControls(true);
        // This scale is replaced by setInitialScale(50) at the end of the method, so pages open at
        // 50 percent.
        wvDisplay.setInitialScale(1);
        wvDisplay.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvDisplay.setScrollbarFadingEnabled(false);
        wvDisplay.getSettings().setUseWideViewPort(true);
        wvDisplay.getSettings().setSupportMultipleWindows(true);
        wvDisplay.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvDisplay.getSettings().setLoadsImagesAutomatically(true);
        wvDisplay.getSettings().setDomStorageEnabled(true);
        wvDisplay.getSettings().setLoadWithOverviewMode(true);
        wvDisplay.setInitialScale(50);
    }

    /**
     * The super call is skipped, so back always closes the screen without first stepping back
     * through pages.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
