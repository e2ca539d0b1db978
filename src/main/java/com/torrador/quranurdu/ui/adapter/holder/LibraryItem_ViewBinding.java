/*
 * Connects a LibraryItem's view fields to the views of an inflated row. The constructor finds each
 * view by id inside source, checks its type and stores it in the matching field of target. unbind
 * later drops all of those references. The constructor must run before the fields are used, and
 * unbind may run only once.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

import garvitix.textviewjustify.TextViewJustify;

public class LibraryItem_ViewBinding implements Unbinder {
  private LibraryItem target;

  @UiThread
  public LibraryItem_ViewBinding(LibraryItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, when source
    // has no view with the id or the view has another type. A layout that lacks any of these seven
    // views therefore fails here rather than later.
    target.txtAyaText = Utils.findRequiredViewAsType(source, R.id.libraryitem_txt_aya, "field 'txtAyaText'", TextViewJustify.class);
    target.txtAyaNo = Utils.findRequiredViewAsType(source, R.id.libraryitem_txt_ayano, "field 'txtAyaNo'", TextView.class);
    target.txtSoraName = Utils.findRequiredViewAsType(source, R.id.libraryitem_txt_soraname, "field 'txtSoraName'", TextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.libraryitem_txt_text, "field 'txtText'", TextViewJustify.class);
    target.txtNotes = Utils.findRequiredViewAsType(source, R.id.libraryitem_txt_notes, "field 'txtNotes'", TextView.class);
    target.imgSp = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imgSp'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.libraryitem_sc_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryItem target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAyaText = null;
    target.txtAyaNo = null;
    target.txtSoraName = null;
    target.txtText = null;
    target.txtNotes = null;
    target.imgSp = null;
    target.scrollView = null;
  }
}
