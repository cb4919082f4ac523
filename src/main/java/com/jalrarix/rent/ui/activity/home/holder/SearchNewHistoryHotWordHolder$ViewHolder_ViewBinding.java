/*
 * Binds the GridLayout that holds the hot search words to grid_hot_word and clears it on unbind.
 * Butterknife looks up R.id.grid_hot_word and casts it to the support GridLayout. A missing id
 * makes holder creation throw. A second unbind throws IllegalStateException.
 */
package com.jalrarix.rent.ui.activity.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarix.rent.R;

public class SearchNewHistoryHotWordHolder$ViewHolder_ViewBinding implements Unbinder {
  private SearchNewHistoryHotWordHolder.ViewHolder target;

  @UiThread
  public SearchNewHistoryHotWordHolder$ViewHolder_ViewBinding(
      SearchNewHistoryHotWordHolder.ViewHolder target, View source) {
    this.target = target;

    target.grid_hot_word = Utils.findRequiredViewAsType(source, R.id.grid_hot_word, "field 'grid_hot_word'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewHistoryHotWordHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_hot_word = null;
  }
}
