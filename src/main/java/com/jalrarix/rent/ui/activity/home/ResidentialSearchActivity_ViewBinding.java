/*
 * Fills ResidentialSearchActivity's search box, result list, empty-state frame and its text from
 * the layout, and sends taps on the cancel view to onClick; unbind nulls them all and detaches the
 * listener.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.aizuna.R;
import com.renyu.commonlibrary.views.ClearEditText;

/**
 * Binds the residential search screen. The search box id comes from com.jalrarix.aizuna.R, and
 * the rest from com.jalrarix.rent.R. Every id must resolve or binding throws.
 */
public class ResidentialSearchActivity_ViewBinding implements Unbinder {
  private ResidentialSearchActivity target;

  private View searchCancelView;

  @UiThread
  public ResidentialSearchActivity_ViewBinding(ResidentialSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResidentialSearchActivity_ViewBinding(ResidentialSearchActivity target, View source) {
    this.target = target;

    View view;
    // ClearEditText comes from the common library; if the view at this id is another class,
    // castView throws.
    target.edit_search_query = Utils.findRequiredViewAsType(source, R.id.edit_search_query, "field 'edit_search_query'", ClearEditText.class);
    // The field rv_search is filled from the id recycler_view, so renaming either side needs care.
    target.rv_search = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.recycler_view, "field 'rv_search'", RecyclerView.class);
    target.view_noinfo = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.view_noinfo, "field 'view_noinfo'", FrameLayout.class);
    target.tv_text_null = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_text_null, "field 'tv_text_null'", TextView.class);
    // The cancel view has only a handler binding, so no activity field receives it.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_search_cancel, "method 'onClick'");
    searchCancelView = view;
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
    ResidentialSearchActivity target = this.target;
    // A second unbind call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search_query = null;
    target.rv_search = null;
    target.view_noinfo = null;
    target.tv_text_null = null;

    // Removing the listener drops the view's reference to the activity it captured.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
