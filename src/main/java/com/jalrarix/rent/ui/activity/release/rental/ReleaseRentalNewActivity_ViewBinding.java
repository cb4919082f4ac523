/*
 * Routes text edits in the et_name and et_remark views of a ReleaseRentalNewActivity to its
 * onTextChangedName and onTextChangeRemark methods through Butter Knife. No views are assigned to
 * activity fields. Only the two views and their watchers are held here, so that unbind can detach
 * exactly those watchers. unbind works once; a second call throws.
 */
package com.jalrarix.rent.ui.activity.release.rental;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.aizuna.R;

public final class ReleaseRentalNewActivity_ViewBinding implements Unbinder {
  private ReleaseRentalNewActivity target;

  private View view2131230924;

  private TextWatcher view2131230924TextWatcher;

  private View view2131230926;

  private TextWatcher view2131230926TextWatcher;

  @UiThread
  public ReleaseRentalNewActivity_ViewBinding(ReleaseRentalNewActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRentalNewActivity_ViewBinding(final ReleaseRentalNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if et_name is missing, and the later cast to TextView fails if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.et_name, "method 'onTextChangedName'");
    view2131230924 = view;
    // Only afterTextChanged forwards, handing the activity the Editable after each edit.
    view2131230924TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangedName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230924TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_remark, "method 'onTextChangeRemark'");
    view2131230926 = view;
    view2131230926TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangeRemark(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230926TextWatcher);
  }

  @Override
  public void unbind() {
    // Because this binding sets no target fields, unbind only removes the two watchers and drops
    // the held views after this check.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    ((TextView) view2131230924).removeTextChangedListener(view2131230924TextWatcher);
    view2131230924TextWatcher = null;
    view2131230924 = null;
    ((TextView) view2131230926).removeTextChangedListener(view2131230926TextWatcher);
    view2131230926TextWatcher = null;
    view2131230926 = null;
  }
}
