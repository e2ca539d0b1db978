/*
 * Connects AyaSearchResult's annotated fields to the views of one inflated row when
 * ButterKnife.bind is called for that holder. The constructor looks up each id in source and fails
 * if a view is missing or of the wrong type. unbind nulls the fields and throws if it is called a
 * second time.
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

public class AyaSearchResult_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AyaSearchResult target;

  @UiThread
  public AyaSearchResult_ViewBinding(AyaSearchResult target, View source) {
    this.target = target;

    target.txtAyah = Utils.findRequiredViewAsType(source, R.id.ayasearchitem_txt_aya, "field 'txtAyah'", TextView.class);
    target.txtAyaNo = Utils.findRequiredViewAsType(source, R.id.ayasearchitem_txt_ayano, "field 'txtAyaNo'", TextView.class);
    target.txtAyatNo = Utils.findRequiredViewAsType(source, R.id.ayasearchitem_txt_noofayat, "field 'txtAyatNo'", TextView.class);
    target.txtSoraName = Utils.findRequiredViewAsType(source, R.id.ayasearchitem_txt_sorano, "field 'txtSoraName'", TextView.class);
    target.lnrParent = Utils.findRequiredViewAsType(source, R.id.ayasearchitem_lnr_parent, "field 'lnrParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AyaSearchResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAyah = null;
    target.txtAyaNo = null;
    target.txtAyatNo = null;
    target.txtSoraName = null;
    target.lnrParent = null;
  }
}
