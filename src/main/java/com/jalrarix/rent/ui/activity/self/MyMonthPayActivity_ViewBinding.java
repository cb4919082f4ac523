/*
 * Binds MyMonthPayActivity's payment-detail screen into its fields. These are a navigation title
 * and back button, a progress circle with its labels, many text views, an image and three row
 * layouts. The back button and the three rows are clickable, and all of them route debounced taps
 * to the activity's single onClick, which must tell them apart by the clicked view. The
 * constructor performs every lookup at once and throws on the first missing or mistyped view.
 * unbind is allowed once; it nulls all the activity's fields and detaches the four click listeners
 * held here.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.renyu.commonlibrary.views.ProgressCircleView;

public class MyMonthPayActivity_ViewBinding implements Unbinder {
    private MyMonthPayActivity target;

    /**
     * The four clicked views in binding order: back button, then the rent, pay and repay rows.
     * They are kept only so unbind can clear their listeners.
     */
    private View viewSource;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;

    @UiThread
    public MyMonthPayActivity_ViewBinding(MyMonthPayActivity target) {
        // Searches the whole window from its decor view, so the activity's layout must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType finds and casts in one step. It throws if the id is absent under
     * source or the view has another type, and names the field in the message.
     */
    @UiThread
    public MyMonthPayActivity_ViewBinding(final MyMonthPayActivity target, View source) {
        this.target = target;

        View view;
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        // The back button is looked up untyped first, so the same view can be stored and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        viewSource = view;
        // Debounced: after one click, further clicks on any debounced view are ignored until the
        // main thread has run again. The clicked view is then handed to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Display-only views: they are stored but get no listener, so filling them in is up to the
        // activity.
        target.monthpau_order_no = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpau_order_no, "field 'monthpau_order_no'", TextView.class);
        target.monthpau_status = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpau_status, "field 'monthpau_status'", TextView.class);
        // The view with this id must be a ProgressCircleView in the layout; any other view type
        // fails the cast and aborts binding.
        target.monthpay_prograss_percent = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_prograss_percent, "field 'monthpay_prograss_percent'", ProgressCircleView.class);
        target.monthpay_prograss_percent_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_prograss_percent_tx, "field 'monthpay_prograss_percent_tx'", TextView.class);
        target.monthpay_prograss_percent_tx2 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_prograss_percent_tx2, "field 'monthpay_prograss_percent_tx2'", TextView.class);
        target.monthpay_prograss_percent_num = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_prograss_percent_num, "field 'monthpay_prograss_percent_num'", TextView.class);
        target.monthpay_all_periods_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_all_periods_tx, "field 'monthpay_all_periods_tx'", TextView.class);
        target.monthpay_rent_periods_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_rent_periods_tx, "field 'monthpay_rent_periods_tx'", TextView.class);
        target.monthpay_repay_date_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_repay_date_tx, "field 'monthpay_repay_date_tx'", TextView.class);
        target.monthpay_periods_num_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_periods_num_tx, "field 'monthpay_periods_num_tx'", TextView.class);
        target.monthpay_left_day_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_left_day_tx, "field 'monthpay_left_day_tx'", TextView.class);
        target.monthpay_left_day_tx1 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_left_day_tx1, "field 'monthpay_left_day_tx1'", TextView.class);
        target.monthpay_left_day_tx2 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_left_day_tx2, "field 'monthpay_left_day_tx2'", TextView.class);
        target.monthpay_left_day_tx3 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_left_day_tx3, "field 'monthpay_left_day_tx3'", TextView.class);
        target.monthpay_left_day_tx4 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_left_day_tx4, "field 'monthpay_left_day_tx4'", TextView.class);
        target.monthpay_punish_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_punish_tx, "field 'monthpay_punish_tx'", TextView.class);
        // The three rows are LinearLayouts made clickable through these listeners. A tap on any of
        // them reaches the same onClick as the back button.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.monthpay_rent_ll, "field 'monthpay_rent_ll' and method 'onClick'");
        target.monthpay_rent_ll = Utils.castView(view, com.jalrarix.rent.R.id.monthpay_rent_ll, "field 'monthpay_rent_ll'", LinearLayout.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.monthpay_pay_ll, "field 'monthpay_pay_ll' and method 'onClick'");
        target.monthpay_pay_ll = Utils.castView(view, com.jalrarix.rent.R.id.monthpay_pay_ll, "field 'monthpay_pay_ll'", LinearLayout.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.monthpay_repay_ll, "field 'monthpay_repay_ll' and method 'onClick'");
        target.monthpay_repay_ll = Utils.castView(view, com.jalrarix.rent.R.id.monthpay_repay_ll, "field 'monthpay_repay_ll'", LinearLayout.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound after the rows; lookup order does not change the result.
        target.monthpay_pay_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_pay_tx, "field 'monthpay_pay_tx'", TextView.class);
        target.monthpay_pay_img = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.monthpay_pay_img, "field 'monthpay_pay_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMonthPayActivity target = this.target;
        // Throws on a second call, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including those without a listener, so the activity keeps
        // no view reference after unbinding.
        target.tv_nav_title = null;
        target.ib_nav_left = null;
        target.monthpau_order_no = null;
        target.monthpau_status = null;
        target.monthpay_prograss_percent = null;
        target.monthpay_prograss_percent_tx = null;
        target.monthpay_prograss_percent_tx2 = null;
        target.monthpay_prograss_percent_num = null;
        target.monthpay_all_periods_tx = null;
        target.monthpay_rent_periods_tx = null;
        target.monthpay_repay_date_tx = null;
        target.monthpay_periods_num_tx = null;
        target.monthpay_left_day_tx = null;
        target.monthpay_left_day_tx1 = null;
        target.monthpay_left_day_tx2 = null;
        target.monthpay_left_day_tx3 = null;
        target.monthpay_left_day_tx4 = null;
        target.monthpay_punish_tx = null;
        target.monthpay_rent_ll = null;
        target.monthpay_pay_ll = null;
        target.monthpay_repay_ll = null;
        target.monthpay_pay_tx = null;
        target.monthpay_pay_img = null;

        // Listeners are cleared through the held views, because the activity's fields are already
        // null at this point.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
    }
}
