/*
 * Shows a screen with two tabs over one list. The launching intent supplies a view-type code, a
 * label for each tab, and which tab starts selected. onTabChange swaps in a new MainAdapter filled
 * from a Room DAO for the given code: soras, juz entries, notes or bookmarks. The empty image,
 * footer and list are then shown or hidden by the adapter's item count. Each tab's click handler
 * calls onTabChange and then restyles both buttons. Night mode and locale are applied before the
 * layout is inflated.
 */
package com.torrador.quranurdu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.manager.DatabaseCopier;
import com.torrador.quranurdu.database.model.AyatNotes;
import com.torrador.quranurdu.database.model.Bookmark;
import com.torrador.quranurdu.database.model.Juza;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.ui.adapter.MainAdapter;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

import java.util.List;

public class SharedActivity extends Activity {
    /**
     * Replaced on every tab change; the removal observer reads this field rather than capturing
     * one adapter.
     */
    MainAdapter mainAdapter;
    @BindView(R.id.fragmentmain_btn_lefttab)
    Button btnLeft;
    @BindView(R.id.fragmentmain_btn_righttab)
    Button btnRight;
    @BindView(R.id.fragment_main_recyclerview)
    RecyclerView mainRecyclerView;

    @BindView(R.id.fragment_main_img_empty)
    ImageView emptyView;
    @BindView(R.id.fragment_main_img_footer)
    ImageView footerView;

    /**
     * selected chooses the starting tab: "Left" in any letter case picks the left tab, and any
     * other text picks the right one.
     */
    String leftTag, rightTag, selected;
    /**
     * Codes handled by onTabChange: 111, 112, 113 or 114.
     */
    int leftViewType, rightViewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.loadNightMode(this);
        Utility.LoadLocal(this);
        // requestWindowFeature must come before setContentView, which is why the layout is set
        // only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_main);
        // Binding fills the view fields and click handlers; the performClick calls below rely on
        // those listeners already being attached.
        ButterKnife.bind(this);
        leftViewType = getIntent().getExtras().getInt("LeftViewType");
        rightViewType = getIntent().getExtras().getInt("RightViewType");
        leftTag = getIntent().getExtras().getString("LeftTag");
        rightTag = getIntent().getExtras().getString("RightTag");
        selected = getIntent().getExtras().getString("SelectedTag");
        // initRecycleview already shows the right tab's list; the click below rebuilds the adapter
        // for the chosen tab and sets both tab colors.
        initRecycleview();
        if (selected.equalsIgnoreCase("Left"))
            btnLeft.performClick();
        else
            btnRight.performClick();
        btnRight.setText(rightTag);
        btnLeft.setText(leftTag);
        // Both buttons get the same typeface, taken from the "FontFamily" entry of the stored
        // settings.
        Settings settings = new Settings(this);
        btnLeft.setTypeface(AppFont.getFont(this, settings.getSettings().get("FontFamily")));
        btnRight.setTypeface(AppFont.getFont(this, settings.getSettings().get("FontFamily")));
    }

    private List<AyatNotes> getAyatNotes() {
        DatabaseCopier.getInstance(this).getRoomDatabase().ayatNotesDao().getAllNotesOnly();
        return DatabaseCopier.getInstance(this).getRoomDatabase().ayatNotesDao().getAllNotes();
    }

    private List<Bookmark> getAyatBookmarks() {
        return AppDatabase.getAppDatabase(this).bookmarkDao().getAllBookmarks();
    }

    private List<Sora> getSoraList() {
        return DatabaseCopier.getInstance(this).getRoomDatabase().soraDao().getAllSoras();
    }

    private List<Juza> getQuarterList() {
        return DatabaseCopier.getInstance(this).getRoomDatabase().ajazaDao().getAll();
    }

    /**
     * Loads the left tab's list first, then marks the left button selected with white text and the
     * right one unselected with grey.
     */
    @OnClick(R.id.fragmentmain_btn_lefttab)
    void openLeft(View view) {
        onTabChange(leftViewType);
        btnLeft.setBackgroundResource(R.drawable.tab_background_selected_left);
        btnRight.setBackgroundResource(R.drawable.tab_background_unselected_right);
        btnLeft.setTextColor(Color.parseColor("#FFFFFF"));
        btnRight.setTextColor(Color.parseColor("#9E9E9E"));
    }

    @OnClick(R.id.fragmentmain_btn_righttab)
    void openRight(View view) {
        onTabChange(rightViewType);
        btnLeft.setBackgroundResource(R.drawable.tab_background_unselected_left);
        btnRight.setBackgroundResource(R.drawable.tab_background_selected_right);
        btnRight.setTextColor(Color.parseColor("#FFFFFF"));
        btnLeft.setTextColor(Color.parseColor("#9E9E9E"));
    }

    /**
     * The layout manager and animator are set once here; later tab changes only swap the adapter.
     */
    private void initRecycleview() {
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainRecyclerView.setItemAnimator(new DefaultItemAnimator());
        onTabChange(rightViewType);
    }

    // 111: suras, 112: juz list, 113: notes, 114: bookmarks
    public void onTabChange(int viewType) {
        // Only the four listed codes build a new adapter. 113 and 114 also set the footer image,
        // while 111 and 112 keep whichever footer image was set last.
        switch (viewType) {
            case 111:
                mainAdapter = new MainAdapter<>(getSoraList(), this, false);
                emptyView.setImageResource(R.drawable.notes_bg);
                break;
            case 112:
                mainAdapter = new MainAdapter<>(getQuarterList(), this, false);
                emptyView.setImageResource(R.drawable.notes_bg);
                break;
            case 113:
                mainAdapter = new MainAdapter<>(getAyatNotes(), this, false);
                emptyView.setImageResource(R.drawable.notes_bg);
                footerView.setImageResource(R.drawable.footer_note_bg);
                footerView.setVisibility(View.VISIBLE);
                break;
            case 114:
                mainAdapter = new MainAdapter<>(getAyatBookmarks(), this, false);
                emptyView.setImageResource(R.drawable.bookmark_bg);
                footerView.setImageResource(R.drawable.footer_bookmark_bg);
                footerView.setVisibility(View.VISIBLE);
                break;
        }
        mainRecyclerView.setAdapter(mainAdapter);
        // The item count decides the screen. At zero, for example with no bookmarks, only the
        // empty image (bookmark_bg) stays visible and the footer and list are gone. Otherwise the
        // list and footer show and the empty image is hidden.
        if (mainAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
            mainRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            mainRecyclerView.setVisibility(View.VISIBLE);
        }

        // Only removals are watched. Deleting the last note drops the count to 0 and shows the
        // empty image, but the footer and list visibility are left as they were.
        mainAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                int emptyVisibility = mainAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE;
                emptyView.setVisibility(emptyVisibility);
            }
        });
    }

    @OnClick(R.id.fragmentmain_btn_back)
    void goBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this Activity by default, and finish() is called
        // after it as well.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the locale from Utility.getLocal to Utility.changeLocale for newBase, before
        // newBase becomes this Activity's base context.
        Utility.changeLocale(Utility.getLocal(newBase), newBase);
        super.attachBaseContext(newBase);
    }
}
