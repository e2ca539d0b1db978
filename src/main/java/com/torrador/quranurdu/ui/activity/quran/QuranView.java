/*
 * Shows the Quran as a horizontal, snapping list of page views and wires the overlay controls
 * (bookmark box, seek bar, play/stop, sora-aya picker, reader picker, section buttons) to an
 * IQuran presenter. The list position and the page number run in opposite directions: page =
 * Utility.getNumberOfPages() - position, so the last position holds page 1. The seek bar's
 * progress and the "CurrentPage" setting both store the list position, not the page number. The
 * overlay starts hidden and is toggled by actionbarToggle. Sora and aya selection is shared
 * through static fields on Utility.
 */
package com.torrador.quranurdu.ui.activity.quran;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.app.QuranApplication;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.ExportLine;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IDialogListener;
import com.torrador.quranurdu.ui.activity.search.SearchActivity;
import com.torrador.quranurdu.ui.activity.setting.SettingsActivity;
import com.torrador.quranurdu.ui.adapter.holder.GenericRecyclerViewAdapter;
import com.torrador.quranurdu.ui.adapter.holder.QuranPageView;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;
import com.torrador.quranurdu.ui.custom.QuranSnapHelper;
import com.torrador.quranurdu.ui.dialog.ADDEditNoteDialog;
import com.torrador.quranurdu.ui.dialog.AyaServicesDialog;
import com.torrador.quranurdu.ui.dialog.LibraryDialog;
import com.torrador.quranurdu.ui.dialog.ReadersPopup;
import com.torrador.quranurdu.ui.dialog.ShareDialog;
import com.torrador.quranurdu.ui.dialog.SoraAyaSelectionDialog;
import com.torrador.quranurdu.utils.Utility;

import java.util.List;

public class QuranView extends AppCompatActivity implements IQuran.IQuranView {

    @BindView(R.id.quran_list)
    QNRecyclerView rcPager;
    @BindView(R.id.quranpage_lnr_topoptions)
    LinearLayout lnrTop;
    @BindView(R.id.quranpage_lnr_bottomoptions)
    LinearLayout lnrBottom;

    @BindView(R.id.quranpage_ch_bookmark)
    CheckBox chBookmark;

    @BindView(R.id.quranpage_seekBar)
    SeekBar skBar;

    @BindView(R.id.quranpage_btn_play)
    ImageButton btnPlay;
    @BindView(R.id.quranpage_btn_stop)
    ImageButton btnStop;

    @BindView(R.id.quranpage_btn_sora)
    Button btnSoraAya;
    @BindView(R.id.soraayaselection_btn_reader)
    Button btnReaders;

    @BindView(R.id.dimView)
    View dimView;

    /**
     * True while the top bar, bottom bar and dim view are gone; onBackPressed and page changes
     * read it to decide whether to hide the overlay first.
     */
    boolean actionsHidden = true;

    CacheLayout layout;
    GenericRecyclerViewAdapter adapter;

    IQuran.IQuranPresenter iQuranPresenter;

    /**
     * Night-mode state captured at creation; onResume compares it with the current setting to
     * detect a change made in another screen.
     */
    boolean isNightMode = false;
    /**
     * Negative x-offset, half of 16% of the screen width, passed to every
     * scrollToPositionWithOffset so a page lands shifted by the same amount each time.
     */
    int space = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Night mode and locale are applied before setContentView so the inflated layout picks up
        // the matching resources.
        Utility.loadNightMode(this);
        Utility.LoadLocal(this);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_quran_view);

        iQuranPresenter = new QuranPresenter(this, this);

        // Views must be bound before drawPages and the listeners below, which all use the bound
        // fields.
        ButterKnife.bind(this);

        // Example: width 1080 gives (int)172.8 = 172, then 172 / 2 = 86, so space = -86. It must
        // be set before drawPages, which scrolls with it.
        space = ((int) (getResources().getDisplayMetrics().widthPixels * 0.16F) / 2) * -1;

        // Also read by onResume to trigger a recreate when the mode changes.
        isNightMode = Utility.isNightMode(this);

        drawPages();

        QuranSnapHelper quranSnapHelper = new QuranSnapHelper();
        quranSnapHelper.attachToRecyclerView(rcPager);


        // Extras used when another screen opens this one: "Page" is a list position, and "NoteAya"
        // or "RequireHighLight" ask the presenter for the selected aya's lines so they get
        // highlighted.
        if (getIntent().getIntExtra("OpenForView", 0) != 0) {
            layout.scrollToPositionWithOffset(getIntent().getIntExtra("Page", 0), space);

            if (getIntent().getIntExtra("NoteAya", 0) != 0) {
                showAddEditNotes();
                iQuranPresenter.getLinesOfSelectedAya();
            }

            if (getIntent().getIntExtra("RequireHighLight", 0) == 1) {
                iQuranPresenter.getLinesOfSelectedAya();
            }

        }

        // Forced to left-to-right so positions keep the same on-screen order under a right-to-left
        // locale, which the reversed page mapping relies on.
        rcPager.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rcPager.setHasFixedSize(true);


        chBookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Converts the current list position to a page number before passing it to the
                // presenter.
                iQuranPresenter.addRemoveBookmark(isChecked, Utility.getNumberOfPages() - rcPager.getCurrentPosition());
            }
        });

        fillReaders();


        if (Utility.isNightMode(this)) {
            btnStop.setImageResource(R.drawable.ic_stop_night);
            skBar.setThumb(getResources().getDrawable(R.drawable.ic_seek_night));
        } else {
            btnStop.setImageResource(R.drawable.ic_stop);
            skBar.setThumb(getResources().getDrawable(R.drawable.ic_seek));
        }
    }

    private void fillReaders() {
        // Setting value 8 maps to the first entry of the readers array and any other value maps to
        // the second, the inverse of the mapping in showReadersPopup.
        btnReaders.setText(DataManager.getInstance(this).getSetting("ReaderID", 8) == 8 ? getResources().getStringArray(R.array.readers)[0] : getResources().getStringArray(R.array.readers)[1]);
    }

    public void actionbarToggle() {
        // Does nothing on the last position, page 1, so the overlay never opens there.
        if (rcPager.getCurrentPosition() != Utility.getNumberOfPages() - 1) {
            if (actionsHidden) {
                actionsHidden = false;
                // Refreshes the bookmark box and play button for the visible page before the
                // overlay is shown.
                iQuranPresenter.isPageBookmarked(Utility.getNumberOfPages() - rcPager.getCurrentPosition());
                iQuranPresenter.isPlayingAudio(Utility.getNumberOfPages() - rcPager.getCurrentPosition());
                changeTopBottomDimVisibility(View.VISIBLE);
                skBar.setProgress(rcPager.getCurrentPosition());

            } else {
                actionsHidden = true;
                changeTopBottomDimVisibility(View.GONE);
            }
        }
    }

    private void changeTopBottomDimVisibility(int visibility) {
        lnrBottom.setVisibility(visibility);
        lnrTop.setVisibility(visibility);
        dimView.setVisibility(visibility);
    }

    public void openDialog(List<ExportLine> lines) {
        // Only pages above 1 offer aya services; page 1 returns before any dialog opens.
        if (!(Utility.getNumberOfPages() - rcPager.getCurrentPosition() > 1)) return;

        AyaServicesDialog dialog = new AyaServicesDialog(this);
        dialog.setCallBack(new IDialogListener() {
            @Override
            public void onItemSelected(int value) {
                // Notes, the library for the selected sora and aya, or a share of the current page.
                if (value == AyaServicesDialog.NoteOption)
                    showAddEditNotes();
                else if (value == AyaServicesDialog.TafserOption)
                    new LibraryDialog(QuranView.this, Utility.SelectedSoraNo, Utility.SelectedAyaNo).show();
                else if (value == AyaServicesDialog.ShareOption) {
                    new ShareDialog(QuranView.this, Utility.getNumberOfPages() - rcPager.getCurrentPosition(), getWindowManager()).show();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // After the dialog is shown, the passed lines are highlighted on the visible page's
        // holder.
        dialog.show();
        ((QuranPageView) rcPager.findViewHolderForAdapterPosition(rcPager.getCurrentPosition())).onLinesSelected(lines);
    }

    private void showAddEditNotes() {
        // The note dialog edits the aya the presenter currently holds as selected.
        ADDEditNoteDialog dialog = new ADDEditNoteDialog(this, iQuranPresenter.getSelectedAya());
        dialog.show();

    }

    /**
     * Rebuilds the layout manager, adapter, page listener and seek bar, then restores the saved
     * position. onConfigurationChanged also calls it after detaching the old adapter.
     */
    private void drawPages() {

        layout = new CacheLayout(this, LinearLayoutManager.HORIZONTAL, false);
        rcPager.setLayoutManager(layout);
        adapter = new GenericRecyclerViewAdapter(this, new GenericRecyclerViewAdapter.AdapterDrawData() {
            @Override
            public RecyclerView.ViewHolder getView(ViewGroup parent) {
                View view = QuranPageView.getView(QuranView.this, parent);
                return new QuranPageView(view, QuranView.this);
            }

            @Override
            public void bindView(GenericRecyclerViewAdapter adapter, RecyclerView.ViewHolder holder, Object object, int position) {
                ((QuranPageView) holder).bindData(Utility.getNumberOfPages() - position);
            }
        }) {

            @Override
            public int getItemCount() {
                // The count overrides whatever the adapter would derive from its own data, so
                // every page has a slot.
                return Utility.getNumberOfPages();
            }
        };

        rcPager.setAdapter(adapter);


        rcPager.addOnPageChangedListener(new QNRecyclerView.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPage, int newPage) {
                // Saves the new position right away, so a later restore or configuration change
                // reopens it.
                DataManager.getInstance(QuranView.this).changeSetting("CurrentPage", newPage);
                skBar.setProgress(newPage);
                if (!actionsHidden) {
                    actionsHidden = true;
                    changeTopBottomDimVisibility(View.GONE);
                }

                // Clears highlights left on the neighbouring pages.
                removeOldSelection();


            }
        });

        // Max is N while positions run from 0 to N-1, so progress N has no page and is handled on
        // release.
        skBar.setMax(Utility.getNumberOfPages());
        skBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging to the end (progress N) is pulled back to N-1, page 1, and
                // actionbarToggle is called. Since the list reaches the last position, the overlay
                // cannot be hidden there and stays as it is.
                if (seekBar.getProgress() == Utility.getNumberOfPages()) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                    layout.scrollToPositionWithOffset(seekBar.getProgress(), space);
                    actionbarToggle();
                } else
                    layout.scrollToPositionWithOffset(seekBar.getProgress(), space);

                DataManager.getInstance(QuranView.this).changeSetting("CurrentPage", seekBar.getProgress());

                // The list shows the new page only after its next layout, and the bookmark box's
                // listener writes for the page the list shows.
                rcPager.post(new Runnable() {
                    @Override
                    public void run() {
                        iQuranPresenter.isPageBookmarked(Utility.getNumberOfPages() - seekBar.getProgress());
                        iQuranPresenter.isPlayingAudio(Utility.getNumberOfPages() - seekBar.getProgress());
                    }
                });
            }
        });

        // Without a saved value this opens at position N-2, which is page 2.
        skBar.setProgress(DataManager.getInstance(this).getSetting("CurrentPage", Utility.getNumberOfPages() - 2));
        layout.scrollToPositionWithOffset(DataManager.getInstance(this).getSetting("CurrentPage", Utility.getNumberOfPages() - 2), space);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Image cache and locale are reset before the adapter is dropped, so rebuilt pages are
        // drawn fresh for the new configuration.
        QuranApplication.getInstance().clearGlide();
        Utility.LoadLocal(QuranView.this);
        super.onConfigurationChanged(newConfig);
        rcPager.setAdapter(null);
        drawPages();
        // Recomputed after drawPages because the screen width may have changed. The final scroll
        // then uses the new offset, replacing drawPages' own scroll with the old one.
        space = ((int) (getResources().getDisplayMetrics().widthPixels * 0.16F) / 2) * -1;
        layout.scrollToPositionWithOffset(DataManager.getInstance(QuranView.this).getSetting("CurrentPage", Utility.getNumberOfPages() - 2), space);
    }

    @OnClick({R.id.quranpage_btn_setting, R.id.quranpage_btn_index, R.id.quranpage_btn_bookmark, R.id.quranpage_btn_search
    })
    void openSection(View btn) {
        // Each section button carries a numeric tag: 1 opens settings, 3 bookmarks and notes, 4
        // the sora and part index, 5 search. Any other tag does nothing.
        int code = Integer.parseInt(btn.getTag().toString());


        switch (code) {
            case 1:
                Intent setting = new Intent(QuranView.this, SettingsActivity.class);
                // Audio is stopped before leaving for settings; search does the same below.
                iQuranPresenter.onRequireStop();
                startActivity(setting);
                break;
            case 3:
                //Bookmark
                openShareWithFocus("right", getString(R.string.bookmarks_title), getString(R.string.notes)
                        , 114, 113);
                break;
            case 4:
                openShareWithFocus("right", getString(R.string.fahrs_sowar), getString(R.string.fahrs_parts)
                        , 111, 112);
                break;
            case 5:

                Intent searchIntent = new Intent(QuranView.this, SearchActivity.class);
                iQuranPresenter.onRequireStop();

                startActivity(searchIntent);
                break;

        }
    }

    private void openShareWithFocus(String addPostion, String title1, String title2, int focusCode1, int focusCode2) {
        iQuranPresenter.openShareViewWithFocus(addPostion, title1, title2, focusCode1, focusCode2);
    }

    @Override
    public void onGetBookmarkState(boolean isBookmarked) {
        // Updates the box from the presenter's answer for the page asked about in actionbarToggle
        // or after a seek.
        chBookmark.setChecked(isBookmarked);
    }


    @Override
    public void changeToPlay() {
        btnPlay.setImageResource(R.drawable.ic_play);
    }


    @Override
    public void onRequireHighlight(List<ExportLine> lines) {

        // When the lines' page differs from the visible one, the list scrolls there and the
        // position is saved. The highlight is then delayed so the new page's holder exists.
        // Example with 604 pages: lines on page 50 give position 554.
        if (lines.size() > 0 && rcPager.getCurrentPosition() != Utility.getNumberOfPages() - lines.get(0).PageNo) {
            layout.scrollToPositionWithOffset(Utility.getNumberOfPages() - lines.get(0).PageNo, space);

            DataManager.getInstance(this).changeSetting("CurrentPage", Utility.getNumberOfPages() - lines.get(0).PageNo);

            // wait briefly so the scrolled-to page is laid out before highlighting
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        // The 200 ms sleep runs off the main thread. onPostExecute then runs on
                        // the main thread, where views can be touched.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    ((QuranPageView) rcPager.findViewHolderForAdapterPosition(rcPager.getCurrentPosition())).onLinesSelected(lines);
                    skBar.setProgress(Utility.getNumberOfPages() - lines.get(0).PageNo);
                }
            };

            task.execute();


        } else {

            ((QuranPageView) rcPager.findViewHolderForAdapterPosition(rcPager.getCurrentPosition())).onLinesSelected(lines);
            // Without this check an empty list would fail on get(0). The highlight call above
            // still runs with the empty list.
            if (lines.size() > 0)
                skBar.setProgress(Utility.getNumberOfPages() - lines.get(0).PageNo);
        }


    }

    @Override
    public void onStopPlay() {
        btnPlay.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void changeToPause() {
        if (Utility.isNightMode(this))
            btnPlay.setImageResource(R.drawable.ic_pause_night);
        else
            btnPlay.setImageResource(R.drawable.ic_pause);
    }

    @Override
    public void updatePlayInfo() {
        // Loads the selected sora's names from the database to label the sora button.
        Sora sora = AppDatabase.getAppDatabase(this).soraDao().loadWithID(Utility.SelectedSoraNo);

        // The "LangCode" setting, default "ur", picks the Urdu, Arabic or English name. The label
        // reads "name from : end".
        if (DataManager.getInstance(this).getSetting("LangCode", "ur").equalsIgnoreCase("ur"))
            btnSoraAya.setText(sora.SoraNameUrdu + " " + Utility.SelectedFromAyaNo + " : " + Utility.SelectedEndAyaNo);
        else if (DataManager.getInstance(this).getSetting("LangCode", "ur").equalsIgnoreCase("ar"))
            btnSoraAya.setText(sora.SoraNameArabic + " " + Utility.SelectedFromAyaNo + " : " + Utility.SelectedEndAyaNo);
        else
            btnSoraAya.setText(sora.SoraNameEnglish + " " + Utility.SelectedFromAyaNo + " : " + Utility.SelectedEndAyaNo);
    }


    @Override
    public void onGetPlayState(boolean isPlaying, String text) {
        // When audio is not playing, the presenter's text replaces the sora button label; while
        // playing, the label is left as it is.
        if (!isPlaying) {
            btnSoraAya.setText(text);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Utility.LoadLocal(this);
        fillReaders();
        // Re-queries play state for the visible page on return from another screen.
        iQuranPresenter.isPlayingAudio(Utility.getNumberOfPages() - rcPager.getCurrentPosition());

        // True only when the night-mode setting differs from the value captured at creation. Audio
        // is stopped, then the activity is recreated so the new theme takes effect.
        if (Utility.logicalXOR(isNightMode, Utility.isNightMode(this))) {
            iQuranPresenter.onRequireStop();
            recreate();
        }

    }

    @OnClick(R.id.quranpage_btn_sora)
    void openAyaSoraSelection(View btn) {
        // As with play, page 1 offers no selection and only toggles the overlay.
        if (Utility.getNumberOfPages() - rcPager.getCurrentPosition() > 1) {
            SoraAyaSelectionDialog dialog = new SoraAyaSelectionDialog(this, Utility.getNumberOfPages() - rcPager.getCurrentPosition());
            dialog.setCallBack(new SoraAyaSelectionDialog.ISoraAyaSelection() {
                @Override
                public void onSoraAyaSelected(int soraID, int fromAya, int endAya) {
                    // The selection is stored in Utility's static fields, which updatePlayInfo,
                    // the library dialog and onBackPressed read or reset.
                    Utility.SelectedSoraNo = soraID;
                    Utility.SelectedEndAyaNo = endAya;
                    Utility.SelectedFromAyaNo = fromAya;

                    // Old highlights are cleared and current audio stopped before playback starts
                    // from the new selection.
                    removeOldSelection();
                    stopSound(btnStop);
                    iQuranPresenter.onRequirePlayFromSelection(Utility.getNumberOfPages() - rcPager.getCurrentPosition());

                    // Moves only the seek bar to the selected sora's position; the list itself is
                    // not scrolled here.
                    skBar.setProgress(Utility.getNumberOfPages() - iQuranPresenter.getPageOfSora(Utility.SelectedSoraNo));


                }
            });
            dialog.show();
        } else
            actionbarToggle();
    }

    private void removeOldSelection() {
        // Invalidates the pages on either side of the current one to drop their highlight. This is
        // skipped while audio plays, and holders that are not laid out come back null and are
        // skipped.
        if (rcPager.findViewHolderForAdapterPosition(rcPager.getCurrentPosition() + 1) != null && !iQuranPresenter.isPlaying())
            ((QuranPageView) rcPager.findViewHolderForAdapterPosition(rcPager.getCurrentPosition() + 1)).invalidate();
        if (rcPager.findViewHolderForAdapterPosition(rcPager.getCurrentPosition() - 1) != null && !iQuranPresenter.isPlaying())
            ((QuranPageView) rcPager.findViewHolderForAdapterPosition(rcPager.getCurrentPosition() - 1)).invalidate();
    }

    @OnClick(R.id.quranpage_btn_play)
    void playSound(View btn) {
        if (Utility.getNumberOfPages() - rcPager.getCurrentPosition() > 1) {
            iQuranPresenter.onRequirePlay(Utility.getNumberOfPages() - rcPager.getCurrentPosition());

        } else
            actionbarToggle();
    }

    @OnClick(R.id.quranpage_btn_stop)
    void stopSound(View btn) {
        iQuranPresenter.onRequireStop();
    }

    @OnClick(R.id.soraayaselection_btn_reader)
    void showReadersPopup(View btn) {
        // The popup is sized just under the reader button's width.
        ReadersPopup popup = new ReadersPopup(this, btnReaders.getWidth() - 15);
        popup.setListener(new ReadersPopup.IWindowSelection() {
            @Override
            public void onItemSelected(String text, String codeValue) {
                // Popup code 0 is stored as reader 8 and any other code as reader 5, matching
                // fillReaders' reverse mapping.
                int readerOption = Integer.parseInt(codeValue) == 0 ? 8 : 5;
                DataManager.getInstance(QuranView.this).changeSetting("ReaderID", readerOption);
                btnReaders.setText(getResources().getStringArray(R.array.readers)[Integer.parseInt(codeValue)]);
            }
        });
        popup.showOnAnchor(btn, 1, 3, 15, 17, true);
    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible overlay. Otherwise it stops audio, resets the shared
        // selection to 0 and ends the process.
        if (!actionsHidden) {
            actionbarToggle();

        } else {
            stopSound(btnStop);
            Utility.SelectedSoraNo = 0;
            Utility.SelectedEndAyaNo = 0;
            Utility.SelectedFromAyaNo = 0;

            System.exit(0);
        }


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored locale is applied to the base context before it is attached, so every
        // resource lookup in this activity uses it.
        Utility.changeLocale(Utility.getLocal(newBase), newBase);
        super.attachBaseContext(newBase);
    }


}
