/*
 * Extends the base binding with the list fragment's title text view. unbind clears that field
 * first, then calls the base unbind to release the tabs, back and order views and their listeners.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class BaseHouseListFragment_ViewBinding extends BaseHouseIntroduceFragment_ViewBinding {
  private BaseHouseListFragment target;

  @UiThread
  public BaseHouseListFragment_ViewBinding(BaseHouseListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.pub_title_text = Utils.findRequiredViewAsType(source, R.id.pub_title_text, "field 'pub_title_text'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseHouseListFragment target = this.target;
    // Rejects a second unbind here, before the base class runs its own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pub_title_text = null;

    super.unbind();
  }
}
