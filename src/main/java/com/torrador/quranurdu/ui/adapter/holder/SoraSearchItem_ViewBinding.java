/*
 * Assigns and clears the view fields of a SoraSearchItem for ButterKnife. The constructor looks up
 * each of the three views by id in the row and stores it in the holder, failing if one is missing
 * or of the wrong type; unbind sets the fields back to null.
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

public class SoraSearchItem_ViewBinding implements Unbinder {
  private SoraSearchItem target;

  @UiThread
  public SoraSearchItem_ViewBinding(SoraSearchItem target, View source) {
    this.target = target;

    target.txtSoraName = Utils.findRequiredViewAsType(source, R.id.sorasearchresult_txt_soraname, "field 'txtSoraName'", TextView.class);
    target.txtNoOfSoras = Utils.findRequiredViewAsType(source, R.id.sorasearchresult_txt_noofsoras, "field 'txtNoOfSoras'", TextView.class);
    target.lnrParent = Utils.findRequiredViewAsType(source, R.id.sorasearchresult_lnr_parent, "field 'lnrParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoraSearchItem target = this.target;
    // A second unbind call throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSoraName = null;
    target.txtNoOfSoras = null;
    target.lnrParent = null;
  }
}
