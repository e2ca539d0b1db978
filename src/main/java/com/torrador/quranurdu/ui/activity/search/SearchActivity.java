/*
 * Search screen that turns each edit of the query box into a presenter search and shows what the
 * presenter hands back: saved history, a result list, or a block of page, sora and juza matches.
 * onCreate binds the views and builds the presenter before attaching listeners, then asks for
 * history. Three result areas share the screen: the list with its background image, the empty
 * image, and the page-results block. Each callback hides the others before showing its own. Taps
 * on a history row or a match block feed back into the presenter, either by refilling the query
 * box or by opening a page.
 */
package com.torrador.quranurdu.ui.activity.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.model.Juza;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IITem;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.ui.adapter.MainAdapter;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements ISearch.ISearchView {
    @BindView(R.id.searchview_ed_search)
    EditText edSearch;
    @BindView(R.id.searchview_btn_clear)
    ImageButton btnClear;
    @BindView(R.id.searchview_img_bg)
    ImageView imgBG;
    @BindView(R.id.searchview_img_empty)
    ImageView imgEmpty;
    @BindView(R.id.searchview_lnr_pageresults)
    LinearLayout lnrPageResults;
    @BindView(R.id.searchview_rc_list)
    RecyclerView rcList;
    @BindView(R.id.searchview_tg_match)
    ToggleButton tgMatched;

    /**
     * Created in onCreate before any listener is attached, since the text watcher and the toggle
     * call it directly.
     */
    ISearch.ISearchPresenter iSearchPresenter;
    MainAdapter adapter;
    /**
     * Copy of the last history array; the history callback reads entries from it by position.
     */
    List<String> history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Night mode and locale are applied before the layout is inflated below.
        Utility.loadNightMode(SearchActivity.this);
        Utility.LoadLocal(this);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView, since it looks views up in the inflated window.
        ButterKnife.bind(this);
        iSearchPresenter = new SearchPresenter(this, this);

        edSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Fires on both the key-down and key-up of the enter key. Returning false lets the
                // EditText still handle the key.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    Utility.hideSoftKeyboard(SearchActivity.this);
                return false;
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as empty. For "  " the trimmed length is 0, so the clear
                // button hides and every result area is reset to the empty image.
                if (s.toString().trim().length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                    lnrPageResults.setVisibility(View.GONE);
                    rcList.setAdapter(null);
                    rcList.setVisibility(View.GONE);
                    imgEmpty.setVisibility(View.VISIBLE);
                    imgBG.setVisibility(View.GONE);
                }
                // Runs for empty text too and passes the untrimmed string, so the presenter
                // receives "  " exactly as typed.
                iSearchPresenter.searchWithWord(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edSearch.setTypeface(AppFont.getTimesFont(this));
        tgMatched.setTypeface(AppFont.getTimesFont(this));
        tgMatched.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-runs the search rule with the current query, trimmed here unlike the
                // watcher's call.
                iSearchPresenter.onMatchStateChanged(isChecked, edSearch.getText().toString().trim());
            }
        });
        // Asks for history as soon as the screen opens, before anything is typed.
        iSearchPresenter.retrieveHistory();
    }

    @OnClick(R.id.searchview_btn_clear)
    void clearText(View v) {
        btnClear.setVisibility(View.GONE);
        // Hides the list and shows the empty image before the text is reset.
        showHideList(View.GONE, View.VISIBLE);
        lnrPageResults.setVisibility(View.GONE);
        // Setting empty text fires the watcher, which resets the result areas and calls
        // searchWithWord with an empty string. The history request below runs only after that.
        edSearch.setText("");
        iSearchPresenter.retrieveHistory();
    }

    @OnClick(R.id.searchview_btn_back)
    void goBack(View v) {
        finish();
    }

    @Override
    public void onGetHistory(String[] arrHistory) {
        // Both null and a zero-length array fall through to the empty image.
        if (arrHistory != null && arrHistory.length > 0) {
            showHideList(View.VISIBLE, View.GONE);
            history=new ArrayList<>();
            for (String s : arrHistory)
                history.add(s);
            // A new adapter is built on each call, with the flag false here and true for search
            // results.
            adapter = new MainAdapter<>(history, this, false);
            adapter.setCallBack(new IIoperation() {
                @Override
                public void onOperationDone(int operationType, int thisPosition, int Id, int extra1) {
                    // Only PerformSearchItem puts the tapped history entry into the search box,
                    // which then triggers a new search through the watcher.
                    if (operationType == IIoperation.PerformSearchItem)
                        edSearch.setText(history.get(thisPosition));
                }
            });
            // History uses a transparent background, while search results use a rounded gray
            // drawable.
            rcList.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            rcList.setLayoutManager(new LinearLayoutManager(this));
            rcList.setItemAnimator(new DefaultItemAnimator());
            rcList.setAdapter(adapter);
        } else
            showHideList(View.GONE, View.VISIBLE);

    }

    /**
     * The list and its background image share one visibility and the empty image gets its own, so
     * callers pass opposite values.
     */
    private void showHideList(int show, int showEmpty) {
        rcList.setVisibility(show);
        imgBG.setVisibility(show);
        imgEmpty.setVisibility(showEmpty);
    }

    @Override
    public void onGetResults(List<IITem> results) {
        // Hides all three areas first, so only the branch below decides what shows.
        rcList.setVisibility(View.GONE);
        imgEmpty.setVisibility(View.GONE);
        lnrPageResults.setVisibility(View.GONE);
        if (results != null && results.size() > 0) {
            // Detaching the layout manager and adapter drops the previous results before the fresh
            // adapter is set up.
            rcList.setLayoutManager(null);
            rcList.setAdapter(null);
            adapter = new MainAdapter<>(results, SearchActivity.this, true);
            // The adapter gets the trimmed query plus the ayat and sora counts from the presenter.
            adapter.setSearchWord(edSearch.getText().toString().trim());
            adapter.setNoOfAyat(iSearchPresenter.getNoOfAyat());
            adapter.setNoOfSoras(iSearchPresenter.getNoOfSora());
            rcList.setBackgroundResource(R.drawable.rounded_gray);
            showHideList(View.VISIBLE, View.GONE);
            rcList.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
            rcList.setItemAnimator(new DefaultItemAnimator());
            rcList.setAdapter(adapter);
        } else
            showHideList(View.GONE, View.VISIBLE);
    }

    @Override
    public void onGetSearchWithPage(int pageNo, Sora pageSora, Sora sora,Juza juza) {
        // Hides the list and both images, so only the page-results block stays visible.
        rcList.setVisibility(View.GONE);
        imgEmpty.setVisibility(View.GONE);
        imgBG.setVisibility(View.GONE);
        lnrPageResults.setVisibility(View.VISIBLE);
        // Valid pages run from 1 to Utility.getNumberOfPages(). A pageNo of 0, or one above that
        // limit, hides the page header and row.
        if (pageNo > 0 && pageNo <= Utility.getNumberOfPages()) {
            ((LinearLayout) findViewById(R.id.searchview_lnr_pageheader)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.searchview_lnr_pageno)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.searchview_txt_pageheader)).setText(getResources().getString(R.string.pages)+" (1)");
            ((TextView) findViewById(R.id.searchview_txt_pageno)).setText(getResources().getString(R.string.pageno)+" "+pageNo);
            // With a null pageSora, the page row keeps whatever sora name an earlier result left
            // there.
            if (pageSora != null)
                ((TextView) findViewById(R.id.searchview_txt_sorapageno)).setText(pageSora.getName(this));
            ((TextView) findViewById(R.id.searchview_txt_sorapageno)).setTypeface(AppFont.getFont(this, new Settings(this).getSettings().get("FontFamily")));

            ((LinearLayout) findViewById(R.id.searchview_lnr_pageno)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the pageNo parameter, so a tap opens the page shown
                    // when this row was filled.
                    iSearchPresenter.openQuranWithPage(pageNo);
                }
            });
        }
        else{
            ((LinearLayout) findViewById(R.id.searchview_lnr_pageheader)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.searchview_lnr_pageno)).setVisibility(View.GONE);
        }
        // A null sora hides its header and row; the juza block below follows the same rule.
        if(sora!=null){
            ((LinearLayout) findViewById(R.id.searchview_lnr_soraheader)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.searchview_lnr_soraresult)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.searchview_txt_soraheader)).setText(getResources().getString(R.string.soras)+" (1)");
            ((TextView) findViewById(R.id.searchview_txt_soraname)).setText(sora.Id+"    -    "+ sora.getName(this));
            ((TextView) findViewById(R.id.searchview_txt_sorapage)).setText(""+sora.PageNo);
            ((TextView)findViewById(R.id.searchview_txt_soraname)).setTypeface(AppFont.getFont(this, new Settings(this).getSettings().get("FontFamily")));
            ((LinearLayout) findViewById(R.id.searchview_lnr_soraresult)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the sora's PageNo, the same value printed in the row.
                    iSearchPresenter.openQuranWithPage(sora.PageNo);
                }
            });
        }
        else{
            ((LinearLayout) findViewById(R.id.searchview_lnr_soraheader)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.searchview_lnr_soraresult)).setVisibility(View.GONE);
        }
        // Settings is read again for each font lookup.
        if(juza!=null){
            ((LinearLayout) findViewById(R.id.searchview_lnr_juzaheader)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.searchview_lnr_juzaresult)).setVisibility(View.VISIBLE);

            ((TextView)findViewById(R.id.searchview_txt_juzaheader)).setText(getResources().getString(R.string.ajza)+" (1)");
            ((TextView)findViewById(R.id.searchview_txt_juzaname)).setText(juza.JuzaNumArabic +"    -    "+juza.JuzaNameNastaliq);
            ((TextView)findViewById(R.id.searchview_txt_juzaname)).setTypeface(AppFont.getFont(this, new Settings(this).getSettings().get("FontFamily")));
            ((TextView)findViewById(R.id.searchview_txt_juzaaya)).setText(juza.PageNoNastaliq);
            ((LinearLayout) findViewById(R.id.searchview_lnr_juzaresult)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the numeric PageNo, while the row displays PageNoNastaliq.
                    iSearchPresenter.openQuranWithPage(juza.PageNo);
                }
            });
        }
        else{
            ((LinearLayout) findViewById(R.id.searchview_lnr_juzaheader)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.searchview_lnr_juzaresult)).setVisibility(View.GONE);
        }
    }
}
