/*
 * Shows one aya in the library list: its Nastaliq text and number, the sora name looked up by the
 * aya's SoraID, and the Urdu translation. When notes are present they are shown with each «...»
 * section in a Kufi font. bindData then applies fonts, scrolls back to the top and takes text
 * colour and size from the user settings. A long press on the translation copies it together with
 * the notes.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.CustomTypeface;
import com.torrador.quranurdu.utils.Utility;

import garvitix.textviewjustify.TextViewJustify;

public class LibraryItem extends RecyclerView.ViewHolder {
    View itemView;
    @BindView(R.id.libraryitem_txt_soraname)
    TextView txtSoraName;
    @BindView(R.id.libraryitem_txt_text)
    TextViewJustify txtText;
    @BindView(R.id.libraryitem_txt_notes)
    TextView txtNotes;
    @BindView(R.id.libraryitem_txt_aya)
    TextViewJustify txtAyaText;
    @BindView(R.id.libraryitem_txt_ayano)
    TextView txtAyaNo;
    @BindView(R.id.imageView6)
    ImageView imgSp;
    @BindView(R.id.libraryitem_sc_scroller)
    ScrollView scrollView;

    Context context;

    public LibraryItem(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item must be an Aya; position is not used here.
     */
    public void bindData(final Object item, int position){


        txtAyaText.setText(((Aya) item).AyaNastaliq, true);
        txtAyaNo.setText(((Aya) item).AyaNumNastaliq);

        // One database lookup per bind, used only for the sora's Urdu name.
        Sora sora = AppDatabase.getAppDatabase(context).soraDao().loadWithID(((Aya) item).SoraID);
        txtSoraName.setText(sora.SoraNameUrdu);
        txtText.setText(((Aya) item).AyaUrdu, true);

        // Null or empty notes hide both the separator image and the notes view. Both branches set
        // visibility because the holder is reused for other ayas.
        if (((Aya) item).NotesUrdu != null && !((Aya) item).NotesUrdu.equalsIgnoreCase("")) {
            imgSp.setVisibility(View.VISIBLE);
            txtNotes.setVisibility(View.VISIBLE);
            Spannable s = new SpannableString(((Aya) item).NotesUrdu);
            // Each span runs from a « up to but not including the next », so the closing mark
            // keeps the base font. In "a «bc» d", the span is [2,5) and covers "«bc". The next
            // search starts at that ». A « that is never closed runs to the end of the notes.
            final int start = ((Aya) item).NotesUrdu.indexOf("\u00AB", 0);
            int end = -1;

            // apply the Kufi font to each «...» section of the notes
            for (int i = start; i >= 0; i = ((Aya) item).NotesUrdu.indexOf("\u00AB", end)) {
                end = ((Aya) item).NotesUrdu.indexOf("\u00BB", i);
                if (end < 0)
                    end = ((Aya) item).NotesUrdu.length();
                s.setSpan(
                        new CustomTypeface("",
                                AppFont.getFont(context, "fonts/DroidKufi-Regular_0.ttf")),
                        i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            txtNotes.setText(s);

        } else {
            imgSp.setVisibility(View.GONE);
            txtNotes.setVisibility(View.GONE);
        }


        // Fonts are set on every bind: the name and aya in Maiman Nastaliq, the translation and
        // notes in Mehr Nastaliq.
        AppFont.setViewsFont(new View[]{txtSoraName, txtAyaText}, "fonts/Maiman Nastaliq Web.ttf", context);
        AppFont.setViewsFont(new View[]{txtText, txtNotes}, "fonts/Mehr Nastaliq Web.ttf", context);
        txtAyaNo.setTypeface(AppFont.getNastaliqFont(context));

        // A reused row keeps its old scroll offset, so each bind returns it to the top.
        scrollView.fullScroll(View.FOCUS_UP);

        Settings settings = new Settings(context);

        // Without a FontColorCode setting the translation keeps its current colour. The two listed
        // colours become white when NightState is "1", so #444444 at night shows white text.
        if (settings.getSettings().containsKey("FontColorCode")) {

            if ((settings.getSettings().get("FontColorCode").equalsIgnoreCase("#444444")
                    ||
                    settings.getSettings().get("FontColorCode").equalsIgnoreCase("#4D3809")) &&
                    settings.getSettings().get("NightState").equalsIgnoreCase("1")) {
                txtText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                txtText.setTextColor(Color.parseColor(settings.getSettings().get("FontColorCode")));
            }
        }

        if (settings.getSettings().containsKey("FontSize")) {
            // The stored size is parsed as a float, so both "18" and "18.5" are accepted.
            txtText.setTextSize(Float.parseFloat(settings.getSettings().get("FontSize")));
        }

        txtText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Notes are appended after a blank line whenever they are not null, so empty notes
                // still add the two line breaks.
                Utility.copyTextToClipboard(context, ((Aya) item).AyaUrdu + (((Aya) item).NotesUrdu != null ? "\n\n" + ((Aya) item).NotesUrdu : ""));
                Toast.makeText(context, context.getString(R.string.data_copied), Toast.LENGTH_LONG).show();
                // Returning false leaves the long press unconsumed, so other handling of it still
                // runs.
                return false;
            }
        });
    }

    public static View getView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false leaves the RecyclerView to attach the row itself.
        return inflater.inflate(R.layout.library_item, parent, false);

    }
}
