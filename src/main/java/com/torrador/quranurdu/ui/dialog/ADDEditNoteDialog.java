/*
 * Shows a dialog for writing or changing the note attached to one aya. The constructor inflates
 * the layout, binds the views, fills in the aya number and sora name, and preloads any saved note
 * text for that aya. The OK button saves the trimmed text through the ayat notes DAO: it updates
 * the stored note when one with text exists and adds a new one otherwise. Cancel only closes the
 * dialog.
 */
package com.torrador.quranurdu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.AyatNotes;
import com.torrador.quranurdu.database.model.Note;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.utils.AppFont;

public class ADDEditNoteDialog extends Dialog {
    @BindView(R.id.addeditnote_ed_note)
    EditText edNoteTxt;

    @BindView(R.id.addeditnote_txt_ayano)
    AppCompatTextView txtAyaNo;

    @BindView(R.id.addeditnote_txt_soraname)
    AppCompatTextView txtSoraName;

    /**
     * The context and aya are kept from the constructor so onOk can reach the database and the aya
     * id after construction.
     */
    Context nContext;
    Aya aya;

    public ADDEditNoteDialog(@NonNull Context context, Aya aya) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.add_edit_note);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout, and the font and text calls below rely on them.
        ButterKnife.bind(this);

        edNoteTxt.setTypeface(AppFont.getTimesFont(context));
        txtAyaNo.setText(aya.AyaNumNastaliq);
        Sora sora = AppDatabase.getAppDatabase(context).soraDao().loadWithID(aya.SoraID);
        txtAyaNo.setTypeface(AppFont.getNastaliqFont(context));
        Settings settings = new Settings(context);
        txtSoraName.setTypeface(AppFont.getFont(context, settings.getSettings().get("FontFamily")));
        txtSoraName.setText(sora.getName(context));
        this.aya =aya;
        nContext = context;

        // The editor is prefilled only when a saved note exists and has text, so an aya without a
        // note opens with an empty editor.
        AyatNotes note = AppDatabase.getAppDatabase(context).ayatNotesDao().getNoteByID(aya.Id);
        if(note != null && note.getNote().getNoteText() != null)
            edNoteTxt.setText(note.getNote().NoteText);
    }

    @OnClick(R.id.addeditnote_btn_cancel)
    void onCancel(View view) {
        this.dismiss();
    }

    @OnClick(R.id.addeditnote_btn_ok)
    void onOk(View view) {
        // Whitespace-only input counts as empty. It shows the enter_note toast and leaves the
        // dialog open.
        if(edNoteTxt.getText().toString().trim().length() > 0) {
            Note note = new Note();
            note.setAyaId(aya.getID());
            note.setNoteText(edNoteTxt.getText().toString().trim());

            // The note is looked up again at save time rather than reusing the constructor's
            // lookup, so the choice between update and insert follows the current database row.
            AyatNotes noteAyat = AppDatabase.getAppDatabase(nContext).ayatNotesDao().getNoteByID(aya.Id);

            // An existing note with text is edited in place and updated, keeping its row.
            // Otherwise the freshly built Note carrying this aya's id is inserted.
            if(noteAyat != null && noteAyat.getNote().getNoteText() != null) {
                noteAyat.getNote().NoteText = edNoteTxt.getText().toString().trim();
                AppDatabase.getAppDatabase(nContext).ayatNotesDao().updateNote(noteAyat.getNote());
            } else
                AppDatabase.getAppDatabase(nContext).ayatNotesDao().addNote(note);
            // The dialog closes after either the update or the insert.
            this.dismiss();
        } else
        Toast.makeText(nContext, nContext.getString(R.string.enter_note), Toast.LENGTH_LONG).show();
    }
}
