/*
 * Connects a SearchHistoryItem's fields to its row views and sends clicks on the delete button to
 * deleteWordHistory. unbind undoes both. The button is kept in a field only so that unbind can
 * remove its listener.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class SearchHistoryItem_ViewBinding implements Unbinder {
  private SearchHistoryItem target;

  private View btnDelete;

  @UiThread
  public SearchHistoryItem_ViewBinding(final SearchHistoryItem target, View source) {
    this.target = target;

    View view;
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.searchhistoryitem_txt_word, "field 'txtWord'", TextView.class);
    target.lnrParent = Utils.findRequiredViewAsType(source, R.id.searchhistoryitem_lnr_parent, "field 'lnrParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchhistoryitem_btn_delete, "method 'deleteWordHistory'");
    btnDelete = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap triggers a single delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteWordHistory(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWord = null;
    target.lnrParent = null;

    // Removing the listener stops the button from calling into the released holder.
    btnDelete.setOnClickListener(null);
    btnDelete = null;
  }
}
