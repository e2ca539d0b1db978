/*
 * Binds LibraryDialog's RecyclerView field, routes the close button's clicks to closeLibrary, and
 * reverses both in unbind. The close button view is kept in a field so its listener can be removed
 * later.
 */
package com.torrador.quranurdu.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class LibraryDialog_ViewBinding implements Unbinder {
  private LibraryDialog target;

  private android.view.View view2131362022;

  @UiThread
  public LibraryDialog_ViewBinding(LibraryDialog target) {
    // With only the dialog given, views are found in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryDialog_ViewBinding(final LibraryDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a RecyclerView, so a layout
    // mismatch fails during binding.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.librayview_rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.librayview_btn_close, "method 'closeLibrary'");
    view2131362022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLibrary(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryDialog target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;

    view2131362022.setOnClickListener(null);
    view2131362022 = null;
  }
}
