/*
 * Binds two text-entry fields of SelfLeasePayConfirmActivity and routes taps on one button to
 * onConfirmClick. The second constructor does the binding against a root view, and unbind reverses
 * it exactly once.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SelfLeasePayConfirmActivity_ViewBinding implements Unbinder {
    private SelfLeasePayConfirmActivity target;
    private View view2131230820;

    @UiThread
    public SelfLeasePayConfirmActivity_ViewBinding(SelfLeasePayConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfLeasePayConfirmActivity_ViewBinding(final SelfLeasePayConfirmActivity target, View source) {
        this.target = target;
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
        target.ed_id = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'ed_id'", EditText.class);
        // The button is not an activity field, so only this binding keeps it to remove its
        // listener later.
        View view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onConfirmClick'");
        this.view2131230820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed here, because onConfirmClick has only one source.
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfLeasePayConfirmActivity target = this.target;
        if (target == null) {
            // Thrown when unbind runs twice, since the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ed_name = null;
        target.ed_id = null;
        // The listener holds a reference to the activity, so clearing it releases the activity
        // from the button.
        this.view2131230820.setOnClickListener(null);
        this.view2131230820 = null;
    }
}
