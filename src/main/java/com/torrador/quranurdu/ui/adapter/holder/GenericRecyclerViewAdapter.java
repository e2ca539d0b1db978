package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows are made and bound by an {@link AdapterDrawData}. It holds no list:
 * callers override getItemCount, and bindView gets no data object (null), only the position.
 */
public abstract class GenericRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AdapterDrawData drawData;

    public GenericRecyclerViewAdapter(Context context, AdapterDrawData drawData) {
        this.drawData = drawData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return drawData.getView(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        drawData.bindView(this, holder, null, position);
    }

    public interface AdapterDrawData {
        RecyclerView.ViewHolder getView(ViewGroup parent);

        void bindView(GenericRecyclerViewAdapter adapter, RecyclerView.ViewHolder holder, Object data, int position);
    }
}
