/*
 * Offers a small menu of three actions for an aya (tafser, share and note) and reports the chosen
 * one as an int code through an IDialogListener. The caller creates the dialog, sets the listener
 * with setCallBack, then shows it. Each click reports its option and closes the dialog.
 */
package com.torrador.quranurdu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.interfaces.IDialogListener;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

public class AyaServicesDialog extends Dialog {

    /**
     * These are the codes passed to onItemSelected, and the receiver compares against these
     * constants.
     */
    public static final int TafserOption = 1;
    public static final int ShareOption = 2;
    public static final int NoteOption = 3;
    @BindView(R.id.ayaservices_txt_note)
    TextView txtNote;

    @BindView(R.id.ayaservices_txt_tafser)
    TextView txtTafser;

    @BindView(R.id.ayaservices_txt_share)
    TextView txtShare;

    IDialogListener iDialogListener;
    Context aContext;

    public AyaServicesDialog(@NonNull Context context) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.aya_services_view);
        ButterKnife.bind(this);

        // Arabic and English locales get the Times font on all three labels, and every other
        // locale gets the MaiNastaliq font.
        if(Utility.getLocal(context).equalsIgnoreCase("ar") || Utility.getLocal(context).equalsIgnoreCase("en"))
            AppFont.setViewsFontTimes(new View[]{txtNote, txtShare, txtTafser}, context);
        else
            AppFont.setViewsFontMaiNastaliq(new View[]{txtNote, txtShare, txtTafser}, context);

        aContext = context;
    }

    @OnClick({R.id.ayaservices_lnr_tafser, R.id.ayaservices_lnr_note, R.id.ayaservices_lnr_share})
    void openService(View view) {
         // The clicked row's tag picks the option. A tag other than note, share or tafser reports
         // nothing, but the dialog still closes. The listener must be set before any click, since
         // it is called without a check.
         switch ((String) view.getTag()) {
             case "note":
                 iDialogListener.onItemSelected(NoteOption);
                 break;

             case "share":
                 iDialogListener.onItemSelected(ShareOption);
                 break;

             case "tafser":
                 iDialogListener.onItemSelected(TafserOption);
                 break;
         }
         this.dismiss();
    }

    /**
     * Call this before showing the dialog so openService has a listener to report to.
     */
    public void setCallBack(IDialogListener callBack) {
        iDialogListener = callBack;
    }
}
