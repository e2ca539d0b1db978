/*
 * Binds one juz row of the quarters index. bindData casts the item to Juza, fills the page number,
 * juz number and name, and sets a click that reports the juz's page and aya through IIoperation.
 * The locale decides which numbers and fonts are shown. getView inflates the row layout whose
 * views the constructor binds.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.model.Juza;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

public class FahraesQuarterVH<T> extends RecyclerView.ViewHolder {
    Context context;
    @BindView(R.id.FaharesQuartersRow_txt_order)
    TextView tvQuarterOrder;
    @BindView(R.id.FaharesQuartersRow_PageNum)
    TextView FaharesQuartersRowPageNum;
    @BindView(R.id.FaharesQuartersRow_juzaname)
    TextView FaharesQuartersRowJuzaName;
    @BindView(R.id.fahares_by_quarters_row_main_row_parent)
    LinearLayout lnrParent;

    public FahraesQuarterVH(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item must be a Juza, and any other type fails on the cast. The click listener is
     * replaced on every bind, so a reused row opens the juz it currently shows.
     */
    public void bindData(final Object item, final IIoperation ioperation){
        initalize((Juza) item);
        lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sends the same OpenItem code that sora rows send, with the juz's page and
                // aya. The third argument is always 0.
                ioperation.onOperationDone(IIoperation.OpenItem, ((Juza)item).PageNo, 0, ((Juza)item).AyaNo );
            }
        });
    }



    public static View getView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false leaves the RecyclerView to attach the row itself.
        return inflater.inflate(R.layout.row_fahares_by_quarters_normal, parent, false);
    }


    private void initalize(Juza juza) {

        // For "ar" and "en" the plain numeric fields are shown in Times. Every other locale uses
        // the Nastaliq number fields and font.
        if (Utility.getLocal(context).equalsIgnoreCase("ar") || Utility.getLocal(context).equalsIgnoreCase("en")) {
            FaharesQuartersRowPageNum.setText(String.valueOf(juza.PageNo));
            tvQuarterOrder.setText(String.valueOf(juza.JuzaNumArabic));
            FaharesQuartersRowPageNum.setTypeface(AppFont.getTimesFont(context));
            tvQuarterOrder.setTypeface(AppFont.getTimesFont(context));
        } else {
            FaharesQuartersRowPageNum.setText(String.valueOf(juza.PageNoNastaliq));
            tvQuarterOrder.setText(String.valueOf(juza.JuzaNumNastaliq));
            FaharesQuartersRowPageNum.setTypeface(AppFont.getNastaliqFont(context));
            tvQuarterOrder.setTypeface(AppFont.getNastaliqFont(context));
        }

        // The juz name is the Nastaliq one in every locale.
        FaharesQuartersRowJuzaName.setText(juza.JuzaNameNastaliq);
        FaharesQuartersRowJuzaName.setTypeface(AppFont.getMaimainNastaliq(context));

    }
}
