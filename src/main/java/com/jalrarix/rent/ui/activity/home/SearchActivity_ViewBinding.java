/*
 * Binds SearchActivity's query box and location text and sends cancel taps to cancelClick; unbind
 * clears them and throws on a second call.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.aizuna.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    // The imported R is com.jalrarix.aizuna.R, so edit_search_query comes from that package while
    // the other ids come from com.jalrarix.rent.R.
    target.edit_query = Utils.findRequiredViewAsType(source, R.id.edit_search_query, "field 'edit_query'", EditText.class);
    target.tv_location = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_location, "field 'tv_location'", TextView.class);
    // cancelClick takes no arguments, so the tapped view p0 is not passed on.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_search_cancel, "method 'cancelClick'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_query = null;
    target.tv_location = null;

    // Removing the listener breaks the link from the view back to the activity.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
