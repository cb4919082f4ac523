/*
 * Finds the single HouseInfoBar in an index-list row and stores it in the holder, clearing it
 * again when unbind is called.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.bar.HouseInfoBar;

public class IndexAdapter$ScrollRVViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.ScrollRVViewHolder target;

  @UiThread
  public IndexAdapter$ScrollRVViewHolder_ViewBinding(IndexAdapter.ScrollRVViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view with it is not a HouseInfoBar.
    target.view_index_item = Utils.findRequiredViewAsType(source, R.id.view_index_item, "field 'view_index_item'", HouseInfoBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.ScrollRVViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_index_item = null;
  }
}
