/*
 * Looks up the five views of one active-message row inside the inflated item view and stores them
 * in the holder's fields, then clears them again on unbind. The constructor runs once per holder,
 * before the adapter writes any data into those fields, and unbind may run only once after that.
 */
package com.jalrarix.rent.ui.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;

public class ActiveMessageListAdapter$ActiveMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ActiveMessageListAdapter.ActiveMessageViewHolder target;

  @UiThread
  public ActiveMessageListAdapter$ActiveMessageViewHolder_ViewBinding(
      ActiveMessageListAdapter.ActiveMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class. The quoted
    // field name goes into that error message, so the layout and the holder fields must change
    // together.
    target.message_list_image = Utils.findRequiredViewAsType(source, R.id.message_list_image, "field 'message_list_image'", ImageView.class);
    target.message_list_time = Utils.findRequiredViewAsType(source, R.id.message_list_time, "field 'message_list_time'", TextView.class);
    target.message_list_pic = Utils.findRequiredViewAsType(source, R.id.message_list_pic, "field 'message_list_pic'", SimpleDraweeView.class);
    target.message_list_title = Utils.findRequiredViewAsType(source, R.id.message_list_title, "field 'message_list_title'", TextView.class);
    target.message_list_msg = Utils.findRequiredViewAsType(source, R.id.message_list_msg, "field 'message_list_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveMessageListAdapter.ActiveMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every reference lets the holder let go of the row's views. Any field added to the
    // constructor needs a matching line here.
    target.message_list_image = null;
    target.message_list_time = null;
    target.message_list_pic = null;
    target.message_list_title = null;
    target.message_list_msg = null;
  }
}
