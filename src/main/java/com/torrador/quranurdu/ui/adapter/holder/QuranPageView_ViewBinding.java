/*
 * Connects a QuranPageView's annotated fields to the views of its inflated page layout and later
 * releases them. The constructor looks up six views by id, checks each type, including QImageView
 * and ScrollViewControler, and assigns them. unbind clears those fields and may be called only
 * once.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.ui.custom.QImageView;

public class QuranPageView_ViewBinding implements Unbinder {
  private QuranPageView target;

  @UiThread
  public QuranPageView_ViewBinding(QuranPageView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.pageResizableImageView = Utils.findRequiredViewAsType(source, R.id.QuranPage_QuranView, "field 'pageResizableImageView'", QImageView.class);
    target.scView = Utils.findRequiredViewAsType(source, R.id.QuranPage_ScrollQuranView, "field 'scView'", ScrollViewControler.class);
    target.QuranPage_parentLay = Utils.findRequiredViewAsType(source, R.id.QuranPage_parentLay, "field 'QuranPage_parentLay'", RelativeLayout.class);
    target.QuranPage_Container = Utils.findRequiredViewAsType(source, R.id.QuranPage_Container, "field 'QuranPage_Container'", RelativeLayout.class);
    target.imgLeftSp = Utils.findRequiredViewAsType(source, R.id.QuranPage_PageInfo_TopLay_leftsp, "field 'imgLeftSp'", ImageView.class);
    target.imgRightSp = Utils.findRequiredViewAsType(source, R.id.QuranPage_PageInfo_TopLay_rightsp, "field 'imgRightSp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranPageView target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageResizableImageView = null;
    target.scView = null;
    target.QuranPage_parentLay = null;
    target.QuranPage_Container = null;
    target.imgLeftSp = null;
    target.imgRightSp = null;
  }
}
