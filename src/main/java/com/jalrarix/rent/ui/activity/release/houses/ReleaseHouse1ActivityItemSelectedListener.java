/*
 * Adapts a wheel-picker selection callback into a call on ReleaseHouse1Activity: the constructor
 * captures the activity, two LoopView wheels and three lists, and each onItemSelected passes them
 * unchanged, with the chosen index, to the static ReleaseHouse1Activity._lambda$onClick$12, where
 * all the selection handling lives.
 */
package com.jalrarix.rent.ui.activity.release.houses;

import com.renyu.commonlibrary.views.wheelview.LoopView;
import com.renyu.commonlibrary.views.wheelview.OnItemSelectedListener;

import java.util.ArrayList;

public final class ReleaseHouse1ActivityItemSelectedListener implements OnItemSelectedListener {
  private final ReleaseHouse1Activity activity;

  private final LoopView firstLoopView;

  private final ArrayList firstList;

  private final LoopView secondLoopView;

  private final ArrayList secondList;

  private final ArrayList thirdList;

  public ReleaseHouse1ActivityItemSelectedListener(ReleaseHouse1Activity activity, LoopView firstLoopView,
      ArrayList firstList, LoopView secondLoopView, ArrayList secondList,
      ArrayList thirdList) {
    this.activity = activity;
    this.firstLoopView = firstLoopView;
    this.firstList = firstList;
    this.secondLoopView = secondLoopView;
    this.secondList = secondList;
    this.thirdList = thirdList;
  }

  @Override
  public final void onItemSelected(int index) {
    // The lists are held by reference, so the handler sees their contents as they stand when the
    // item is selected, not as they were at construction.
    ReleaseHouse1Activity._lambda$onClick$12(activity, firstLoopView, firstList, secondLoopView, secondList, thirdList, index);
  }
}
