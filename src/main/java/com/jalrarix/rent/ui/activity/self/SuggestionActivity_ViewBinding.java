/*
 * Binds the suggestion screen's views into fields of the given activity. Taps on the left nav
 * button and on the right nav text both go to the activity's single onClick(View) handler.
 * Construction runs on the UI thread once the content view is in place, because every lookup
 * searches the existing view hierarchy. unbind reverses the work by clearing the fields and
 * detaching both listeners, and it may run only once.
 */
package com.jalrarix.rent.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * Kept so unbind can detach the click listener; the activity's own field is nulled separately.
   */
  private View ibNavLeftView;

  private View tvNavRightView;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    ibNavLeftView = view;
    // Both clickable views share target.onClick, so that handler has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right' and method 'onClick'");
    target.tv_nav_right = Utils.castView(view, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
    tvNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txt_suggesion_content = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.txt_suggesion_content, "field 'txt_suggesion_content'", TextView.class);
    target.text_count_suggest = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.text_count_suggest, "field 'text_count_suggest'", TextView.class);
    target.txt_suggesion_phone = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.txt_suggesion_phone, "field 'txt_suggesion_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind fails fast instead of nulling fields of an activity that may already be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_layout = null;
    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.tv_nav_right = null;
    target.txt_suggesion_content = null;
    target.text_count_suggest = null;
    target.txt_suggesion_phone = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    ibNavLeftView.setOnClickListener(null);
    ibNavLeftView = null;
    tvNavRightView.setOnClickListener(null);
    tvNavRightView = null;
  }
}
