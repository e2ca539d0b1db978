/*
 * Shows one saved ayah note in a list row and handles the row's two actions. The constructor
 * caches the row's views, and bindData fills them from an AyatNotes and sets listeners that
 * capture that note, the callback and the position. A click on the row records the ayah as
 * selected and asks the callback to open its page. The remove icon goes through showDialog, which
 * deletes the note from the database and then reports the deletion with the same position. getView
 * supplies the inflated row the holder is built from.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.AyatNotes;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;
import com.quarador.android.widget.iosdialog.IOSDialog;

public class NotesViewHolder extends RecyclerView.ViewHolder {

    AppCompatTextView tvAyaNote, tvAyaNumber, tvSoraName;
    AppCompatImageView ivRemove;
    Context mContext;
    LinearLayout lnrParent;

    public NotesViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        tvAyaNote = itemView.findViewById(R.id.notes_tv_aya_note);
        tvAyaNumber = itemView.findViewById(R.id.notes_tv_aya_number);
        tvSoraName = itemView.findViewById(R.id.notes_tv_sora_name);
        ivRemove = itemView.findViewById(R.id.notes_iv_remove_note);
        lnrParent = itemView.findViewById(R.id.notesitem_lnr_parent);
    }

    public void bindData(AyatNotes ayatNotes, IIoperation iIoperation, int pos) {
        this.tvAyaNote.setText(ayatNotes.getNote().NoteText);
        // Appending "" turns the value into a String, so setText(CharSequence) runs rather than
        // the setText(int) overload that takes a resource id.
        this.tvAyaNumber.setText(ayatNotes.getAyat().AyaNumNastaliq + "");
        // The sura is fetched by the ayah's SoraID through soraDao on the calling thread, once for
        // every bind.
        Sora sora = AppDatabase.getAppDatabase(mContext).soraDao().loadWithID(ayatNotes.getAyat().SoraID);
        Settings settings = new Settings(mContext);
        this.tvSoraName.setText(sora.getName(mContext));
        // The sura name font follows the saved "FontFamily" setting, while the note and number
        // fonts set at the end of bindData are fixed.
        this.tvSoraName.setTypeface(AppFont.getFont(mContext, settings.getSettings().get("FontFamily")));
        // Both listeners are replaced on every bind, so a recycled row acts on the note it now
        // shows and not on an earlier one.
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(ayatNotes, iIoperation, pos);
            }
        });
        lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected ayah and sura go into shared Utility fields before the callback
                // runs, so whatever opens the page can read them. The callback gets the page
                // number as its value and the ayah ID as its id.
                Utility.SelectedAyaNo = ayatNotes.getAyat().AyaNum;
                Utility.SelectedSoraNo = ayatNotes.getAyat().SoraID;
                iIoperation.onOperationDone(IIoperation.OpenItem, ayatNotes.getAyat().PageNo, IIoperation.NoteItem, ayatNotes.getAyat().getID());
            }
        });

        tvAyaNote.setTypeface(AppFont.getTimesFont(mContext));
        tvAyaNumber.setTypeface(AppFont.getNastaliqFont(mContext));
    }

    public void showDialog(final AyatNotes ayatNotes, final IIoperation iIoperation, final int pos)
    {
        new IOSDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.delete))
                .setMessage(mContext.getString(R.string.do_you_want_to_delete))
                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, ayatNotes.getAyat().getAyaNum() + " notes removed....", Toast.LENGTH_SHORT).show();
                        // The note is deleted before the callback fires, so a listener that
                        // reloads the list no longer finds it.
                        AppDatabase.getAppDatabase(mContext).ayatNotesDao().deleteNotes(ayatNotes.getNote());
                        iIoperation.onOperationDone(IIoperation.DeleteItem, pos, IIoperation.NoteItem,ayatNotes.getAyat().getID());
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
    /**
     * attachToRoot is false because the RecyclerView attaches the row itself, and parent only
     * supplies the layout parameters.
     */
    public static View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_list_item, parent, false);
    }
}
