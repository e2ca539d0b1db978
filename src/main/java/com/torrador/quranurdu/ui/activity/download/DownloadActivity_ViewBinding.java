/*
 * Connects DownloadActivity to its layout: each required view is found, stored in the activity's
 * fields, and given a click listener that calls openLeft, openRight, cancelDownloadAll or goBack.
 * The one-argument constructor binds against the window's decor view. unbind reverses this by
 * nulling the activity's fields and detaching every listener, and may run only once.
 */
package com.torrador.quranurdu.ui.activity.download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View btnLeftView;
  private View btnRightView;
  private View cancelView;
  private View backView;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Searches the whole window, so the activity's content view must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method when the id is absent from the
    // layout, rather than leaving a null field.
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_recyclerview, "field 'mainRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragmentmain_btn_lefttab, "field 'btnLeft' and method 'openLeft'");
    target.btnLeft = Utils.castView(view, R.id.fragmentmain_btn_lefttab, "field 'btnLeft'", Button.class);
    // Kept so unbind can detach the listener; the cancel and back views are kept for the same
    // reason though the activity has no field for them.
    btnLeftView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks; the programmatic performClick
    // in onCreate also passes through it to reach openRight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentmain_btn_righttab, "field 'btnRight' and method 'openRight'");
    target.btnRight = Utils.castView(view, R.id.fragmentmain_btn_righttab, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRight(p0);
      }
    });
    target.downloadAllLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_item_download_all, "field 'downloadAllLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.downloadall_btn_cancel, "method 'cancelDownloadAll'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDownloadAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentmain_btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second unbind throw instead of touching the activity again.
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRecyclerView = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.downloadAllLayout = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
