/*
 * Binds a VCodeFragment's views to its fields and sends clicks on the code view and the close icon
 * to the fragment's onClick. The constructor finds each view by id under the given source view,
 * casts it to the field's type, and keeps the two clickable views so their listeners can be
 * removed later. unbind reverses the binding and throws if called a second time.
 */
package com.jalrarix.rent.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.zhangym.customview.VerificationCodeView;

public class VCodeFragment_ViewBinding implements Unbinder {
    private VCodeFragment target;

    private View viewVcodeClose;
    private View viewVcode;

    @UiThread
    public VCodeFragment_ViewBinding(final VCodeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that failure.
        view = Utils.findRequiredView(source, R.id.vcode, "field 'vcode' and method 'onClick'");
        target.vcode = Utils.castView(view, R.id.vcode, "field 'vcode'", VerificationCodeView.class);
        // Kept so unbind can remove this listener.
        viewVcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pview_vcode = Utils.findRequiredViewAsType(source, R.id.pview_vcode, "field 'pview_vcode'", PasswordInputView.class);
        target.tv_vcode_state = Utils.findRequiredViewAsType(source, R.id.tv_vcode_state, "field 'tv_vcode_state'", TextView.class);
        // The close icon has no field in the fragment; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.iv_vcode_close, "method 'onClick'");
        viewVcodeClose = view;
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
        VCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.vcode = null;
        target.pview_vcode = null;
        target.tv_vcode_state = null;

        // Removing the listeners drops the anonymous handlers, which hold the fragment.
        viewVcode.setOnClickListener(null);
        viewVcode = null;
        viewVcodeClose.setOnClickListener(null);
        viewVcodeClose = null;
    }
}
