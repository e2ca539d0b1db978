/*
 * Wires AyaServicesDialog's three label fields and its three clickable rows, and releases them in
 * unbind. All three rows (note, tafser and share) route to the same openService method, which
 * tells them apart by the view's tag. Each row view is stored in its own field so unbind can
 * detach its listener.
 */
package com.torrador.quranurdu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class AyaServicesDialog_ViewBinding implements Unbinder {
  private AyaServicesDialog target;

  private android.view.View view2131361847;

  private android.view.View view2131361849;

  private android.view.View view2131361848;

  @UiThread
  public AyaServicesDialog_ViewBinding(AyaServicesDialog target) {
    // With only the dialog given, views are found in its window's decor view, where setContentView
    // placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AyaServicesDialog_ViewBinding(final AyaServicesDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so a mismatched
    // layout fails at bind time.
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.ayaservices_txt_note, "field 'txtNote'", TextView.class);
    target.txtTafser = Utils.findRequiredViewAsType(source, R.id.ayaservices_txt_tafser, "field 'txtTafser'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.ayaservices_txt_share, "field 'txtShare'", TextView.class);
    // The note, tafser and share rows each get their own debouncing listener but share one
    // handler, and a fast second tap on a row is dropped.
    view = Utils.findRequiredView(source, R.id.ayaservices_lnr_note, "method 'openService'");
    view2131361847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ayaservices_lnr_tafser, "method 'openService'");
    view2131361849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ayaservices_lnr_share, "method 'openService'");
    view2131361848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openService(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AyaServicesDialog target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNote = null;
    target.txtTafser = null;
    target.txtShare = null;

    // Each row's listener is cleared and its field is set to null, so no row keeps the dialog
    // reachable.
    view2131361847.setOnClickListener(null);
    view2131361847 = null;
    view2131361849.setOnClickListener(null);
    view2131361849 = null;
    view2131361848.setOnClickListener(null);
    view2131361848 = null;
  }
}
