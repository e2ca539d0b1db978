/*
 * Connects ShareDialog's fields and click handlers to the views in its layout. The constructor
 * looks up each required view by id, casts it and stores it in the dialog's package-visible
 * fields. It also attaches debounced click listeners that call openText, openImage and shareNow.
 * unbind reverses this: it clears the fields and listeners so the views no longer refer to the
 * dialog, and a second call throws.
 */
package com.torrador.quranurdu.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View btnTextView;
  private View btnImageView;
  private View shareView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // This uses the window's decor view as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.sharedialog_btn_text, "field 'btnText' and method 'openText'");
    target.btnText = Utils.castView(view, R.id.sharedialog_btn_text, "field 'btnText'", Button.class);
    btnTextView = view;
    // The debouncing listener ignores a click that arrives too soon after one already handled, so
    // a double tap runs openText only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openText(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharedialog_btn_image, "field 'btnImage' and method 'openImage'");
    target.btnImage = Utils.castView(view, R.id.sharedialog_btn_image, "field 'btnImage'", Button.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openImage(clicked);
      }
    });
    target.spFrom = Utils.findRequiredViewAsType(source, R.id.sharedialog_sp_from, "field 'spFrom'", Spinner.class);
    target.spTo = Utils.findRequiredViewAsType(source, R.id.sharedialog_sp_to, "field 'spTo'", Spinner.class);
    target.lnrTashkel = Utils.findRequiredViewAsType(source, R.id.sharedialog_lnr_tashkel, "field 'lnrTashkel'", LinearLayoutCompat.class);
    target.imgTashkel = Utils.findRequiredViewAsType(source, R.id.sharedialog_img_sptashkel, "field 'imgTashkel'", ImageView.class);
    target.chFullpage = Utils.findRequiredViewAsType(source, R.id.sharedialog_ch_fullpage, "field 'chFullpage'", CheckBox.class);
    target.swTashkel = Utils.findRequiredViewAsType(source, R.id.sharedialog_sw_tashkel, "field 'swTashkel'", SwitchCompat.class);
    // The share button has no field on the dialog. It is kept only in shareView so that its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.sharedialog_btn_share, "method 'shareNow'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareNow(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views that
    // have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnText = null;
    target.btnImage = null;
    target.spFrom = null;
    target.spTo = null;
    target.lnrTashkel = null;
    target.imgTashkel = null;
    target.chFullpage = null;
    target.swTashkel = null;

    // Removing the listeners drops the anonymous classes that hold target. That way the views stop
    // keeping the dialog reachable.
    btnTextView.setOnClickListener(null);
    btnTextView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
