/*
 * Renders one aya found by a search: its Arabic text with each match colored, its number, its
 * sora's name loaded from the database, and on one flagged row the total count of results. A tap
 * appends the search word to the comma-separated SearchHistory setting, stores the aya and sora in
 * static Utility fields, and asks the adapter's listener to open the aya's page with highlighting.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

public class AyaSearchResult extends RecyclerView.ViewHolder {
    @BindView(R.id.ayasearchitem_txt_aya)
    TextView txtAyah;
    @BindView(R.id.ayasearchitem_txt_ayano)
    TextView txtAyaNo;
    @BindView(R.id.ayasearchitem_txt_noofayat)
    TextView txtAyatNo;
    @BindView(R.id.ayasearchitem_txt_sorano)
    TextView txtSoraName;
    @BindView(R.id.ayasearchitem_lnr_parent)
    LinearLayout lnrParent;
    /**
     * Used for strings, colors, fonts and database access.
     */
    Context aContext;

    public AyaSearchResult(@NonNull View itemView, Context aContext) {
        super(itemView);
        this.aContext = aContext;
        ButterKnife.bind(this, itemView);
    }

    /**
     * item must be an Aya; the count line is hidden when isLast is false so a reused holder does
     * not keep showing it.
     */
    public void bindData(Object item, IIoperation ioperation, int noOfAyat, boolean isLast, String searchWord) {
        if (isLast) {
            txtAyatNo.setVisibility(View.VISIBLE);
            txtAyatNo.setText(aContext.getString(R.string.no_of_ayat) + " " + noOfAyat);
        } else {
            txtAyatNo.setVisibility(View.GONE);
        }

        Aya ayat = (Aya) item;
        Spannable text = new SpannableString(ayat.AyaArabic);
        // highlight every match, starting from the space before the matched word
        int i = ayat.AyaArabic.indexOf(searchWord);
        while (i >= 0) {
            // For text "ab cd ef" and word "cd", i is 3 and the last space before it is at 2, so
            // the span covers 2 to 5 including that space; a match in the first word has no space
            // before it and is colored from i.
            int ind = ayat.AyaArabic.substring(0, i).lastIndexOf(" ");
            if (ind >= 0) {
                text.setSpan(new ForegroundColorSpan(aContext.getResources().getColor(R.color.txt_red)), ind, i + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.setSpan(new ForegroundColorSpan(aContext.getResources().getColor(R.color.txt_red)), i, i + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Advancing one past the match start lets overlapping matches be found; indexOf
            // returns -1 after the last one, ending the loop.
            i++;
            i = ayat.AyaArabic.indexOf(searchWord, i);

        }
        txtAyah.setText(text);
        txtAyaNo.setText(ayat.AyaNumNastaliq);
        // The sora row is read by id on the calling thread during each bind.
        txtSoraName.setText(AppDatabase.getAppDatabase(aContext).soraDao().loadWithID(ayat.SoraID).SoraNameUrdu);

        lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager database = DataManager.getInstance(aContext);
                // For a log "x,y," and word "y" the check looks for ",y," in ",x,y,", finds it and
                // leaves the log unchanged.
                String historyLog = database.getSetting("SearchHistory", "");
                // A word already an entry of the log is not added again. Entries end with a comma.
                if (!("," + historyLog).contains("," + searchWord + ","))
                    historyLog += searchWord + ",";
                Utility.SelectedAyaNo = ayat.getAyaNum();
                Utility.SelectedSoraNo = ayat.SoraID;
                database.changeSettingString("SearchHistory", historyLog);
                // Passes the page number as the position. SearchResultItem asks QuranView for
                // highlighting without a note aya.
                ioperation.onOperationDone(IIoperation.OpenItem, ayat.PageNo, IIoperation.SearchResultItem, ayat.getAyaNum());
            }
        });
        // Fonts are set on every bind, the aya number in one Nastaliq face and the aya text and
        // sora name in another.
        txtAyaNo.setTypeface(AppFont.getFont(aContext, "fonts/Mehr Nastaliq Web.ttf"));
        AppFont.setViewsFont(new View[]{txtAyah,txtSoraName}, "fonts/Maiman Nastaliq Web.ttf", aContext);
    }

    /**
     * Inflated without attaching, since RecyclerView adds the row to the list itself.
     */
    public static View getView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.aya_search_item, parent, false);
    }
}
