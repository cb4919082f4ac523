/*
 * Binds ReleaseSearchActivity's search input, a ClearEditText, and its RecyclerView to fields, and
 * forwards debounced clicks on tv_releasesearch to target.onClick. tv_releasesearch is stored only
 * here, as viewSearch, so unbind can remove its listener after clearing both activity fields;
 * unbind throws if called a second time.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.renyu.commonlibrary.views.ClearEditText;

public class ReleaseSearchActivity_ViewBinding implements Unbinder {
  private ReleaseSearchActivity target;

  private View viewSearch;

  @UiThread
  public ReleaseSearchActivity_ViewBinding(ReleaseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSearchActivity_ViewBinding(final ReleaseSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from source or the view found is not of
    // the requested class.
    target.ed_releasesearch = Utils.findRequiredViewAsType(source, R.id.ed_releasesearch, "field 'ed_releasesearch'", ClearEditText.class);
    target.rv_releasesearch = Utils.findRequiredViewAsType(source, R.id.rv_releasesearch, "field 'rv_releasesearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_releasesearch, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_releasesearch = null;
    target.rv_releasesearch = null;

    // Clearing the listener drops the callback that holds the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
