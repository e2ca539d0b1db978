/*
 * Fills one sora row of the index with its name, revelation-place icon and label, aya count and
 * number, and opens the sora when the row is tapped. The constructor looks up the views once with
 * findViewById. bindData sets content and locale-dependent fonts on every bind, and getView
 * inflates the layout those ids belong to.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

public class FahraesSoraViewHolder extends RecyclerView.ViewHolder {

    AppCompatImageView ivSoraType;
    AppCompatTextView tvAyaCount, tvSoraIndex, tvSoraName, tvSoraType, tvLabAyatCount;
    Context mContext;
    LinearLayout lnrParent;

    public FahraesSoraViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ivSoraType = itemView.findViewById(R.id.catalog_iv_sora_type_icon);
        tvAyaCount = itemView.findViewById(R.id.catalog_tv_aya_count_value);
        tvSoraIndex = itemView.findViewById(R.id.catalog_tv_sora_index);
        tvSoraName = itemView.findViewById(R.id.catalog_tv_sora_name);
        tvSoraType = itemView.findViewById(R.id.catalog_tv_sora_type);
        tvLabAyatCount = itemView.findViewById(R.id.catalog_tv_aya_count_key);
        lnrParent = itemView.findViewById(R.id.soraitemview_lnr_parent);
    }


    public void bindData(final Sora sora, final IIoperation iIoperation) {

        // SoraType true means Mecca, and both this icon and the label set below follow it.
        ivSoraType.setImageResource((sora.SoraType ? R.drawable.ic_mecca : R.drawable.ic_madina));
        tvSoraName.setText(sora.getName(mContext));

        // For "ar" and "en" the numeric Id and AyaCountAr are shown, with Times on all five texts.
        // Other locales show IDNastaliq and AyaCount in the Nastaliq font and give the labels and
        // name Maiman Nastaliq.
        if (Utility.getLocal(mContext).equalsIgnoreCase("ar") || Utility.getLocal(mContext).equalsIgnoreCase("en")) {
            // Appending "" turns the number into text, so 7 becomes "7".
            tvAyaCount.setText(sora.AyaCountAr + "");
            tvSoraIndex.setText(sora.Id + "");
            AppFont.setViewsFontTimes(new View[]{tvSoraType, tvLabAyatCount, tvSoraName, tvSoraIndex, tvAyaCount}, mContext);

        } else {
            tvAyaCount.setText(sora.AyaCount);
            tvSoraIndex.setText(sora.IDNastaliq);
            tvSoraIndex.setTypeface(AppFont.getNastaliqFont(mContext));
            tvAyaCount.setTypeface(AppFont.getNastaliqFont(mContext));
            AppFont.setViewsFontMaiNastaliq(new View[]{tvSoraType, tvLabAyatCount, tvSoraName}, mContext);
        }


        tvSoraType.setText(sora.SoraType ? mContext.getString(R.string.sora_makkia) : mContext.getString(R.string.sora_madnia));

        // Replaced on each bind, so a reused row opens the sora it now shows.
        lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the sora's first page at aya 1 with the same OpenItem code used by
                // quarter rows.
                iIoperation.onOperationDone(IIoperation.OpenItem, sora.PageNo, 0, 1);

            }
        });


    }

    public static View getView(ViewGroup parent) {
        // The row is inflated with the parent's context, and false leaves attaching to the
        // RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_sora_list_item, parent, false);
    }

}
