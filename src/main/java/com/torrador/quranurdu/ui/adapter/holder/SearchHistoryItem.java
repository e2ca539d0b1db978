/*
 * Shows one past search word in a list row and lets the user run it again or delete it. bindData
 * stores the word, position and callback, which the delete handler needs later. Tapping the row
 * asks the callback to search with that position. The delete button removes the word from the
 * "SearchHistory" setting and then reports the deletion with the same position.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.utils.AppFont;

public class SearchHistoryItem extends RecyclerView.ViewHolder {
    @BindView(R.id.searchhistoryitem_txt_word)
    TextView txtWord;
    @BindView(R.id.searchhistoryitem_lnr_parent)
    LinearLayout lnrParent;
    String word;
     Context sContext;
    IIoperation iIoperation;
    int position;

    public SearchHistoryItem(@NonNull View itemView, Context context) {
        super(itemView);
        sContext = context;
        // Binding also wires clicks on the delete button to deleteWordHistory.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Object object, final IIoperation ioperation, final int pos) {
        // The item must be a String, and anything else throws ClassCastException here.
        word = (String) object;
        position = pos;
        iIoperation = ioperation;
        this.txtWord.setText(word);
        txtWord.setTypeface(AppFont.getTimesFont(sContext));
        // Notify parent that user clicked on list item
        lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ioperation.onOperationDone(IIoperation.PerformSearchItem, pos, 0, 0);
            }
        });
    }

    // Clicked on Delete Icon
    @OnClick(R.id.searchhistoryitem_btn_delete)
    void deleteWordHistory(View view) {
      // The history is stored as comma-terminated words. Deleting "sun" from "sun,moon," leaves
      // "moon,". Only whole entries "sun," are removed: "moonsun," stays.
      String history = DataManager.getInstance(sContext).
                getSetting("SearchHistory", "").trim();
        // The leading comma lets the first entry match ",word," like every other entry, and
        // substring(1) drops it again: "sun,moon," becomes ",sun,moon,", then ",moon,", then
        // "moon,". Neighbouring entries share a comma, so of two adjacent duplicates only one is
        // removed, and "sun,sun," ends as "sun,".
        history = ("," + history).replace("," + word + ",", ",").substring(1);
        DataManager.getInstance(sContext).changeSettingString("SearchHistory", history);
        // Notify parent that item has been deleted
        iIoperation.onOperationDone(IIoperation.DeleteItem, position, 0,0);
    }
    public static View getView(Context context,ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.search_history_item, parent, false);
    }
}
