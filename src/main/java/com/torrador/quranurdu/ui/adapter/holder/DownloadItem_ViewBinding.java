/*
 * Connects a DownloadItem to its row layout. The constructor finds each required view by id,
 * stores it in the holder's fields and routes delete-button clicks to deleteItem; unbind reverses
 * this. A required view that is missing or of another type makes the lookup throw, naming the
 * field.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class DownloadItem_ViewBinding implements Unbinder {
  private DownloadItem target;

  /**
   * Kept apart from the holder's field so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View btnDeleteView;

  @UiThread
  public DownloadItem_ViewBinding(final DownloadItem target, View source) {
    this.target = target;

    target.downloadPicture = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'downloadPicture'", AppCompatImageView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'downloadProgress'", DonutProgress.class);
    target.suraName = Utils.findRequiredViewAsType(source, R.id.tv_sura_name, "field 'suraName'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.downloaditem_btn_delete, "field 'btnDelete' and method 'deleteItem'");
    target.btnDelete = Utils.castView(view, R.id.downloaditem_btn_delete, "field 'btnDelete'", ImageButton.class);
    btnDeleteView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls deleteItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteItem(clicked);
      }
    });
    target.soraNo = Utils.findRequiredViewAsType(source, R.id.downloaditem_txt_sorano, "field 'soraNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadItem target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadPicture = null;
    target.downloadProgress = null;
    target.suraName = null;
    target.btnDelete = null;
    target.soraNo = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
