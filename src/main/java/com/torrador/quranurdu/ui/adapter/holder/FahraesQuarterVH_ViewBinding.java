/*
 * Looks up the four required views of a juz row by id and stores them in FahraesQuarterVH's
 * fields. A missing or mistyped view makes the lookup throw with the field name. unbind nulls
 * those fields and drops the holder.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class FahraesQuarterVH_ViewBinding implements Unbinder {
  private FahraesQuarterVH target;

  @UiThread
  public FahraesQuarterVH_ViewBinding(FahraesQuarterVH target, View source) {
    this.target = target;

    target.tvQuarterOrder = Utils.findRequiredViewAsType(source, R.id.FaharesQuartersRow_txt_order, "field 'tvQuarterOrder'", TextView.class);
    target.FaharesQuartersRowPageNum = Utils.findRequiredViewAsType(source, R.id.FaharesQuartersRow_PageNum, "field 'FaharesQuartersRowPageNum'", TextView.class);
    target.FaharesQuartersRowJuzaName = Utils.findRequiredViewAsType(source, R.id.FaharesQuartersRow_juzaname, "field 'FaharesQuartersRowJuzaName'", TextView.class);
    target.lnrParent = Utils.findRequiredViewAsType(source, R.id.fahares_by_quarters_row_main_row_parent, "field 'lnrParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FahraesQuarterVH target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listener is set here, because the row click comes from bindData, so only field
    // references need clearing.
    target.tvQuarterOrder = null;
    target.FaharesQuartersRowPageNum = null;
    target.FaharesQuartersRowJuzaName = null;
    target.lnrParent = null;
  }
}
