/*
 * Binds the three header views of a SelfCollectionHolder.ViewHolder from a given root into its
 * public fields and clears them again on unbind. Each lookup throws if its id is missing or the
 * view has the wrong type.
 */
package com.jalrarix.rent.ui.activity.self.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SelfCollectionHolder$ViewHolder_ViewBinding implements Unbinder {
  private SelfCollectionHolder.ViewHolder target;

  @UiThread
  public SelfCollectionHolder$ViewHolder_ViewBinding(SelfCollectionHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.title_collection_ll = Utils.findRequiredViewAsType(source, R.id.title_collection_ll, "field 'title_collection_ll'", RelativeLayout.class);
    target.collection_title_dec = Utils.findRequiredViewAsType(source, R.id.collection_title_dec, "field 'collection_title_dec'", TextView.class);
    target.collection_edit_tx = Utils.findRequiredViewAsType(source, R.id.collection_edit_tx, "field 'collection_edit_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCollectionHolder.ViewHolder target = this.target;
    // A second unbind throws rather than clearing a holder that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here; the edit tap listener is attached in the ViewHolder
    // constructor, not by this binding.
    target.title_collection_ll = null;
    target.collection_title_dec = null;
    target.collection_edit_tx = null;
  }
}
