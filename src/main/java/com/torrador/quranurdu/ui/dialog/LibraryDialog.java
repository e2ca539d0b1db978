/*
 * Shows every aya of one sora as a horizontally paged, right-to-left list and opens it at a given
 * aya. The constructor binds the list, attaches a pager snap, loads the sora's ayat from the
 * database in initalize, then scrolls to the requested aya. The adapter builds LibraryItem holders
 * and binds each one from the shared ayas list.
 */
package com.torrador.quranurdu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.ui.adapter.holder.GenericRecyclerViewAdapter;
import com.torrador.quranurdu.ui.adapter.holder.LibraryItem;

import java.util.List;

public class LibraryDialog extends Dialog {

    GenericRecyclerViewAdapter adapter;
    @BindView(R.id.librayview_rc_list)
    RecyclerView rcList;
    LinearLayoutManager layoutManager;
    List<Aya> ayas;

    public LibraryDialog(@NonNull Context context, int currSora, int currAya) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.library_view);
        ButterKnife.bind(this);

        // PagerSnapHelper settles the list on a single item after each fling, so swiping moves
        // page by page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rcList);
        initalize(context, currSora);
        // This must run after initalize, which creates layoutManager. currAya is 1-based, so aya 1
        // maps to position 0 and aya 7 to position 6.
        layoutManager.scrollToPositionWithOffset(currAya - 1, 0);
    }

    private void initalize(Context ctx, int currSora) {
        // The sora number is passed as a string. The returned list is both the item source and the
        // source of the item count.
        ayas = AppDatabase.getAppDatabase(ctx).quranDao().getSoraAyat("" + currSora);
        adapter = new GenericRecyclerViewAdapter(ctx, new GenericRecyclerViewAdapter.AdapterDrawData() {
            @Override
            public RecyclerView.ViewHolder getView(ViewGroup parent) {
                View view = LibraryItem.getView(ctx, parent);
                return new LibraryItem(ctx, view);
            }

            @Override
            public void bindView(GenericRecyclerViewAdapter adapter,RecyclerView.ViewHolder holder, Object data, int position) {
                LibraryItem libraryItem = (LibraryItem) holder;
                libraryItem.bindData(ayas.get(position), position);
            }
        }) {
            // The count comes from ayas, so the adapter shows exactly the loaded ayat, and an
            // empty list shows no items.
            @Override
            public int getItemCount() {
                return ayas.size();
            }
        };

        layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
        rcList.setLayoutManager(layoutManager);
        // The RTL direction puts position 0 at the right edge, so later ayat lie to the left,
        // matching right-to-left reading.
        rcList.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        rcList.setAdapter(adapter);
    }

    @OnClick(R.id.librayview_btn_close)
    void closeLibrary(View view){
       this.dismiss();
    }
}
