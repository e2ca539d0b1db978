/*
 * Binds SuggestionDialog's three input fields, its title view and its two buttons from a root
 * view, and routes clicks on both buttons to the dialog's single onClick. The constructor looks up
 * each button once as a plain View, casts it into the dialog's field, and keeps the View so that
 * unbind can remove its listener. unbind may run only once: it clears the target first, nulls all
 * six dialog fields, then detaches both listeners.
 */
package com.torrador.quranurdu.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class SuggestionDialog_ViewBinding implements Unbinder {
  private SuggestionDialog target;

  private View view2131361864;

  private View view2131361862;

  @UiThread
  public SuggestionDialog_ViewBinding(SuggestionDialog target) {
    // The decor view holds the content set by the dialog's constructor, so the binding must be
    // created after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionDialog_ViewBinding(final SuggestionDialog target, View source) {
    this.target = target;

    View view;
    target.formName = Utils.findRequiredViewAsType(source, R.id.form_name, "field 'formName'", AppCompatEditText.class);
    target.formEmail = Utils.findRequiredViewAsType(source, R.id.form_email, "field 'formEmail'", AppCompatEditText.class);
    target.formMessage = Utils.findRequiredViewAsType(source, R.id.form_message, "field 'formMessage'", AppCompatEditText.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", AppCompatTextView.class);
    // The description names both the field and the method, so a missing view produces an error
    // message that covers both uses.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    // castView throws IllegalStateException when the found view is not a Button.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131361864 = view;
    // Both buttons share one onClick, which tells them apart by view id; the debouncing listener
    // drops repeat taps until the main thread resets it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131361862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionDialog target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formName = null;
    target.formEmail = null;
    target.formMessage = null;
    target.dialogTitle = null;
    target.btnSend = null;
    target.btnCancel = null;

    // Detaching the listener releases the anonymous class that holds the dialog.
    view2131361864.setOnClickListener(null);
    view2131361864 = null;
    view2131361862.setOnClickListener(null);
    view2131361862 = null;
  }
}
