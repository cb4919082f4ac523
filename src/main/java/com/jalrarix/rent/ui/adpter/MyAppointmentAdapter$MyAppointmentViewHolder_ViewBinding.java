/*
 * Finds the ten views of one appointment row and stores them in the holder's fields, clearing them
 * all on unbind. These are the times, status, cover image, rent, title, description, address,
 * delete button and clickable container. The constructor runs when the holder is created, before
 * MyAppointmentAdapter writes data into the fields. Unbind may be called only once.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;

public class MyAppointmentAdapter$MyAppointmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. Its null value marks the bindings as already cleared.
   */
  private MyAppointmentAdapter.MyAppointmentViewHolder target;

  @UiThread
  public MyAppointmentAdapter$MyAppointmentViewHolder_ViewBinding(
      MyAppointmentAdapter.MyAppointmentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // has another class. The layout and the holder must therefore change together.
    target.tv_myappointment_starttime = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_starttime, "field 'tv_myappointment_starttime'", TextView.class);
    target.tv_myappointment_endtime = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_endtime, "field 'tv_myappointment_endtime'", TextView.class);
    target.tv_myappointment_state = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_state, "field 'tv_myappointment_state'", TextView.class);
    target.iv_myappointment_cover = Utils.findRequiredViewAsType(source, R.id.iv_myappointment_cover, "field 'iv_myappointment_cover'", SimpleDraweeView.class);
    target.tv_myappointment_money = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_money, "field 'tv_myappointment_money'", TextView.class);
    target.tv_myappointment_title = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_title, "field 'tv_myappointment_title'", TextView.class);
    target.tv_myappointment_desp = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_desp, "field 'tv_myappointment_desp'", TextView.class);
    target.tv_myappointment_address = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_address, "field 'tv_myappointment_address'", TextView.class);
    target.tv_myappointment_delete = Utils.findRequiredViewAsType(source, R.id.tv_myappointment_delete, "field 'tv_myappointment_delete'", TextView.class);
    // The container is fetched as a LinearLayout, so the view with this id in the row layout has
    // to be one.
    target.layout_myappointment = Utils.findRequiredViewAsType(source, R.id.layout_myappointment, "field 'layout_myappointment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentAdapter.MyAppointmentViewHolder target = this.target;
    // Fails on a second call rather than silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder. Any field added above needs a
    // matching line here.
    target.tv_myappointment_starttime = null;
    target.tv_myappointment_endtime = null;
    target.tv_myappointment_state = null;
    target.iv_myappointment_cover = null;
    target.tv_myappointment_money = null;
    target.tv_myappointment_title = null;
    target.tv_myappointment_desp = null;
    target.tv_myappointment_address = null;
    target.tv_myappointment_delete = null;
    target.layout_myappointment = null;
  }
}
