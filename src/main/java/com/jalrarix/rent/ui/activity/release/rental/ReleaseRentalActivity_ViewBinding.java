/*
 * Wires the views of a ReleaseRentalActivity's layout to its fields and routes their events to the
 * activity through Butter Knife. The constructor looks up each required view under source and
 * assigns it to the matching target field. It then attaches listeners that forward to
 * target.onClick or target.onTextChangedPhone, and keeps each view that carries a listener in a
 * field here. unbind undoes this once: it nulls the target fields, detaches each listener and
 * drops the held views, so these views stop calling back into the activity.
 */
package com.jalrarix.rent.ui.activity.release.rental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class ReleaseRentalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, so a second
   * unbind throws.
   */
  private ReleaseRentalActivity target;

  /**
   * Each listened-on view is held here so unbind can detach the listener from the same view it was
   * set on.
   */
  private View view2131231038;

  private View view2131231728;

  private View view2131231725;

  private View view2131231731;

  private View view2131231730;

  private View view2131231729;

  /**
   * Kept so unbind can pass removeTextChangedListener the same watcher instance that was added.
   */
  private TextWatcher view2131231726TextWatcher;

  private View view2131231726;

  @UiThread
  public ReleaseRentalActivity_ViewBinding(ReleaseRentalActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRentalActivity_ViewBinding(final ReleaseRentalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view has another type.
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    // ib_nav_left needs both a field and a click handler, so the raw view is fetched first, then
    // cast for the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    view2131231038 = view;
    // The debouncing listener lets one click through and ignores further clicks until a posted
    // reset runs on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares target.onClick, which has to tell them apart by the
        // view it is passed.
        target.onClick(p0);
      }
    });
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releaserental_region, "field 'tv_releaserental_region' and method 'onClick'");
    target.tv_releaserental_region = Utils.castView(view, com.jalrarix.rent.R.id.tv_releaserental_region, "field 'tv_releaserental_region'", TextView.class);
    view2131231728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releaserental_layout, "field 'tv_releaserental_layout' and method 'onClick'");
    target.tv_releaserental_layout = Utils.castView(view, com.jalrarix.rent.R.id.tv_releaserental_layout, "field 'tv_releaserental_layout'", TextView.class);
    view2131231725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releaserental_subway, "field 'tv_releaserental_subway' and method 'onClick'");
    target.tv_releaserental_subway = Utils.castView(view, com.jalrarix.rent.R.id.tv_releaserental_subway, "field 'tv_releaserental_subway'", TextView.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releaserental_rent_type, "field 'tv_releaserental_rent_type' and method 'onClick'");
    target.tv_releaserental_rent_type = Utils.castView(view, com.jalrarix.rent.R.id.tv_releaserental_rent_type, "field 'tv_releaserental_rent_type'", TextView.class);
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field is only assigned; no listener is attached to it here.
    target.tv_releaserental_phone = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.tv_releaserental_phone, "field 'tv_releaserental_phone'", EditText.class);
    // Text edits in tv_releaserental_name are routed to target.onTextChangedPhone, as the quoted
    // descriptor states.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releaserental_name, "field 'tv_releaserental_name' and method 'onTextChangedPhone'");
    target.tv_releaserental_name = Utils.castView(view, com.jalrarix.rent.R.id.tv_releaserental_name, "field 'tv_releaserental_name'", EditText.class);
    view2131231726 = view;
    // Only afterTextChanged forwards, so the activity gets the whole Editable once per edit, after
    // the change; the other two callbacks do nothing.
    view2131231726TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangedPhone(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131231726TextWatcher);
    // The release view is not stored on the target; only its click is wired, and the reference is
    // kept here for unbind.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_releaserental_release, "method 'onClick'");
    view2131231729 = view;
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
    ReleaseRentalActivity target = this.target;
    // this.target is cleared before any other cleanup, so a repeated unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds references to these
    // views.
    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.nav_layout = null;
    target.tv_releaserental_region = null;
    target.tv_releaserental_layout = null;
    target.tv_releaserental_subway = null;
    target.tv_releaserental_rent_type = null;
    target.tv_releaserental_phone = null;
    target.tv_releaserental_name = null;

    // Listeners are taken off the held views so a later click cannot reach an activity whose view
    // fields are now null.
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231728.setOnClickListener(null);
    view2131231728 = null;
    view2131231725.setOnClickListener(null);
    view2131231725 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    ((TextView) view2131231726).removeTextChangedListener(view2131231726TextWatcher);
    view2131231726TextWatcher = null;
    view2131231726 = null;
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
  }
}
