/*
 * Binds IndexActivity's view fields and click handling to views found in a view tree, and later
 * undoes that binding. The constructor looks up nine required views by id and assigns them to the
 * activity's fields. It then finds five clickable containers, keeps each in a private field, and
 * gives each a debouncing listener that forwards to target.onClick. unbind may run once after
 * construction: it nulls the activity's fields and detaches every listener it installed.
 */
package com.jalrarix.rent.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class IndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private IndexActivity target;

  /**
   * Click-only containers have no matching activity field, so they are kept here just so unbind
   * can remove their listeners.
   */
  private View indexLayoutView;

  private View favLayoutView;

  private View coachAddView;

  private View messageLayoutView;

  private View myLayoutView;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    // Using the window's decor view as the root means ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.index_image = Utils.findRequiredViewAsType(source, R.id.index_image, "field 'index_image'", ImageView.class);
    target.index_text = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'index_text'", TextView.class);
    target.fav_image = Utils.findRequiredViewAsType(source, R.id.fav_image, "field 'fav_image'", ImageView.class);
    target.fav_text = Utils.findRequiredViewAsType(source, R.id.fav_text, "field 'fav_text'", TextView.class);
    target.message_image = Utils.findRequiredViewAsType(source, R.id.message_image, "field 'message_image'", ImageView.class);
    target.message_text = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message_text'", TextView.class);
    target.my_image = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'my_image'", ImageView.class);
    target.my_text = Utils.findRequiredViewAsType(source, R.id.my_text, "field 'my_text'", TextView.class);
    target.iv_message_has = Utils.findRequiredViewAsType(source, R.id.iv_message_has, "field 'iv_message_has'", ImageView.class);
    // This container only routes clicks, so nothing is assigned on target and the view is stored
    // locally for unbind.
    view = Utils.findRequiredView(source, R.id.index_layout, "method 'onClick'");
    indexLayoutView = view;
    // All five listeners call the same onClick, which must tell the sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_layout, "method 'onClick'");
    favLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_add, "method 'onClick'");
    coachAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_layout, "method 'onClick'");
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_layout, "method 'onClick'");
    myLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index_image = null;
    target.index_text = null;
    target.fav_image = null;
    target.fav_text = null;
    target.message_image = null;
    target.message_text = null;
    target.my_image = null;
    target.my_text = null;
    target.iv_message_has = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // referencing the activity.
    indexLayoutView.setOnClickListener(null);
    indexLayoutView = null;
    favLayoutView.setOnClickListener(null);
    favLayoutView = null;
    coachAddView.setOnClickListener(null);
    coachAddView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    myLayoutView.setOnClickListener(null);
    myLayoutView = null;
  }
}
