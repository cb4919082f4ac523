/*
 * Wires an EmailFragment to its layout. It looks up the email EditText into target.ed_email and
 * sends clicks on the cancel and commit views to target.onClick. Both views are kept so that
 * unbind can detach their listeners and clear the target's field, and unbind may be called only
 * once.
 */
package com.jalrarix.rent.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class EmailFragment_ViewBinding implements Unbinder {
  private EmailFragment target;

  private View viewEmailCancel;

  private View viewEmailCommit;

  @UiThread
  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from source, so the layout must contain
    // all three views.
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_email_cancel, "method 'onClick'");
    viewEmailCancel = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_commit, "method 'onClick'");
    viewEmailCommit = view;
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
    EmailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_email = null;

    viewEmailCancel.setOnClickListener(null);
    viewEmailCancel = null;
    viewEmailCommit.setOnClickListener(null);
    viewEmailCommit = null;
  }
}
