/*
 * Binds the lease payment screen's text and image views to fields of SelfLeasePayActivity and
 * sends clicks on four further views to its single onClick method. The constructor looks each view
 * up by resource id under a root view, so the layout must already be in place when binding starts.
 * It keeps the clicked views in its own fields so unbind can reach them later. unbind may run only
 * once after binding, and it clears the activity's view fields and the listeners that point back
 * at the activity.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SelfLeasePayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected and refused.
     */
    private SelfLeasePayActivity target;
    private View view2131231218;
    private View view2131231220;
    private View view2131231299;
    private View view2131231310;

    @UiThread
    public SelfLeasePayActivity_ViewBinding(SelfLeasePayActivity target) {
        // Uses the window's decor view as the root so lookups search the whole window, which only
        // works after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfLeasePayActivity_ViewBinding(final SelfLeasePayActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent under the root or has another view type; the
        // quoted text names the failing member in that error.
        target.monthpay_rent_orderno = Utils.findRequiredViewAsType(source, R.id.monthpay_rent_orderno, "field 'monthpay_rent_orderno'", TextView.class);
        target.monthpay_rent_payee = Utils.findRequiredViewAsType(source, R.id.monthpay_rent_payee, "field 'monthpay_rent_payee'", TextView.class);
        target.monthpay_rent_paymoney = Utils.findRequiredViewAsType(source, R.id.monthpay_rent_paymoney, "field 'monthpay_rent_paymoney'", TextView.class);
        target.tv_pay_1_reduce = Utils.findRequiredViewAsType(source, R.id.tv_pay_1_reduce, "field 'tv_pay_1_reduce'", TextView.class);
        target.tv_pay_2_reduce = Utils.findRequiredViewAsType(source, R.id.tv_pay_2_reduce, "field 'tv_pay_2_reduce'", TextView.class);
        target.ll_pay_1_image = Utils.findRequiredViewAsType(source, R.id.ll_pay_1_image, "field 'll_pay_1_image'", ImageView.class);
        target.ll_pay_2_image = Utils.findRequiredViewAsType(source, R.id.ll_pay_2_image, "field 'll_pay_2_image'", ImageView.class);
        target.monthpay_rent_paytype_weixin_img = Utils.findRequiredViewAsType(source, R.id.monthpay_rent_paytype_weixin_img, "field 'monthpay_rent_paytype_weixin_img'", ImageView.class);
        // Views that only take clicks are not stored on the activity, so this binding keeps them
        // to detach their listeners in unbind.
        View view = Utils.findRequiredView(source, R.id.ll_pay_1, "method 'onClick'");
        this.view2131231218 = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap on
        // a payment view does not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, so the one onClick method must tell the four
                // sources apart by the view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_2, "method 'onClick'");
        this.view2131231220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.monthpay_rent_paytype_weixin, "method 'onClick'");
        this.view2131231299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.montpay_rent_pay_ok, "method 'onClick'");
        this.view2131231310 = view;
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
        SelfLeasePayActivity target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.monthpay_rent_orderno = null;
        target.monthpay_rent_payee = null;
        target.monthpay_rent_paymoney = null;
        target.tv_pay_1_reduce = null;
        target.tv_pay_2_reduce = null;
        target.ll_pay_1_image = null;
        target.ll_pay_2_image = null;
        target.monthpay_rent_paytype_weixin_img = null;
        // Each listener holds the activity through the captured target, so removing it stops the
        // views from keeping the activity reachable.
        this.view2131231218.setOnClickListener(null);
        this.view2131231218 = null;
        this.view2131231220.setOnClickListener(null);
        this.view2131231220 = null;
        this.view2131231299.setOnClickListener(null);
        this.view2131231299 = null;
        this.view2131231310.setOnClickListener(null);
        this.view2131231310 = null;
    }
}
