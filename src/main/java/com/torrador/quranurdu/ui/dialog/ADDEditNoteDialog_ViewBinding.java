/*
 * Connects ADDEditNoteDialog's fields and click handlers to views in its layout, and undoes that
 * in unbind. The constructor fills the three view fields and attaches listeners to the cancel and
 * OK buttons that forward to onCancel and onOk. The two button views are kept in fields so unbind
 * can detach their listeners.
 */
package com.torrador.quranurdu.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class ADDEditNoteDialog_ViewBinding implements Unbinder {
  private ADDEditNoteDialog target;

  private android.view.View view2131361828;

  private android.view.View view2131361829;

  @UiThread
  public ADDEditNoteDialog_ViewBinding(ADDEditNoteDialog target) {
    // With only the dialog given, views are searched in its window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADDEditNoteDialog_ViewBinding(final ADDEditNoteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch shows up when binding rather than as a later null.
    target.edNoteTxt = Utils.findRequiredViewAsType(source, R.id.addeditnote_ed_note, "field 'edNoteTxt'", EditText.class);
    target.txtAyaNo = Utils.findRequiredViewAsType(source, R.id.addeditnote_txt_ayano, "field 'txtAyaNo'", AppCompatTextView.class);
    target.txtSoraName = Utils.findRequiredViewAsType(source, R.id.addeditnote_txt_soraname, "field 'txtSoraName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.addeditnote_btn_cancel, "method 'onCancel'");
    view2131361828 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addeditnote_btn_ok, "method 'onOk'");
    view2131361829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADDEditNoteDialog target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNoteTxt = null;
    target.txtAyaNo = null;
    target.txtSoraName = null;

    // The listeners are removed so the buttons no longer hold a reference to the dialog.
    view2131361828.setOnClickListener(null);
    view2131361828 = null;
    view2131361829.setOnClickListener(null);
    view2131361829 = null;
  }
}
