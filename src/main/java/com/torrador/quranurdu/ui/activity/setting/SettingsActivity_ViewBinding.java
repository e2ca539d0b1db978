/*
 * Connects the settings layout to SettingsActivity for ButterKnife. ButterKnife.bind in the
 * activity builds this object, which finds each required view, casts it to the field's type and
 * stores it on the activity. Clickable views get debouncing listeners that forward to the
 * activity's handler methods. Each such view is also kept in a field here so unbind can detach its
 * listener later. unbind may run only once; it clears every activity field it set and every
 * listener it installed.
 */
package com.torrador.quranurdu.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

@SuppressWarnings("ALL")
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SettingsActivity target;

  /**
   * This and each following view field holds one view that received a click listener, kept only so
   * unbind can remove that listener.
   */
  private View view7f0a00d9;

  private View view7f0a01bd;

  private View view7f0a00d2;

  private View view7f0a009a;

  private View view7f0a01b0;

  private View view7f0a01ac;

  private View view7f0a01ae;

  private View view7f0a0192;

  private View view7f0a002d;

  private View view7f0a0060;

  private View view7f0a015b;

  private View view7f0a0030;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view, so the
    // content view must already be set, as onCreate does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is missing or of another type; the quoted text
    // names the field or method in that failure's message.
    target.fontSizeNo = Utils.findRequiredViewAsType(source, R.id.font_size_no, "field 'fontSizeNo'", TextView.class);
    target.fontSizeSeekbar = Utils.findRequiredViewAsType(source, R.id.font_size_seekbar, "field 'fontSizeSeekbar'", SeekBar.class);
    target.color4 = Utils.findRequiredViewAsType(source, R.id.color4, "field 'color4'", RadioButton.class);
    target.color3 = Utils.findRequiredViewAsType(source, R.id.color3, "field 'color3'", RadioButton.class);
    target.color2 = Utils.findRequiredViewAsType(source, R.id.color2, "field 'color2'", RadioButton.class);
    target.color1 = Utils.findRequiredViewAsType(source, R.id.color1, "field 'color1'", RadioButton.class);
    target.nightSwitch = Utils.findRequiredViewAsType(source, R.id.night_switch, "field 'nightSwitch'", SwitchCompat.class);
    target.fontColorGroup = Utils.findRequiredViewAsType(source, R.id.fontColor_group, "field 'fontColorGroup'", RadioGroup.class);
    // lang_spinner is both a field and a click target, so it is found untyped once, cast into
    // languageSpinner, and then given the openLanguages listener.
    view = Utils.findRequiredView(source, R.id.lang_spinner, "field 'languageSpinner' and method 'openLanguages'");
    target.languageSpinner = Utils.castView(view, R.id.lang_spinner, "field 'languageSpinner'", Button.class);
    view7f0a00d9 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly and passes the
    // rest to doClick, which calls the activity method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLanguages(p0);
      }
    });
    // The next nine views all route to onViewClicked, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.website, "method 'onViewClicked'");
    view7f0a01bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram, "method 'onViewClicked'");
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onViewClicked'");
    view7f0a009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onViewClicked'");
    view7f0a01b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProblems, "method 'onViewClicked'");
    view7f0a01ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSuggestion, "method 'onViewClicked'");
    view7f0a01ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tell_friend, "method 'onViewClicked'");
    view7f0a0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_rate, "method 'onViewClicked'");
    view7f0a002d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_developed, "method 'onViewClicked'");
    view7f0a0060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the audio row have their own handlers, goBack and openDownload.
    view = Utils.findRequiredView(source, R.id.setting_btn_back, "method 'goBack'");
    view7f0a015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_linearlayout, "method 'openDownload'");
    view7f0a0030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDownload(p0);
      }
    });
    // The thirteen views are collected into tvSettingsList in the order of the BindViews
    // annotation. listFilteringNull drops null entries, though each lookup here is required.
    target.tvSettingsList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.font_size_txt, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.fontColor_text, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.socialMedia_text, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvEmailUs_text, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvScreenDisplay, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvSuggestion, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvProblems, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvGeneral, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tell_friend, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.app_rate, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.company_developed, "field 'tvSettingsList'", AppCompatTextView.class),
        Utils.findRequiredViewAsType(source, R.id.setting_txt_title, "field 'tvSettingsList'", AppCompatTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // target doubles as the bound flag: it is cleared before anything else, so a repeated call
    // throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its view references once the binding ends.
    target.fontSizeNo = null;
    target.fontSizeSeekbar = null;
    target.color4 = null;
    target.color3 = null;
    target.color2 = null;
    target.color1 = null;
    target.nightSwitch = null;
    target.fontColorGroup = null;
    target.languageSpinner = null;
    target.tvSettingsList = null;

    // Listeners are detached from the stored views before those references are dropped, so no
    // later click on them reaches the activity through this binding.
    view7f0a00d9.setOnClickListener(null);
    view7f0a00d9 = null;
    view7f0a01bd.setOnClickListener(null);
    view7f0a01bd = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
    view7f0a01b0.setOnClickListener(null);
    view7f0a01b0 = null;
    view7f0a01ac.setOnClickListener(null);
    view7f0a01ac = null;
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a0192.setOnClickListener(null);
    view7f0a0192 = null;
    view7f0a002d.setOnClickListener(null);
    view7f0a002d = null;
    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
    view7f0a015b.setOnClickListener(null);
    view7f0a015b = null;
    view7f0a0030.setOnClickListener(null);
    view7f0a0030 = null;
  }
}
