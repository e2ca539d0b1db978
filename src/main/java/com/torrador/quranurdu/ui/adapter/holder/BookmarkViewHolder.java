/*
 * Shows one saved bookmark: its page number and, for a positive page, the name of the sora of the
 * aya the database returns for that page. Tapping the row opens that page through the adapter's
 * listener. Tapping the remove button asks for confirmation, then deletes the bookmark from the
 * database and tells the adapter to drop the row.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.Bookmark;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;
import com.quarador.android.widget.iosdialog.IOSDialog;

public class BookmarkViewHolder extends RecyclerView.ViewHolder {
    AppCompatTextView tvPageIndex, tvSoraName;
    ImageButton ivRemove;
    LinearLayout lnrParent;
    /**
     * Taken from the item view, so the dialog and database calls use the list's context.
     */
    Context mContext;

    public BookmarkViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        tvPageIndex = (AppCompatTextView) itemView.findViewById(R.id.bookmark_page_index);
        tvSoraName = (AppCompatTextView) itemView.findViewById(R.id.bookmark_tv_sora_name);
        ivRemove = (ImageButton) itemView.findViewById(R.id.bookmark_iv_bookmark_remove);
        lnrParent = (LinearLayout) itemView.findViewById(R.id.bookmarkitem_lnr_parent);
    }

    public void bindData(Bookmark bookmark, IIoperation callBack, int pos) {


        // Concatenating with an empty string turns the page number into text.
        tvPageIndex.setText("" + bookmark.getPageNo());

        // Pages at or below zero skip the database lookups and leave the sora label unchanged.
        if (bookmark.PgNo > 0) {
            // The single aya returned for the page decides which sora is named.
            Aya aya = AppDatabase.getAppDatabase(mContext).quranDao().getAyatOfPageLimit1(bookmark.getPageNo());
            Sora sora = AppDatabase.getAppDatabase(mContext).soraDao().loadWithID(aya.SoraID);
            Settings settings = new Settings(mContext);
            tvSoraName.setText(sora.getName(mContext));
            // The font family is read from the stored settings again on every bind.
            tvSoraName.setTypeface(AppFont.getFont(mContext, settings.getSettings().get("FontFamily")));
        }

        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(bookmark, callBack, pos);
            }
        });
        lnrParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the page number as the position. BookMarkItem makes MainAdapter open the
                // page without highlight extras.
                callBack.onOperationDone(IIoperation.OpenItem, bookmark.getPageNo(), IIoperation.BookMarkItem, 0);
            }
        });

        // The page number uses a fixed Uthmanic font, separate from the settings font used for the
        // sora name.
        Utility.changeViewsFontForTextViewsStatic(new View[]{tvPageIndex}, mContext, "fonts/UthmanicHafs1 Ver09.ttf");


    }

    /**
     * Only the positive button deletes; cancel just closes the dialog.
     */
    public void showDialog(Bookmark bookmark, IIoperation callBack, int pos) {


        new IOSDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.delete))
                .setMessage(mContext.getString(R.string.do_you_want_to_delete))
                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The database row is deleted before DeleteItem asks the adapter to drop
                        // the row. pos is the position captured at bind time, and it stays
                        // current because removeItem rebinds the rows after it.
                        AppDatabase.getAppDatabase(mContext).bookmarkDao().deleteBookmarks(bookmark);
                        callBack.onOperationDone(IIoperation.DeleteItem, pos, IIoperation.BookMarkItem, 0);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }


    /**
     * Inflated with the parent's context and not attached, leaving that to RecyclerView.
     */
    public static View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookmark_list_item, parent, false);
    }
}
