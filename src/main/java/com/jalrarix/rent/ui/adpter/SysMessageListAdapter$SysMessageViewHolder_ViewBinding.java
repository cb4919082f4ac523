/*
 * Wires the three views of a system-message row into SysMessageViewHolder's fields and clears them
 * again. ButterKnife.bind, called in the holder's constructor, finds this class by its name.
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

public class SysMessageListAdapter$SysMessageViewHolder_ViewBinding implements Unbinder {
  private SysMessageListAdapter.SysMessageViewHolder target;

  @UiThread
  public SysMessageListAdapter$SysMessageViewHolder_ViewBinding(
      SysMessageListAdapter.SysMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, naming the
    // field in the message, so a layout mismatch fails as soon as the row is created.
    target.message_list_image = Utils.findRequiredViewAsType(source, R.id.message_list_image, "field 'message_list_image'", ImageView.class);
    target.message_list_time = Utils.findRequiredViewAsType(source, R.id.message_list_time, "field 'message_list_time'", TextView.class);
    target.message_list_msg = Utils.findRequiredViewAsType(source, R.id.message_list_msg, "field 'message_list_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMessageListAdapter.SysMessageViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_list_image = null;
    target.message_list_time = null;
    target.message_list_msg = null;
  }
}
