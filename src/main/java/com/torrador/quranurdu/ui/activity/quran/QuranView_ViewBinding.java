/*
 * Looks up the reading screen's views by id, stores them in the QuranView fields, and wires eight
 * buttons to QuranView handlers through click listeners that drop rapid repeat taps. The
 * constructor does every lookup at once, and each one is required, so the layout must already
 * contain every id. The button views are also kept in fields of their own. That lets unbind null
 * the target's view fields and then detach the listeners, each of which holds the target.
 */
package com.torrador.quranurdu.ui.activity.quran;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;

public class QuranView_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind sets it to null, so a second unbind call throws.
     */
    private QuranView target;

    /**
     * Kept only so unbind can remove the click listener. The first four views also fill a target
     * field, while the last four exist here only for their listener.
     */
    private View playViewRef;
    private View stopViewRef;
    private View soraAyaViewRef;
    private View readersViewRef;
    private View indexViewRef;
    private View searchViewRef;
    private View bookmarkViewRef;
    private View settingViewRef;

    @UiThread
    public QuranView_ViewBinding(QuranView target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuranView_ViewBinding(final QuranView target, View source) {
        this.target = target;

        View view;
        target.rcPager = Utils.findRequiredViewAsType(source, R.id.quran_list, "field 'rcPager'", QNRecyclerView.class);
        target.lnrTop = Utils.findRequiredViewAsType(source, R.id.quranpage_lnr_topoptions, "field 'lnrTop'", LinearLayout.class);
        target.chBookmark = Utils.findRequiredViewAsType(source, R.id.quranpage_ch_bookmark, "field 'chBookmark'", CheckBox.class);
        target.skBar = Utils.findRequiredViewAsType(source, R.id.quranpage_seekBar, "field 'skBar'", SeekBar.class);
        target.lnrBottom = Utils.findRequiredViewAsType(source, R.id.quranpage_lnr_bottomoptions, "field 'lnrBottom'", LinearLayout.class);
        target.dimView = Utils.findRequiredView(source, R.id.dimView, "field 'dimView'");
        // One lookup serves both the btnPlay field and the playSound listener, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.quranpage_btn_play,  "field 'btnPlay' and method 'playSound'");
        target.btnPlay = Utils.castView(view, R.id.quranpage_btn_play, "field 'btnPlay'", ImageButton.class);
        playViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.playSound(p0); }});


        view = Utils.findRequiredView(source, R.id.quranpage_btn_stop, "field 'btnStop' and method 'stopSound'");
        target.btnStop = Utils.castView(view, R.id.quranpage_btn_stop, "field 'btnStop'", ImageButton.class);
        stopViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.stopSound(p0); }});


        view = Utils.findRequiredView(source, R.id.quranpage_btn_sora, "field 'btnSoraAya' and method 'openAyaSoraSelection'");
        target.btnSoraAya = Utils.castView(view, R.id.quranpage_btn_sora, "field 'btnSoraAya'", Button.class);
        soraAyaViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.openAyaSoraSelection(p0); }});


        view = Utils.findRequiredView(source, R.id.soraayaselection_btn_reader, "field 'btnReaders' and method 'showReadersPopup'");
        target.btnReaders = Utils.castView(view, R.id.soraayaselection_btn_reader, "field 'btnReaders'", Button.class);
        readersViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.showReadersPopup(p0); }});

        // The index, search, bookmark and setting buttons all call openSection, so the clicked
        // view passed in is the only thing that tells the handler which button fired.
        indexViewRef = Utils.findRequiredView(source, R.id.quranpage_btn_index, "method 'openSection'");
        indexViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.openSection(p0); }});

        searchViewRef = Utils.findRequiredView(source, R.id.quranpage_btn_search, "method 'openSection'");
        searchViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.openSection(p0); }});

        bookmarkViewRef = Utils.findRequiredView(source, R.id.quranpage_btn_bookmark, "method 'openSection'");
        bookmarkViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.openSection(p0); }});

        settingViewRef = Utils.findRequiredView(source, R.id.quranpage_btn_setting, "method 'openSection'");
        settingViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.openSection(p0); }});
    }

    @Override
    @CallSuper
    public void unbind() {
        QuranView target = this.target;
        // A second call to unbind finds target already null and fails here instead of touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        target.rcPager = null;
        target.lnrTop = null;
        target.chBookmark = null;
        target.skBar = null;
        target.lnrBottom = null;
        target.dimView = null;
        target.btnPlay = null;
        target.btnStop = null;
        target.btnSoraAya = null;
        target.btnReaders = null;

        // Removing each listener drops the anonymous listener that captured the target, so the
        // views no longer keep the activity reachable through it.
        playViewRef.setOnClickListener(null);
        playViewRef = null;
        stopViewRef.setOnClickListener(null);
        stopViewRef = null;
        soraAyaViewRef.setOnClickListener(null);
        soraAyaViewRef = null;
        readersViewRef.setOnClickListener(null);
        readersViewRef = null;
        indexViewRef.setOnClickListener(null);
        indexViewRef = null;
        searchViewRef.setOnClickListener(null);
        searchViewRef = null;
        bookmarkViewRef.setOnClickListener(null);
        bookmarkViewRef = null;
        settingViewRef.setOnClickListener(null);
        settingViewRef = null;
    }
}
