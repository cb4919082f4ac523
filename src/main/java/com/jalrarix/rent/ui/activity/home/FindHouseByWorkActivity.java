/*
 * Lists houses by commute: the user picks a work location, a travel mode and a commute time.
 * Results are paged from HouseListViewModel using mQuery together with the current mFilter. A
 * change of mode, time, location, filter or sort goes through reload back to page 1; pull-down
 * reloads page 1 and pull-up asks for the next page. The ViewModel pushes results to showData,
 * which replaces the list on page 1 and appends on later pages, while its state changes drive the
 * spinner and the error text. No request is sent until SearchActivity has returned a location.
 */
package com.jalrarix.rent.ui.activity.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.bean.TotalData;
import com.jalrarix.rent.framework.viewmodles.HouseListViewModel;
import com.jalrarix.rent.ui.activity.home.fragment.HouseFilterAllFragment;
import com.jalrarix.rent.ui.activity.home.fragment.HouseFilterOrderFragment;
import com.jalrarix.rent.ui.activity.home.model.ChooseWorkInfo;
import com.jalrarix.rent.ui.activity.home.model.HouseFilterData;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.ui.activity.self.holder.HouseInfoWorkDataHolder;
import com.jalrarix.rent.ui.view.ChooseWorkTimeView;
import com.jalrarix.rent.ui.view.LazySwipeRefreshLayout;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 通勤找房：上班地点、通勤时间、出行方式，再按筛选和排序列出房源
 */
public class FindHouseByWorkActivity extends AppCompatActivity implements HouseFilterAllFragment.ConfirmListener {
    private static final int REQUEST_LOCATION = 1;
    /**
     * This page size goes with every request, and page numbers start at 1.
     */
    private static final int PAGE_SIZE = 20;

    LazySwipeRefreshLayout mLayout;
    Toolbar toolbar;
    AppBarLayout app_bar_layout;
    TextView ed_location;
    TextView tv_work_time;
    TextView view_rg_bg;
    View view_point;
    View ll_title_second;
    TextView tv_title_hint;
    RadioGroup rb_group;
    RadioButton rb_bus;
    ChooseWorkTimeView mChooseTimeBar;

    /**
     * The same work object is stored into every result model by showData. Later edits to its time
     * or type are therefore seen through those models as well.
     */
    private final HouseQueryData mQuery = new HouseQueryData();
    /**
     * The filter screen's confirm callback replaces this object entirely, while the sort picker
     * writes only its order_by field.
     */
    private HouseFilterData mFilter = new HouseFilterData();
    private HouseListViewModel mViewModel;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    private TextView tv_text_null;
    private HouseFilterOrderFragment mOrderFragment;
    /**
     * The page index is 1-based and is changed before load. showData reads it to decide whether a
     * result replaces the list or extends it.
     */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_house_by_work);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.pub_title_text)).setText(R.string.work_title);
        // distanceOrder is later handed to the sort picker as mNeedDistanceOrder, and pageIdExpand
        // is copied onto every result model.
        mQuery.needWorkTime = true;
        mQuery.distanceOrder = true;
        mQuery.work = new ChooseWorkInfo();
        mQuery.pageIdExpand = "_work";

        tv_text_null = findViewById(R.id.tv_text_null);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAdapter<>(this);
        recyclerView.setAdapter(mAdapter);
        mLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        // TOP is a pull-down and restarts at page 1; the other direction moves to the next page.
        // Both paths go through load, which fetches nothing while no location is set.
        mLayout.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                mPageIndex = 1;
            } else {
                mPageIndex++;
            }
            load();
        });

        // Bus is checked first so that chooseType has a button to read. This runs before the
        // change listener is attached, so it sets the type without a reload.
        rb_bus.setChecked(true);
        chooseType(rb_group.getCheckedRadioButtonId());
        rb_group.setOnCheckedChangeListener((group, checkedId) -> {
            chooseType(checkedId);
            reload();
        });
        mChooseTimeBar.setTime(mQuery.work.time);
        mChooseTimeBar.setOnTimeChooseListener(minute -> {
            mQuery.work.time = minute;
            mChooseTimeBar.setVisibility(View.GONE);
            updateHint();
            reload();
        });
        // 标题栏完全折叠后显示第二行标题
        app_bar_layout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                ll_title_second.setVisibility(-verticalOffset >= appBarLayout.getTotalScrollRange() ? View.VISIBLE : View.GONE));

        // ViewModelProviders returns the same ViewModel across configuration changes. Its LiveData
        // is observed with this activity's lifecycle.
        mViewModel = ViewModelProviders.of(this).get(HouseListViewModel.class);
        mViewModel.getMHouseListLiveData().observe(this, this::showData);
        // State 5 turns the spinner on, posted to the layout's queue; any other state turns it
        // off. State 7 on page 1 clears the list and shows the network error text, but on a later
        // page it keeps the rows already shown.
        mViewModel.getActionState().observe(this, state -> {
            if (state == null) return;
            if (state.getState() == 5) {
                mLayout.post(() -> mLayout.setRefreshing(true));
            } else {
                mLayout.setRefreshing(false);
                if (state.getState() == 7 && mPageIndex == 1) {
                    mAdapter.setDataHolders(null);
                    showNull(getString(R.string.app_network_error));
                }
            }
        });
        updateHint();
        load();
    }

    private void chooseType(int checkedId) {
        RadioButton rb = findViewById(checkedId);
        // Each radio button's tag holds its type as a numeric string, which parseInt turns into
        // work.type; a non-numeric tag makes it throw.
        mQuery.work.type = Integer.parseInt((String) rb.getTag());
        mQuery.work.setTypeName(rb.getText().toString());
        updateHint();
    }

    private void updateHint() {
        // The time line and the title hint are both rebuilt from mQuery.work, so this runs after
        // any change to time, type or location.
        tv_work_time.setText(getString(R.string.work_time, mQuery.work.time));
        if (TextUtils.isEmpty(mQuery.work.targetName)) {
            tv_title_hint.setText(R.string.work_location_hint);
        } else {
            tv_title_hint.setText(getString(R.string.work_title_hint, mQuery.work.targetName, mQuery.work.getTypeName(), mQuery.work.time));
        }
    }

    private void reload() {
        mPageIndex = 1;
        load();
    }

    private void load() {
        // Without a target position no request is sent. The spinner is stopped and the location
        // prompt appears in the empty view.
        if (mQuery.work.target == null) {
            mLayout.setRefreshing(false);
            showNull(getString(R.string.work_location_hint));
            return;
        }
        mViewModel.loadData(mQuery, mFilter, mPageIndex, PAGE_SIZE);
    }

    private void showData(TotalData<HouseInfoModel> result) {
        // A null result, or a result with null data, leaves the list unchanged.
        if (result == null || result.getData() == null) return;
        List<RecyclerDataHolder> holders = new ArrayList<>();
        for (HouseInfoModel model : result.getData()) {
            // Each model is marked to show commute time and given the shared work info and page
            // suffix before it is wrapped in a holder.
            model.showWorkTime = true;
            model.workInfo = mQuery.work;
            model.pageIdExpand = mQuery.pageIdExpand;
            holders.add(new HouseInfoWorkDataHolder(model));
        }
        // Later pages are appended, and an empty later page adds nothing but still hides the empty
        // text. On page 1 an empty result shows the no-match text instead.
        if (mPageIndex > 1) {
            mAdapter.addDataHolder(holders);
        } else {
            mAdapter.setDataHolders(holders);
            if (holders.isEmpty()) {
                showNull(getString(R.string.null_data_filter));
                return;
            }
        }
        tv_text_null.setVisibility(View.GONE);
    }

    private void showNull(String text) {
        tv_text_null.setText(text);
        tv_text_null.setVisibility(View.VISIBLE);
    }

    void onLocClick() {
        startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_LOCATION);
    }

    void onWorkTimeClick() {
        // Toggles the time chooser; picking a time in it also hides it.
        mChooseTimeBar.setVisibility(mChooseTimeBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onBackClick() {
        finish();
    }

    void onExpandClick() {
        app_bar_layout.setExpanded(true);
    }

    void onFilterClick() {
        // A new filter screen is stacked over the content on each tap, seeded with the current
        // filter and with area filtering on. onClickConfirm below replaces mFilter and reloads.
        HouseFilterAllFragment fragment = new HouseFilterAllFragment();
        fragment.mNeedAreaFilter = true;
        fragment.setDefaultValue(mFilter);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    void onSortClick() {
        // The sort picker is created once and reused, so its distance flag and listener are set
        // only on first use.
        if (mOrderFragment == null) {
            mOrderFragment = new HouseFilterOrderFragment();
            mOrderFragment.mNeedDistanceOrder = mQuery.distanceOrder;
            mOrderFragment.setListener(order -> {
                // Only order_by is copied from the chosen order; all other filter fields stay as
                // they were.
                mFilter.order_by = order.getOrder_by();
                reload();
            });
        }
        mOrderFragment.show(getSupportFragmentManager(), "order_list");
    }

    @Override
    public void onClickConfirm(HouseFilterData bean) {
        mFilter = bean;
        reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful location search that carries data. The "data" extra is read as
        // a SearchResultModel, whose position and name become the commute target.
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            SearchResultModel model = (SearchResultModel) data.getSerializableExtra("data");
            mQuery.work.target = model.getLatLng();
            mQuery.work.targetName = model.getXiaoqu_name();
            ed_location.setText(model.getXiaoqu_name());
            updateHint();
            reload();
        }
    }
}
