/*
 * Wires the views of ReleaseHouse2Activity's layout into the activity's fields and routes their
 * events to its handlers. The constructor finds each view by resource id under a root view and
 * assigns it to a target field. It attaches debounced click listeners that call target.onClick,
 * and text watchers that call target.onTextChanged or target.onTextChanged2. The listened-to views
 * and the watchers are kept in this object's fields so unbind can later detach those exact
 * listeners. unbind may run only once; it clears every bound field on the activity and releases
 * the listeners.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;
import com.renyu.commonlibrary.views.FlowLayout;

public class ReleaseHouse2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ReleaseHouse2Activity target;

  private View viewNavLeft;

  private View viewNavRight;

  private View viewDetail;

  /**
   * Kept so unbind can remove this exact watcher instance, because removeTextChangedListener needs
   * the same object that was added.
   */
  private TextWatcher viewDetailTextWatcher;

  private View viewUsername;

  private TextWatcher viewUsernameTextWatcher;

  private View viewNext;

  @UiThread
  public ReleaseHouse2Activity_ViewBinding(ReleaseHouse2Activity target) {
    // Uses the window's decor view as the search root, so each id below must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseHouse2Activity_ViewBinding(final ReleaseHouse2Activity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, naming the quoted field or method, when
    // the id is absent from source. The AsType and castView forms also throw when the view has a
    // different class. A layout change that drops or retypes a view therefore fails here at bind
    // time.
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    viewNavLeft = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches target.onClick once. All three clickable views share that one handler,
    // which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right' and method 'onClick'");
    target.tv_nav_right = Utils.castView(view, com.jalrarix.rent.R.id.tv_nav_right, "field 'tv_nav_right'", TextView.class);
    viewNavRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nav_layout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'nav_layout'", RelativeLayout.class);
    target.gl_releasehouse2_name = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.gl_releasehouse2_name, "field 'gl_releasehouse2_name'", EditText.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_releasehouse2_detail, "field 'ed_releasehouse2_detail' and method 'onTextChanged'");
    target.ed_releasehouse2_detail = Utils.castView(view, com.jalrarix.rent.R.id.ed_releasehouse2_detail, "field 'ed_releasehouse2_detail'", EditText.class);
    viewDetail = view;
    // Only onTextChanged is forwarded, passing the text and the start, before and count arguments
    // through unchanged; the before and after callbacks stay empty.
    viewDetailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewDetailTextWatcher);
    target.ed_releasehouse2_detail_num = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.ed_releasehouse2_detail_num, "field 'ed_releasehouse2_detail_num'", TextView.class);
    target.gl_releasehouse2_equipment = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.gl_releasehouse2_equipment, "field 'gl_releasehouse2_equipment'", GridLayout.class);
    target.fl_releasehouse2_feature = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.fl_releasehouse2_feature, "field 'fl_releasehouse2_feature'", FlowLayout.class);
    // The username field gets its own watcher, which forwards to onTextChanged2, so the activity
    // handles detail edits and username edits separately.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ed_releasehouse2_username, "field 'ed_releasehouse2_username' and method 'onTextChanged2'");
    target.ed_releasehouse2_username = Utils.castView(view, com.jalrarix.rent.R.id.ed_releasehouse2_username, "field 'ed_releasehouse2_username'", EditText.class);
    viewUsername = view;
    viewUsernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged2(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewUsernameTextWatcher);
    target.ed_releasehouse2_phone = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.ed_releasehouse2_phone, "field 'ed_releasehouse2_phone'", EditText.class);
    target.cb_releasehouse2 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.cb_releasehouse2, "field 'cb_releasehouse2'", CheckBox.class);
    target.layout_releasehouse2 = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.layout_releasehouse2, "field 'layout_releasehouse2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.btn_releasehouse2_next, "field 'btn_releasehouse2_next' and method 'onClick'");
    target.btn_releasehouse2_next = Utils.castView(view, com.jalrarix.rent.R.id.btn_releasehouse2_next, "field 'btn_releasehouse2_next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with findRequiredView and no cast, so the activity field receives a plain View.
    target.ll_house_feature = Utils.findRequiredView(source, com.jalrarix.rent.R.id.ll_house_feature, "field 'll_house_feature'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before any clearing makes a second unbind
    // call throw instead of touching released views.
    ReleaseHouse2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.tv_nav_right = null;
    target.nav_layout = null;
    target.gl_releasehouse2_name = null;
    target.ed_releasehouse2_detail = null;
    target.ed_releasehouse2_detail_num = null;
    target.gl_releasehouse2_equipment = null;
    target.fl_releasehouse2_feature = null;
    target.ed_releasehouse2_username = null;
    target.ed_releasehouse2_phone = null;
    target.cb_releasehouse2 = null;
    target.layout_releasehouse2 = null;
    target.btn_releasehouse2_next = null;
    target.ll_house_feature = null;

    // Detaching the listeners and watchers drops the anonymous callbacks, each of which captures
    // the activity, so the views no longer keep it reachable through them.
    viewNavLeft.setOnClickListener(null);
    viewNavLeft = null;
    viewNavRight.setOnClickListener(null);
    viewNavRight = null;
    ((TextView) viewDetail).removeTextChangedListener(viewDetailTextWatcher);
    viewDetailTextWatcher = null;
    viewDetail = null;
    ((TextView) viewUsername).removeTextChangedListener(viewUsernameTextWatcher);
    viewUsernameTextWatcher = null;
    viewUsername = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
