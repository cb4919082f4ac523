/*
 * Binds the settings screen's views to fields of SettingActivity and sends clicks from five views
 * to its one onClick method. The back button and the exit button are each looked up once and used
 * both as a typed field and as a click source. The other three click views are kept only in this
 * binding's own fields. unbind must follow binding exactly once; it nulls the activity's view
 * fields and detaches all five listeners so the views no longer reference the activity.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    private View view2131231038;
    private View view2131231184;
    private View view2131231185;
    private View view2131231183;
    private View view2131230805;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view as root means setContentView must already have run, or every required
        // lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both so a missing view reports each use.
        View view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        // castView throws if the found view is not an ImageButton, so a layout change to another
        // type fails here and not later inside the activity.
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        this.view2131231038 = view;
        // Debounced so rapid repeat taps on the back button are ignored instead of each reaching
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onClick with the tapped view, which must branch
                // on its id.
                target.onClick(v);
            }
        });
        target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
        target.tv_setting_cache = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_setting_cache, "field 'tv_setting_cache'", TextView.class);
        target.tv_settings_about = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_settings_about, "field 'tv_settings_about'", TextView.class);
        // Like the back button, the exit button is both a Button field and a click source, so it
        // goes through the same find-then-cast sequence.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.bt_settings_exit, "field 'bt_settings_exit' and method 'onClick'");
        target.bt_settings_exit = Utils.castView(view, com.jalrarix.rent.R.id.bt_settings_exit, "field 'bt_settings_exit'", Button.class);
        this.view2131230805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three layouts only take clicks, so they are kept here and not on the activity,
        // purely so unbind can detach them.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.layout_setting_clear, "method 'onClick'");
        this.view2131231184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.layout_setting_suggest, "method 'onClick'");
        this.view2131231185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.layout_setting_about, "method 'onClick'");
        this.view2131231183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            // Reached when unbind is called a second time, after target was already nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_nav_title = null;
        target.ib_nav_left = null;
        target.nav_layout = null;
        target.tv_setting_cache = null;
        target.tv_settings_about = null;
        target.bt_settings_exit = null;
        // Clearing each listener drops the captured activity reference held by the view; the field
        // is then nulled so this binding holds no views either.
        this.view2131231038.setOnClickListener(null);
        this.view2131231038 = null;
        this.view2131230805.setOnClickListener(null);
        this.view2131230805 = null;
        this.view2131231184.setOnClickListener(null);
        this.view2131231184 = null;
        this.view2131231185.setOnClickListener(null);
        this.view2131231185 = null;
        this.view2131231183.setOnClickListener(null);
        this.view2131231183 = null;
    }
}
