/*
 * Renders one sura search result as a RecyclerView row: getView inflates the row, the constructor
 * binds its views, and bindData fills them for one result. A tap on the row saves the search word
 * to the stored history, sets the selected sura and aya, then asks the IIoperation callback to
 * open the sura's page.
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
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

public class SoraSearchItem extends RecyclerView.ViewHolder{

    @BindView(R.id.sorasearchresult_txt_soraname)
    TextView txtSoraName;

    @BindView(R.id.sorasearchresult_txt_noofsoras)
    TextView txtNoOfSoras;

    @BindView(R.id.sorasearchresult_lnr_parent)
    LinearLayout lnrParent;

    Context sContext;
    public SoraSearchItem(@NonNull View itemView, Context context) {
        super(itemView);
        sContext = context;
        // Fills the three @BindView fields through SoraSearchItem_ViewBinding, which is why they
        // are package-private.
        ButterKnife.bind(this, itemView);

    }

    public void bindData(Object obj, final IIoperation ioperation, int totalSearch, int itemposition, String srchWord){

        // Rows are recycled, so visibility is set for every position; only the first row shows the
        // total count.
        if (itemposition==0){
            txtNoOfSoras.setVisibility(View.VISIBLE);
        }
        else{
            txtNoOfSoras.setVisibility(View.GONE);
        }
        final Sora item =  (Sora) obj;
        final Spannable wordtoSpan = new SpannableString(item.SoraNameUrdu);
        // Only the first match is colored: for name "abcab" and word "ab" the span covers indexes
        // 0 to 2, end exclusive. A null word makes indexOf throw.
        int indexOfSrch =  item.SoraNameUrdu.indexOf(srchWord);
        if(indexOfSrch >= 0 )
            wordtoSpan.setSpan(new ForegroundColorSpan(sContext.getResources().getColor(R.color.txt_red)), indexOfSrch, indexOfSrch + srchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        txtSoraName.setText(wordtoSpan);
        txtNoOfSoras.setText(sContext.getString(R.string.no_of_soras) + " " + totalSearch);

        txtSoraName.setTypeface(AppFont.getMaimainNastaliq(sContext));
        txtNoOfSoras.setTypeface(AppFont.getTimesFont(sContext));

        lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history is a comma-terminated list. A word already an entry of it is not
                // appended again.
                String searchHistory = DataManager.getInstance(sContext).getSetting("SearchHistory","");
                // Example: history "a,b," with word "b" gives ",a,b,", which contains ",b,", so
                // nothing is added; word "ab" is not found and the history becomes "a,b,ab,".
                if(!("," + searchHistory).contains("," + srchWord + ","))
                    searchHistory += srchWord+",";
                // The selection is stored before the callback runs, so it is already in place when
                // the callback opens the page.
                Utility.SelectedAyaNo = 1;
                Utility.SelectedSoraNo = item.Id;
                DataManager.getInstance(sContext).changeSettingString("SearchHistory",searchHistory);
                ioperation.onOperationDone(IIoperation.OpenItem, item.PageNo, IIoperation.SearchResultItem,1);
            }
        });
    }

    public static View getView(Context sContext, ViewGroup viewGroup) {
        LayoutInflater inflator = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return inflator.inflate(R.layout.sora_search_result, viewGroup, false);
    }

}
