/*
 * Base for the app's fragments. onResume, onPause and onHiddenChanged report one page view per
 * visible period to AnalyticsAgent under getAnalyticsPageId. If getViewModel returns a model, its
 * action states feed a loading dialog and toasts before expandActionDeal sees them. Subclasses
 * that show lists call initRefreshRecyclerView and initSwipeRefreshLayout, then implement
 * loadData, which reads mPageIndex and mPageSize. isLogin gates actions behind sign-in, and the
 * remaining helpers cover permissions, resource URIs, tinting and back navigation.
 */
package com.jalrarix.rent.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.analytics.AnalyticsAgent;
import com.jalrarix.rent.R;
import com.jalrarix.rent.framework.base.ActionState;
import com.jalrarix.rent.framework.base.BaseViewModel;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.basefrag.BaseFragment;
import com.renyu.commonlibrary.views.dialog.NetworkLoadingDialog;

import java.util.Map;

/**
 * The app's fragment: page analytics, click analytics, sign-in check, and a paged list built from
 * the layout's recycler_view, swipe_refresh_layout and tv_text_null. A fragment with a view model
 * gets its action states in expandActionDeal, after the loading states 3 and 4 are shown here.
 */
public abstract class BaseAppFragment extends BaseFragment {
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mManager;
    protected RecyclerAdapter mAdapter;
    protected SwipyRefreshLayout mRefresh;
    protected TextView mContentNull;
    /**
     * The page starts at 1 and is reset by onRefreshTop. A bottom pull raises it by one before
     * loadData runs.
     */
    protected int mPageIndex = 1;
    protected int mPageSize = 10;
    /**
     * Stored only through setTotalSize and read only through getTotalSize, for subclasses to
     * compare against what they have loaded.
     */
    private int mTotalSize;
    /**
     * Non-null only while a state-3 dialog is open.
     */
    private NetworkLoadingDialog mLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // Observed with this fragment as the lifecycle owner, so states arrive only while it
            // is active.
            viewModel.getActionState().observe(this, state -> actionDeal((ActionState) state));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not reported on resume, because onHiddenChanged reports it when it
        // is shown.
        if (needAnalytics() && !isHidden()) {
            AnalyticsAgent.onFragmentResume(this, getAnalyticsPageId(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (needAnalytics() && !isHidden()) {
            AnalyticsAgent.onFragmentPause(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only while resumed, so a fragment hidden or shown while paused produces no unpaired
        // events.
        if (needAnalytics() && isResumed()) {
            if (hidden) {
                AnalyticsAgent.onFragmentPause(this);
            } else {
                AnalyticsAgent.onFragmentResume(this, getAnalyticsPageId(), 0);
            }
        }
    }

    public BaseViewModel getViewModel() {
        return null;
    }

    public void expandActionDeal(ActionState actionState) {
    }

    /**
     * 3 shows a loading dialog with the state's text; 4 closes it and shows the state's message, if any.
     */
    private void actionDeal(ActionState actionState) {
        if (actionState.getState() == 3) {
            mLoading = TextUtils.isEmpty(actionState.getMessage()) ? NetworkLoadingDialog.getInstance() : NetworkLoadingDialog.getInstance(actionState.getMessage());
            mLoading.show(getActivity());
        } else if (actionState.getState() == 4) {
            if (mLoading != null) {
                mLoading.close();
                // Cleared so that a second state 4 does not close the dialog again.
                mLoading = null;
            }
            if (!TextUtils.isEmpty(actionState.getMessage())) {
                ToastUtils.showShort(actionState.getMessage());
            }
        }
        // Runs for every state, including 3 and 4, after the dialog and toast handling above.
        expandActionDeal(actionState);
    }

    protected boolean needAnalytics() {
        return true;
    }

    public String getAnalyticsPageId() {
        return getClass().getName();
    }

    public void AnalyticsClick(String objectId) {
        AnalyticsAgent.onCustomClick(getAnalyticsPageId(), objectId, null);
    }

    public void AnalyticsClick(String objectId, String eventObj) {
        AnalyticsAgent.onCustomClick(getAnalyticsPageId(), objectId, eventObj);
    }

    public void AnalyticsClick(String objectId, Map<String, String> map) {
        // A map is sent as its toString text. A null map sends null.
        AnalyticsAgent.onCustomClick(getAnalyticsPageId(), objectId, map == null ? null : map.toString());
    }

    protected void initRefreshRecyclerView() {
        // Looks these ids up in view, so the fragment's layout has to contain recycler_view and
        // tv_text_null.
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mContentNull = view.findViewById(R.id.tv_text_null);
        mManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mManager);
        mAdapter = new RecyclerAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A pull at the top reloads page 1, a pull at the bottom loads the next page.
     */
    protected void initSwipeRefreshLayout(SwipyRefreshLayoutDirection direction) {
        mRefresh = view.findViewById(R.id.swipe_refresh_layout);
        mRefresh.setDirection(direction);
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mRefresh.setOnRefreshListener(refreshDirection -> {
            if (refreshDirection == SwipyRefreshLayoutDirection.BOTTOM) {
                // The index rises before the load. For example, on page 2 a bottom pull asks
                // loadData for page 3.
                mPageIndex++;
                loadData();
            } else {
                onRefreshTop();
            }
        });
    }

    public void onRefreshTop() {
        // Resets to the first page, so loadData can treat page 1 as a full reload.
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void loadData() {
    }

    protected void showNullUi(boolean show) {
        mContentNull.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setTotalSize(int totalSize) {
        mTotalSize = totalSize;
    }

    protected int getTotalSize() {
        return mTotalSize;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * True when signed in; otherwise opens sign-in.
     */
    public boolean isLogin() {
        // A null or empty user token counts as signed out and opens the sign-in entry screen.
        if (TextUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
            startActivity(SignInSignUpActivity.class);
            return false;
        }
        return true;
    }

    public boolean hasPermissionRecord() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public Uri getResourceToUri(int resId) {
        return Uri.parse("res://" + mContext.getPackageName() + "/" + resId);
    }

    public Drawable getTintDrawable(int drawableRes, int colorRes) {
        // mutate keeps the tint off other drawables loaded from the same resource, which share
        // state otherwise.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, colorRes));
        return drawable;
    }

    /**
     * Goes back one fragment; with none to go back to, closes the screen.
     */
    public void closeBackStackFragment() {
        FragmentManager manager = getFragmentManager();
        // A null manager or an empty back stack falls through to finishing the activity, if it is
        // still attached.
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
