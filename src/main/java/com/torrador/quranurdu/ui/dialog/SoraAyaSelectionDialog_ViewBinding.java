/*
 * Binds three spinners and four clickable views of a SoraAyaSelectionDialog, found under one root
 * view, and sends each click to startPlay, openSoras, openFrom or openTo on the dialog. The
 * constructor does every lookup and listener hookup at once. unbind reverses this by nulling the
 * dialog's fields and detaching the listeners. The four View fields exist only so that unbind can
 * reach those clickable views again.
 */
package com.torrador.quranurdu.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class SoraAyaSelectionDialog_ViewBinding implements Unbinder {
  private SoraAyaSelectionDialog target;

  private View view2131362142;

  private View view2131362147;

  private View view2131362148;

  private View view2131362146;

  @UiThread
  public SoraAyaSelectionDialog_ViewBinding(SoraAyaSelectionDialog target) {
    // The decor view of the dialog's window contains whatever setContentView installed, so the
    // content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoraAyaSelectionDialog_ViewBinding(final SoraAyaSelectionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.spTo = Utils.findRequiredViewAsType(source, R.id.soraayaselection_sp_to, "field 'spTo'", AppCompatSpinner.class);
    target.spFrom = Utils.findRequiredViewAsType(source, R.id.soraayaselection_sp_from, "field 'spFrom'", AppCompatSpinner.class);
    target.spSora = Utils.findRequiredViewAsType(source, R.id.soraayaselection_sp_sora, "field 'spSora'", AppCompatSpinner.class);
    // The one local variable is reused for each clickable view, and each view is kept in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.soraayaselection_btn_play, "method 'startPlay'");
    view2131362142 = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread runs its queued
    // reset, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.soraayaselection_lnr_soras, "method 'openSoras'");
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSoras(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.soraayaselection_lnr_from, "method 'openFrom'");
    view2131362148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFrom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.soraayaselection_lnr_to, "method 'openTo'");
    view2131362146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoraAyaSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any second unbind call fail at the check above.
    this.target = null;

    target.spTo = null;
    target.spFrom = null;
    target.spSora = null;

    // Removing the listener drops the anonymous class, which captures target, so the view no
    // longer keeps the dialog reachable.
    view2131362142.setOnClickListener(null);
    view2131362142 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
    view2131362148.setOnClickListener(null);
    view2131362148 = null;
    view2131362146.setOnClickListener(null);
    view2131362146 = null;
  }
}
