/*
 * Offers a choice between publishing a house and publishing a rental request. Each choice stores
 * its release screen in mTarget and records an analytics event; if the user is logged in, it opens
 * that screen and pops this fragment off the back stack.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.release.houses.ReleaseHouse1Activity;
import com.jalrarix.rent.ui.activity.release.rental.ReleaseRentalNewActivity;
import com.jalrarix.rent.ui.base.BaseAppFragment;

public class HomePublishFragment extends BaseAppFragment {

  private Class mTarget;

  @Override
  public void initParams() {

  }

  @Override
  public int initViews() {
    return R.layout.fragment_home_publish;
  }

  @OnClick(R.id.iv_back) public void onBackClick() {
    try {
      // Any exception from popping the back stack is printed and dropped, so the tap has no
      // further effect.
      getFragmentManager().popBackStackImmediate();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.tv_rental) public void onRentClick() {
    mTarget = ReleaseHouse1Activity.class;
    AnalyticsClick("Homepage-Release-Tenement");
    if (isLogin()) {
      startActivity(ReleaseHouse1Activity.class);
      onBackClick();
    }
  }

  @OnClick(R.id.tv_soliciting) public void onSolicitClick() {
    mTarget = ReleaseRentalNewActivity.class;
    AnalyticsClick("Homepage-Release-RentSeeking");
    if (isLogin()) {
      startActivity(ReleaseRentalNewActivity.class);
      onBackClick();
    }
  }
}
