/*
 * Connects SharedActivity's view fields and click methods to views found under a given root. Each
 * required view is looked up by id and cast to its field type. The two tab buttons and the back
 * button get debouncing listeners that call openLeft, openRight and goBack. view7f0a00b5,
 * view7f0a00b6 and view7f0a00b4 keep those buttons so unbind can later detach their listeners.
 */
package com.torrador.quranurdu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrador.quranurdu.R;

public class SharedActivity_ViewBinding implements Unbinder {
    private SharedActivity target;

    private View view7f0a00b5;
    private View view7f0a00b6;
    private View view7f0a00b4;

    @UiThread
    public SharedActivity_ViewBinding(SharedActivity target) {
        // Searches the window's decor view, so this must run after setContentView or the lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharedActivity_ViewBinding(final SharedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_recyclerview, "field 'mainRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.fragment_main_img_empty, "field 'emptyView'", ImageView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_img_footer, "field 'footerView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fragmentmain_btn_lefttab, "field 'btnLeft' and method 'openLeft'");
        target.btnLeft = Utils.castView(view, R.id.fragmentmain_btn_lefttab, "field 'btnLeft'", Button.class);
        view7f0a00b5 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not run openLeft twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openLeft(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragmentmain_btn_righttab, "field 'btnRight' and method 'openRight'");
        target.btnRight = Utils.castView(view, R.id.fragmentmain_btn_righttab, "field 'btnRight'", Button.class);
        view7f0a00b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openRight(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragmentmain_btn_back, "method 'goBack'");
        view7f0a00b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goBack(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharedActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainRecyclerView = null;
        target.emptyView = null;
        target.footerView = null;
        target.btnLeft = null;
        target.btnRight = null;

        // Clearing the listeners stops these views from holding the SharedActivity after
        // unbinding.
        view7f0a00b5.setOnClickListener(null);
        view7f0a00b5 = null;
        view7f0a00b6.setOnClickListener(null);
        view7f0a00b6 = null;
        view7f0a00b4.setOnClickListener(null);
        view7f0a00b4 = null;
    }
}
