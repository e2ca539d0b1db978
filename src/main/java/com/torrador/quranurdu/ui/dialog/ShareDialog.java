/*
 * Shows a dialog for sharing ayat from one page of the sora in Utility.SelectedSoraNo, either as
 * an image or as text. The constructor binds the views, starts in image mode and fills the two
 * range spinners with the aya numbers found on the page. The listeners keep the shared fields up
 * to date: the start and end aya numbers, the full-page flag and the tashkel flag. shareNow reads
 * those fields to build a bitmap or a text string, hands the result to the Utility share helpers
 * and closes the dialog.
 */
package com.torrador.quranurdu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {
    @BindView(R.id.sharedialog_btn_text)
    Button btnText;
    @BindView(R.id.sharedialog_btn_image)
    Button btnImage;
    @BindView(R.id.sharedialog_sp_from)
    Spinner spFrom;
    @BindView(R.id.sharedialog_sp_to)
    Spinner spTo;
    @BindView(R.id.sharedialog_lnr_tashkel)
    LinearLayoutCompat lnrTashkel;
    @BindView(R.id.sharedialog_img_sptashkel)
    ImageView imgTashkel;
    @BindView(R.id.sharedialog_ch_fullpage)
    CheckBox chFullpage;
    @BindView(R.id.sharedialog_sw_tashkel)
    SwitchCompat swTashkel;

    /**
     * When set by the checkbox, both share paths take the whole page and ignore the spinner range.
     */
    boolean isFullPage = false;
    int pageNo = 0;
    /**
     * Chosen by the two tab buttons and checked first in shareNow.
     */
    private boolean isImage = true;
    private boolean withTashkel = true;
    private ArrayList<String> ayatNos;
    private ArrayList<String> ayatSoraNos;
    /**
     * These are aya numbers parsed from the spinner labels, not spinner positions. They stay 0
     * until a spinner listener fires.
     */
    private int selectedFromAyaNo, selectedEndAyaNo;
    /**
     * Kept for shareNow, which runs after construction and needs a context for the database,
     * resources and share helpers.
     */
    Context sContext;
    /**
     * Only the full-page image path uses this window manager.
     */
    WindowManager wManager;
    public ShareDialog(@NonNull final Context context, int page, WindowManager wm) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.share_dialog);
        // The binding must come before openImage and initData, because both of them touch the
        // bound views.
        ButterKnife.bind(this);
        this.pageNo = page;
        this.sContext = context;
        // Marks the image tab as selected and disables the tashkel switch, so image mode is the
        // default.
        openImage(btnImage);
        initData(context, page);
        wManager=wm;
    }

    private void initData(Context context, int page) {
        // The ayat are limited to this page and to the globally selected sora. Spinner position i
        // therefore maps to ayaList entry i and to ayatNos entry i.
        List<Aya> ayaList = AppDatabase.getAppDatabase(context).quranDao().getAyatInPageAndSora(page, Utility.SelectedSoraNo);
        Sora sora = AppDatabase.getAppDatabase(context).soraDao().loadWithID(Utility.SelectedSoraNo);
        ayatNos = new ArrayList<>();
        ayatSoraNos = new ArrayList<>();
        for (int i = 0, length = ayaList.size(); i < length; i++) {
            ayatNos.add("" + (ayaList.get(i).AyaNum));
            ayatSoraNos.add(sora.getName(context) + " " + ayaList.get(i).AyaNum);
        }
        spFrom.setAdapter(Utility.getAdapter(context, ayatNos, R.layout.spinner_itemview_red));
        spTo.setAdapter(Utility.getAdapter(context, ayatNos, R.layout.spinner_itemview_red));
        spTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label is parsed back to a number, so the range uses real aya numbers. For
                // example, with labels "5","6","7", position 1 gives 6.
                selectedEndAyaNo = Integer.parseInt(ayatNos.get(i));
                // Keep the start of the range from passing its end
                if (selectedEndAyaNo < selectedFromAyaNo) {
                    selectedFromAyaNo = Integer.parseInt(ayatNos.get(i));
                    // Moving spFrom can trigger its own listener. That listener then sees start
                    // equal to end and changes nothing more.
                    spFrom.setSelection(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This mirrors the end-spinner rule: choosing a start beyond the end pulls the end
                // up to the same aya.
                selectedFromAyaNo = Integer.parseInt(ayatNos.get(i));
                if (selectedFromAyaNo > selectedEndAyaNo) {
                    selectedEndAyaNo = selectedFromAyaNo;
                    spTo.setSelection(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        chFullpage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isFullPage = b;
            }
        });
        swTashkel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                withTashkel = b;
            }
        });
        // Both spinners start on the current aya, so the default range is that single aya.
        int i = ayatNos.indexOf("" + Utility.SelectedAyaNo);
        spFrom.setSelection(i);
        spTo.setSelection(i);
    }


    @OnClick(R.id.sharedialog_btn_text)
    void openText(View v) {
        btnText.setBackgroundResource(R.drawable.tab_background_selected_left);
        btnImage.setBackgroundResource(R.drawable.tab_background_unselected_right);
        btnText.setTextColor(Color.parseColor("#FFFFFF"));
        btnImage.setTextColor(Color.parseColor("#9E9E9E"));
        // The switch is enabled only in text mode, because only the text path applies
        // removeTashkel.
        swTashkel.setEnabled(true);
        isImage = false;
    }

    @OnClick(R.id.sharedialog_btn_image)
    void openImage(View v) {
        btnText.setBackgroundResource(R.drawable.tab_background_unselected_left);
        btnImage.setBackgroundResource(R.drawable.tab_background_selected_right);
        btnImage.setTextColor(Color.parseColor("#FFFFFF"));
        btnText.setTextColor(Color.parseColor("#9E9E9E"));
        swTashkel.setEnabled(false);
        isImage = true;
    }
    @OnClick(R.id.sharedialog_btn_share)
    void shareNow(View v) {
        // The image path renders the page through the window manager when full page is set.
        // Otherwise it renders only the selected aya range of the selected sora.
        if (isImage) {
            Bitmap bitmap;
            if(isFullPage) {
                bitmap=Utility.getBitmapPerfectPageNumeForShare(pageNo,sContext,wManager);
            }
            else
            {
                bitmap=Utility.getBitmapPerfect(sContext,pageNo,selectedFromAyaNo,selectedEndAyaNo,Utility.SelectedSoraNo);
            }
            Utility.ShareUri(Utility.shareImg(bitmap, sContext), sContext);
        } else {
            List<Aya> ayatList;
            if (isFullPage) {
                ayatList = AppDatabase.getAppDatabase(sContext).quranDao().getAyatInPage("" + pageNo);
            } else {
                ayatList = AppDatabase.getAppDatabase(sContext).quranDao().selectRange(selectedFromAyaNo,selectedEndAyaNo, Utility.SelectedSoraNo,pageNo);
            }
            // Builds "(" followed by each aya's text and its number in parentheses. Ayat A and B
            // numbered 1 and 2 give "(A(1)B(2)".
            String ayaText="(";
            for (Aya aya : ayatList) {
                ayaText+=aya.AyaNastaliq+"("+aya.AyaNumNastaliq+")";
            }
            // Tashkel is stripped here, before the sora name and app name are appended, so only
            // the aya text loses its marks.
            if (!withTashkel) {
                ayaText = Utility.removeTashkel(ayaText);
            }
            ayaText+=") "+AppDatabase.getAppDatabase(sContext).soraDao().loadWithID(Utility.SelectedSoraNo).getName(sContext);
            ayaText+=" \n\n"+sContext.getResources().getString(R.string.app_name);
            Utility.shareText(sContext, ayaText);
        }
        // The dialog closes after either kind of share.
        dismiss();
    }
}
