package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.view.ChooseWorkTimeView;
import com.jalrarix.rent.ui.view.LazySwipeRefreshLayout;

/**
 * Binds FindHouseByWorkActivity's layout, toolbar, app bar, title-area views, radio group and
 * work-time picker by resource id. Six views get click handlers, each routed to its own
 * no-argument method on the target. Since no handler receives the View, those methods cannot tell
 * which view was clicked. unbind nulls every bound field and detaches all six listeners.
 */
public class FindHouseByWorkActivity_ViewBinding implements Unbinder {
    private FindHouseByWorkActivity target;

    /**
     * One field per click target, held only so unbind can detach its listener.
     */
    private View view2131230902;
    private View view2131231780;
    private View view2131231388;
    private View view2131231126;
    private View view2131231426;
    private View view2131231428;

    @UiThread
    public FindHouseByWorkActivity_ViewBinding(FindHouseByWorkActivity target) {
        // The decor view is the lookup root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindHouseByWorkActivity_ViewBinding(final FindHouseByWorkActivity target,
                                               View source) {
        this.target = target;

        View view;
        // The field name differs from the layout id; the description string names the field for
        // the error thrown when the view is missing.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mLayout'", LazySwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.app_bar_layout = Utils.findRequiredViewAsType(source, com.jalrarix.aizuna.R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        // The location text is both a field and a click target: one required lookup, then a typed
        // cast.
        view = Utils.findRequiredView(source, R.id.ed_location, "field 'ed_location' and method 'onLocClick'");
        target.ed_location = Utils.castView(view, R.id.ed_location, "field 'ed_location'", TextView.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time' and method 'onWorkTimeClick'");
        target.tv_work_time = Utils.castView(view, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
        view2131231780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWorkTimeClick();
            }
        });
        target.view_rg_bg = Utils.findRequiredViewAsType(source, R.id.view_rg_bg, "field 'view_rg_bg'", TextView.class);
        // view_point and ll_title_second are bound as plain Views with no cast, so any widget type
        // in the layout is accepted.
        target.view_point = Utils.findRequiredView(source, R.id.view_point, "field 'view_point'");
        target.ll_title_second = Utils.findRequiredView(source, R.id.ll_title_second, "field 'll_title_second'");
        target.tv_title_hint = Utils.findRequiredViewAsType(source, R.id.tv_title_hint, "field 'tv_title_hint'", TextView.class);
        target.rb_group = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rb_group'", RadioGroup.class);
        target.rb_bus = Utils.findRequiredViewAsType(source, R.id.rb_bus, "field 'rb_bus'", RadioButton.class);
        target.mChooseTimeBar = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mChooseTimeBar'", ChooseWorkTimeView.class);
        // Back, expand, filter and sort are click-only bindings, each to its own handler.
        view = Utils.findRequiredView(source, R.id.pub_title_back, "method 'onBackClick'");
        view2131231388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_expand, "method 'onExpandClick'");
        view2131231126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExpandClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_filter, "method 'onFilterClick'");
        view2131231426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order, "method 'onSortClick'");
        view2131231428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindHouseByWorkActivity target = this.target;
        // A second unbind throws, since the first clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.toolbar = null;
        target.app_bar_layout = null;
        target.ed_location = null;
        target.tv_work_time = null;
        target.view_rg_bg = null;
        target.view_point = null;
        target.ll_title_second = null;
        target.tv_title_hint = null;
        target.rb_group = null;
        target.rb_bus = null;
        target.mChooseTimeBar = null;

        // Detaching each listener releases the captured activity along with the stored views.
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        view2131231780.setOnClickListener(null);
        view2131231780 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
        view2131231126.setOnClickListener(null);
        view2131231126 = null;
        view2131231426.setOnClickListener(null);
        view2131231426 = null;
        view2131231428.setOnClickListener(null);
        view2131231428 = null;
    }
}
