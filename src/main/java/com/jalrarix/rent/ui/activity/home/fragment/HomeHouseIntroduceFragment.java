/*
 * Shows the house list inside a bottom sheet and slides a title bar in only while the sheet is
 * fully expanded. The sheet's behaviour callback drives this: any slide offset other than exactly
 * 1 hides the title, and reaching the hidden state closes the fragment and posts an ActionMapEvent
 * carrying the current query. closeFragment hides the sheet to start that close path, and
 * updateHouseInfo loads a new query into the list.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.jalrarix.aizuna.R;
import com.jalrarix.rent.bean.HouseConditionModel;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.ui.activity.home.model.event.ActionMapEvent;
import com.jalrarix.rent.ui.view.LazySwipeRefreshLayout;
import com.jalrarix.rent.utils.behavior.ScrollBehavior;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.greenrobot.eventbus.EventBus;

public class HomeHouseIntroduceFragment extends BaseHouseListFragment {

    @BindView(com.jalrarix.rent.R.id.swipe_refresh_layout)
    public LazySwipeRefreshLayout mLazyRefresh;
    @BindView(R.id.app_bar_layout)
    public View app_bar_layout;
    @BindView(com.jalrarix.rent.R.id.rl_bottom_sheet)
    public View rl_bottom_sheet;
    @BindView(com.jalrarix.rent.R.id.fl_shadow)
    public View fl_shadow;

    private ScrollBehavior mBehavior;

    /**
     * Distance in pixels that the app bar is shifted up while the title is hidden, read from the
     * home_title_total_height dimen.
     */
    private int mTotalHeight;

    /**
     * Last title state; titleShow compares against it so the animation runs only when the state
     * changes.
     */
    private boolean mHasShowTitle = false;
    private ValueAnimator.AnimatorUpdateListener mAnimListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float progress = (float) animation.getAnimatedValue();
            float reverseProgress = 1f - progress;
            // Translation goes from -mTotalHeight at progress 0 to 0 at progress 1; with
            // mTotalHeight 200 and progress 0.25, ty is -150.
            float ty = -mTotalHeight * reverseProgress;
            app_bar_layout.setTranslationY(ty);
        }
    };

    public static HomeHouseIntroduceFragment instance(HouseQueryData queryInfo) {
        HomeHouseIntroduceFragment fragment = new HomeHouseIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", queryInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void closeFragment() {
        // Hiding the sheet leads to onStateChanged, which closes the fragment and notifies the
        // map; the guard skips the call when the sheet is already hidden.
        if (mBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void updateHouseInfo(HouseQueryData queryInfo) {
        this.mQueryInfo = queryInfo;
        // Title and filter are updated for the new query before the list reloads from the top.
        updateTitle();
        updateFilterData();
        onRefreshTop();
        AnalyticsClick("Map-Area-Community");
    }

    @Override
    public void initParams() {
        super.initParams();
        super.initRefreshRecyclerView();
        // Only the bottom edge triggers the swipe refresh here.
        super.initSwipeRefreshLayout(SwipyRefreshLayoutDirection.BOTTOM);
        // Keeps up to 10 recycled bar_house_info views so scrolling reuses rows instead of
        // inflating new ones.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(com.jalrarix.rent.R.layout.bar_house_info, 10);
        mTotalHeight = getResources().getDimensionPixelOffset(com.jalrarix.rent.R.dimen.home_title_total_height);

        // Nested scrolling starts off and is turned on only while the title is shown, through
        // titleShow.
        mLazyRefresh.setNestedEnable(false);
        // The cast requires rl_bottom_sheet's behaviour to be a ScrollBehavior; any other
        // BottomSheetBehavior throws ClassCastException.
        mBehavior = (ScrollBehavior) BottomSheetBehavior.from(rl_bottom_sheet);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    closeBackStackFragment();
                    ActionMapEvent event = new ActionMapEvent(2);
                    event.setQueryData(mQueryInfo);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Only a fully expanded sheet, offset exactly 1, shows the title; any smaller
                // offset hides it.
                if (slideOffset == 1) {
                    mIsExpand = true;
                    titleShow(true);
                } else {
                    mIsExpand = false;
                    titleShow(false);
                }
            }
        });
    }

    /**
     * 每次显示和隐藏title的时候才执行动画
     */
    private void titleShow(boolean show) {
        if (mHasShowTitle == show) {
            return;
        }
        mHasShowTitle = show;
        mLazyRefresh.setNestedEnable(show);
        setOrderVisible(show);
        titleAnim(show);
    }

    private void titleAnim(boolean show) {
        int start = 0;
        int end = 1;
        if (!show) {
            start = 1;
            end = 0;
        }
        // Animates from 0 to 1 to show and from 1 to 0 to hide over 300 ms, and mAnimListener
        // turns the value into the app bar's translation.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(mAnimListener);
        animator.start();
    }

    @Override
    protected void dealCondition(HouseConditionModel data) {
        super.dealCondition(data);
    }

    @Override
    protected boolean needHoseInfo() {
        return true;
    }

    @Override
    public int initViews() {
        return com.jalrarix.rent.R.layout.fragment_home_house_introduce;
    }
}
