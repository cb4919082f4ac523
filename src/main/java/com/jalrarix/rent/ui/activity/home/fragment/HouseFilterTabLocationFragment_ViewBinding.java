/*
 * Connects HouseFilterTabLocationFragment to its layout. It fills the two radio button fields from
 * the source view and routes bt_reset clicks to onResetClick through a debouncing listener. unbind
 * reverses this once and then passes to the parent binding.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class HouseFilterTabLocationFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
  private HouseFilterTabLocationFragment target;

  private View resetButtonView;

  /**
   * The radio buttons and the reset button are required, so a layout missing any of them fails
   * here at bind time.
   */
  @UiThread
  public HouseFilterTabLocationFragment_ViewBinding(final HouseFilterTabLocationFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rb_area = Utils.findRequiredViewAsType(source, R.id.rb_area, "field 'rb_area'", RadioButton.class);
    target.rb_metro = Utils.findRequiredViewAsType(source, R.id.rb_metro, "field 'rb_metro'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'onResetClick'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    HouseFilterTabLocationFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_area = null;
    target.rb_metro = null;

    // The listener is removed so the reset button no longer calls onResetClick after the fields
    // are cleared.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;

    super.unbind();
  }
}
