/*
 * Looks up the report screen's views, stores them in the activity's fields, and routes clicks and
 * text edits to its handlers; unbind reverses all of this. The back button, the submit button and
 * the detail row all call the same onClick with the tapped view. Edits to the other-reason box
 * reach onTextChangedPhone. Each listener object is kept in a field because removal needs the
 * exact instance that was added.
 */
package com.jalrarix.rent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

/**
 * Binds the report screen's views and handlers. The ids come from com.jalrarix.rent.R. Each id
 * must resolve inside the source view or binding throws.
 */
public class HouseReportActivity_ViewBinding implements Unbinder {
  private HouseReportActivity target;

  /**
   * Held so unbind can remove this exact watcher, since a new instance would not match the one
   * registered.
   */
  private TextWatcher otherEtTextWatcher;
  private View otherEtView;
  private View navLeftView;
  private View houseReportButtonView;
  private View reportHouseDetailRlView;

  @UiThread
  public HouseReportActivity_ViewBinding(HouseReportActivity target) {
    // The decor view holds the layout only once content is set, so binding earlier makes every
    // required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseReportActivity_ViewBinding(HouseReportActivity target, View source) {
    this.target = target;

    View view;
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_nav_left, "field 'ib_nav_left' and method 'onClick'");
    target.ib_nav_left = Utils.castView(view, R.id.ib_nav_left, "field 'ib_nav_left'", ImageButton.class);
    navLeftView = view;
    // The debouncing listener lets a rapid burst of taps produce one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.report_house_detail_et = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.report_house_detail_et, "field 'report_house_detail_et'", TextView.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.house_report_other_et, "field 'house_report_other_et' and method 'onTextChangedPhone'");
    target.house_report_other_et = Utils.castView(view, com.jalrarix.rent.R.id.house_report_other_et, "field 'house_report_other_et'", EditText.class);
    otherEtView = view;
    // Only onTextChanged forwards its four arguments (text, start of change, length replaced,
    // length inserted); the other two callbacks do nothing.
    otherEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2,
          int p3) {
        target.onTextChangedPhone(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2,
          int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(otherEtTextWatcher);
    target.house_report_other_et_count = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.house_report_other_et_count, "field 'house_report_other_et_count'", TextView.class);
    target.house_report_connect_tx = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.house_report_connect_tx, "field 'house_report_connect_tx'", TextView.class);
    // GridLayout here is the support-library class, so the layout must use that type or the cast
    // fails.
    target.gl_housereport = Utils.findRequiredViewAsType(source, com.jalrarix.rent.R.id.gl_housereport, "field 'gl_housereport'", GridLayout.class);
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.house_report_button, "field 'house_report_button' and method 'onClick'");
    target.house_report_button = Utils.castView(view, com.jalrarix.rent.R.id.house_report_button, "field 'house_report_button'", Button.class);
    houseReportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row has a click handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, com.jalrarix.rent.R.id.report_house_detail_rl, "method 'onClick'");
    reportHouseDetailRlView = view;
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
    HouseReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else means a repeated unbind throws at the check above.
    this.target = null;

    // After this, the activity's view fields are null, so code running after unbind must not use
    // them.
    target.tv_nav_title = null;
    target.ib_nav_left = null;
    target.report_house_detail_et = null;
    target.house_report_other_et = null;
    target.house_report_other_et_count = null;
    target.house_report_connect_tx = null;
    target.gl_housereport = null;
    target.house_report_button = null;

    // Listeners are removed because each anonymous listener captures the activity.
    navLeftView.setOnClickListener(null);
    navLeftView = null;
    ((TextView) otherEtView).removeTextChangedListener(otherEtTextWatcher);
    otherEtTextWatcher = null;
    otherEtView = null;
    houseReportButtonView.setOnClickListener(null);
    houseReportButtonView = null;
    reportHouseDetailRlView.setOnClickListener(null);
    reportHouseDetailRlView = null;
  }
}
