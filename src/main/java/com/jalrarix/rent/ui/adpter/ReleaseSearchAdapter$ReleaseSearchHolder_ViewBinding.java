/*
 * Butter Knife binding for the community search row holder. It finds the single required text
 * view, stores it on the holder, and unbind clears it again, once only.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ReleaseSearchAdapter$ReleaseSearchHolder_ViewBinding implements Unbinder {
  private ReleaseSearchAdapter.ReleaseSearchHolder target;

  @UiThread
  public ReleaseSearchAdapter$ReleaseSearchHolder_ViewBinding(
      ReleaseSearchAdapter.ReleaseSearchHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView.
    target.tv_adapter_releasesearch = Utils.findRequiredViewAsType(source, R.id.tv_adapter_releasesearch, "field 'tv_adapter_releasesearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSearchAdapter.ReleaseSearchHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_adapter_releasesearch = null;
  }
}
