/*
 * Lets the user pick a sora and an aya range, then reports the choice to a callback. initalize
 * loads every sora and the first aya of the given page. It lists the soras and that page's aya
 * numbers in three spinners and restores the previous choice from the one-based globals in
 * Utility. The spinner listeners update the shared selection fields and keep the start aya from
 * passing the end aya. Pressing play sends selSoraNo, selAyaFrom and selAyaTo to the receiver
 * given to setCallBack, so setCallBack has to be called before play is pressed.
 */
package com.torrador.quranurdu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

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

public class SoraAyaSelectionDialog extends Dialog {
    @BindView(R.id.soraayaselection_sp_sora)
    AppCompatSpinner spSora;
    @BindView(R.id.soraayaselection_sp_from)
    AppCompatSpinner spFrom;
    @BindView(R.id.soraayaselection_sp_to)
    AppCompatSpinner spTo;
    public static final int Play = 1;
    private ISoraAyaSelection ioperation;
    List<String> ayatSoraNos, ayatNos;
    List<Sora> soras;
    /**
     * These hold spinner positions right after initalize sets them from the globals. Once a
     * listener fires for a choice, they hold one-based numbers.
     */
    int selSoraNo = 0, ayatCount, selAyaFrom = 0, selAyaTo = 0;
    Aya aya;

    /**
     * The initial aya lists come from the sora of the first aya on page pageNo.
     */
    public SoraAyaSelectionDialog(@NonNull final Context context, int pageNo) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.sora_aya_selection);
        ButterKnife.bind(this);
        initalize(context, pageNo);
    }

    private void initalize(final Context context, int pageNo) {
        soras = AppDatabase.getAppDatabase(context).soraDao().getAllSoras();
        aya = AppDatabase.getAppDatabase(context).quranDao().getAyatOfPageLimit1(pageNo);
        List<String> sorasString = new ArrayList<>();
        for (Sora sora : soras) {
            sorasString.add(sora.Id + "   " + sora.getName(context));
        }
        ayatSoraNos = new ArrayList<>();
        this.ayatNos = new ArrayList<>();
        // The list is indexed by SoraID minus one, so sora 2 is read from index 1. AyaCount is
        // stored as a string and parsed here.
        ayatCount = Integer.parseInt(soras.get(aya.SoraID - 1).AyaCount);
        for (int i = 0, length = ayatCount; i < length; i++) {
            this.ayatNos.add("" + (i + 1));
            ayatSoraNos.add(soras.get(aya.SoraID - 1).getName(context) + "   " + (i + 1));
        }
        spSora.setAdapter(Utility.getAdapter(context, sorasString, R.layout.spinner_itemview_white));
        spFrom.setAdapter(Utility.getAdapter(context, ayatNos, R.layout.spinner_itemview_red));
        spTo.setAdapter(Utility.getAdapter(context, ayatNos, R.layout.spinner_itemview_red));
        // The globals are one-based while spinner positions start at 0. A SelectedSoraNo of 2, for
        // example, becomes position 1.
        selSoraNo = Utility.SelectedSoraNo - 1;
        selAyaTo = Utility.SelectedEndAyaNo - 1;
        selAyaFrom = Utility.SelectedFromAyaNo - 1;
        spSora.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a sora rebuilds the aya numbers from its AyaCount and gives both range
                // spinners new adapters. A count of 7 gives "1" to "7". The same count keeps the
                // numbers shown, and so the range preselected on opening.
                // Stored one-based, unlike the zero-based position i.
                selSoraNo = i + 1;
                if (Integer.parseInt(soras.get(i).AyaCount) == ayatCount)
                    return;
                ayatCount = Integer.parseInt(soras.get(i).AyaCount);
                ayatSoraNos = new ArrayList<>();

                ayatNos = new ArrayList<>();
                for (int j = 0; j < ayatCount; j++) {
                    ayatNos.add("" + (j + 1));
                    ayatSoraNos.add(soras.get(aya.SoraID - 1).getName(context) + "   " + (j + 1));
                }
                spFrom.setAdapter(Utility.getAdapter(context, ayatNos, R.layout.spinner_itemview_red));
                spTo.setAdapter(Utility.getAdapter(context, ayatNos, R.layout.spinner_itemview_red));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is a zero-based position, and selAyaTo stores the one-based aya number.
                selAyaTo = i + 1;
                if (selAyaTo < selAyaFrom) {
                    // i is used as a position for setSelection. If end position 2 (aya 3) is
                    // chosen while the start is 5, spFrom moves to position 2. When spFrom's
                    // listener fires, it then stores 3.
                    selAyaFrom = i;
                    spFrom.setSelection(selAyaFrom);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This is the same rule the other way round: a start past the end moves spTo to
                // position i, and spTo's listener then stores i + 1.
                selAyaFrom = i + 1;
                if (selAyaFrom > selAyaTo) {
                    selAyaTo = i;
                    spTo.setSelection(selAyaTo);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The listeners are attached before these calls, so the restored selections pass through
        // them. Restoring the sora may replace the aya adapters before the range is set.
        spSora.setSelection(selSoraNo, true);
        // Each restored position is applied only if it lies within the current aya list.
        if (selAyaFrom < ayatNos.size()) {
            spFrom.setSelection(selAyaFrom, true);
        }
        if (selAyaTo < ayatNos.size()) {
            spTo.setSelection(selAyaTo, true);
        }
    }

    @OnClick(R.id.soraayaselection_btn_play)
    void startPlay(View v) {
            // The receiver gets the values held in the fields at this moment.
            ioperation.onSoraAyaSelected(selSoraNo, selAyaFrom, selAyaTo);
        dismiss();
    }

    /**
     * The sora, from and to rows open the matching spinner drop-downs.
     */
    @OnClick(R.id.soraayaselection_lnr_soras)
    void openSoras(View v) {
        spSora.performClick();
    }

    @OnClick(R.id.soraayaselection_lnr_from)
    void openFrom(View v) {
        spFrom.performClick();
    }

    @OnClick(R.id.soraayaselection_lnr_to)
    void openTo(View v) {
        spTo.performClick();
    }

    /**
     * This stores the single receiver that startPlay calls. Setting it again replaces the previous
     * receiver.
     */
    public void setCallBack(ISoraAyaSelection ioperation) {
        this.ioperation = ioperation;
    }

    public interface ISoraAyaSelection {
        void onSoraAyaSelected(final int soraNo, final int startAya, final int endAya);
    }
}
