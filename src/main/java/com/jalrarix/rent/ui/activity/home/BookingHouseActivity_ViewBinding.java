package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.bar.HouseInfoBar;

/**
 * Binds BookingHouseActivity's phone input, date and time text, house info bar and nav title by
 * resource id. Four clickable views, the nav button and the date, time and commit rows, all call
 * the one target.onClick(View). So that method has to tell them apart by the view's id. unbind
 * clears the fields, then detaches each listener, and may be called only once.
 */
public class BookingHouseActivity_ViewBinding implements Unbinder {
    private BookingHouseActivity target;

    /**
     * One field per click target, each kept only so unbind can remove its listener.
     */
    private View view2131231038;
    private View view2131230794;
    private View view2131230797;
    private View view2131230865;

    @UiThread
    public BookingHouseActivity_ViewBinding(BookingHouseActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookingHouseActivity_ViewBinding(final BookingHouseActivity target, View source) {
        this.target = target;

        View view;
        target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
        // The nav button is both a field and a click target, found once and then cast.
        view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
        target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
        view2131231038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.booking_house_phone = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.booking_house_phone, "field 'booking_house_phone'", EditText.class);
        target.booking_house_date_et = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.booking_house_date_et, "field 'booking_house_date_et'", TextView.class);
        target.booking_house_time_et = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.booking_house_time_et, "field 'booking_house_time_et'", TextView.class);
        target.house_info_bar = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.house_info_bar, "field 'house_info_bar'", HouseInfoBar.class);
        // The date, time and commit rows are click targets only, with no field on the activity.
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.booking_house_date_rl, "method 'onClick'");
        view2131230794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.booking_house_time_rl, "method 'onClick'");
        view2131230797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.commit_house_booking_rl, "method 'onClick'");
        view2131230865 = view;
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
        BookingHouseActivity target = this.target;
        // A second unbind throws, because the target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nav_title = null;
        target.ib_nav_left = null;
        target.booking_house_phone = null;
        target.booking_house_date_et = null;
        target.booking_house_time_et = null;
        target.house_info_bar = null;

        // Each stored view drops its listener so the captured activity can be freed.
        view2131231038.setOnClickListener(null);
        view2131231038 = null;
        view2131230794.setOnClickListener(null);
        view2131230794 = null;
        view2131230797.setOnClickListener(null);
        view2131230797 = null;
        view2131230865.setOnClickListener(null);
        view2131230865 = null;
    }
}
