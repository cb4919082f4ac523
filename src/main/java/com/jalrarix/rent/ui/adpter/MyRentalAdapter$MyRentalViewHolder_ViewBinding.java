/*
 * Finds the six views of one rental row by id, writes them into a MyRentalViewHolder's fields, and
 * clears them on unbind; a second unbind throws IllegalStateException.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class MyRentalAdapter$MyRentalViewHolder_ViewBinding implements Unbinder {
  private MyRentalAdapter.MyRentalViewHolder target;

  @UiThread
  public MyRentalAdapter$MyRentalViewHolder_ViewBinding(MyRentalAdapter.MyRentalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from source or the view
    // found is not of the given class.
    target.tv_myrental_time = Utils.findRequiredViewAsType(source, R.id.tv_myrental_time, "field 'tv_myrental_time'", TextView.class);
    target.tv_myrental_tags = Utils.findRequiredViewAsType(source, R.id.tv_myrental_tags, "field 'tv_myrental_tags'", TextView.class);
    target.tv_myrental_name = Utils.findRequiredViewAsType(source, R.id.tv_myrental_name, "field 'tv_myrental_name'", TextView.class);
    target.tv_myrental_phone = Utils.findRequiredViewAsType(source, R.id.tv_myrental_phone, "field 'tv_myrental_phone'", TextView.class);
    target.tv_myrental_layout = Utils.findRequiredViewAsType(source, R.id.tv_myrental_layout, "field 'tv_myrental_layout'", TextView.class);
    // This view is cast to ImageView, so the layout must hold an ImageView or subclass under this
    // id.
    target.tv_myrental_delete = Utils.findRequiredViewAsType(source, R.id.tv_myrental_delete, "field 'tv_myrental_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRentalAdapter.MyRentalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tv_myrental_time = null;
    target.tv_myrental_tags = null;
    target.tv_myrental_name = null;
    target.tv_myrental_phone = null;
    target.tv_myrental_layout = null;
    target.tv_myrental_delete = null;
  }
}
