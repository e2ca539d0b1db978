/*
 * Looks up the search screen's views by id into the SearchActivity fields. It also wires the clear
 * and back buttons to clearText and goBack through listeners that drop rapid repeat taps. Every
 * lookup is required, so the layout must contain each id before construction. unbind later nulls
 * the fields and detaches both listeners, and it can run only once.
 */
package com.torrador.quranurdu.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Held so unbind can remove the listeners; backViewRef has no matching field on the target.
     */
    private View clearViewRef;
    private View backViewRef;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Looks views up from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.edSearch = Utils.findRequiredViewAsType(source, R.id.searchview_ed_search, "field 'edSearch'", EditText.class);
        target.imgBG = Utils.findRequiredViewAsType(source, R.id.searchview_img_bg, "field 'imgBG'", ImageView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.searchview_img_empty, "field 'imgEmpty'", ImageView.class);
        target.tgMatched = Utils.findRequiredViewAsType(source, R.id.searchview_tg_match, "field 'tgMatched'", ToggleButton.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.searchview_rc_list, "field 'rcList'", RecyclerView.class);
        // One lookup feeds both the btnClear field and the clearText listener.
        View view = Utils.findRequiredView(source, R.id.searchview_btn_clear, "field 'btnClear' and method 'clearText'");
        target.btnClear = Utils.castView(view, R.id.searchview_btn_clear, "field 'btnClear'", ImageButton.class);
        clearViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.clearText(p0); }});

        target.lnrPageResults = Utils.findRequiredViewAsType(source, R.id.searchview_lnr_pageresults, "field 'lnrPageResults'", LinearLayout.class);
        backViewRef = Utils.findRequiredView(source, R.id.searchview_btn_back, "method 'goBack'");
        backViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.goBack(p0); }});
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // target is nulled just below, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.edSearch = null;
        target.imgBG = null;
        target.imgEmpty = null;
        target.tgMatched = null;
        target.rcList = null;
        target.btnClear = null;
        target.lnrPageResults = null;

        // Detaching each listener drops its captured reference to the activity.
        clearViewRef.setOnClickListener(null);
        clearViewRef = null;
        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
