/*
 * Shows a fixed list of 114 download rows in a RecyclerView. Each row holder gets the reader id
 * when it is created. On binding, it receives the adapter's shared handler and carries its
 * download link as the view tag.
 */
package com.torrador.quranurdu.download;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.ui.adapter.holder.DownloadItem;
import com.torrador.quranurdu.utils.PathUtils;

public class TaskItemAdapter extends RecyclerView.Adapter<DownloadItem> {

	Context mContext;
	Handler handler;
	int readerId;

	public TaskItemAdapter(Context context, int readerId) {
		super();
		this.readerId = readerId;
		this.mContext = context;
		// Handler() with no argument binds to the looper of the thread running this constructor,
		// so the adapter must be built on a thread that has one.
		handler = new Handler();
	}

	@Override
	public DownloadItem onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item, parent,
				false);
		return new DownloadItem(readerId, view);
	}

	@Override
	public void onBindViewHolder(final DownloadItem holder, int position) {
		holder.bind(handler);
		// The link is recomputed from the position and reader id on every bind, so a recycled
		// view's tag always matches its current row.
		final String link = PathUtils.getSoraDownloadLink(position, readerId);
		holder.itemView.setTag(link);
	}

	@Override
	public int getItemCount() {
		return 114;
	}

}
