/*
 * Shows an apartment brand page: a top block from the apartment detail, followed by its layouts.
 * loadData sends two independent requests, one for the detail and one for the first PAGE_SIZE
 * layouts, and each observer updates the screen when its response returns. refreshList rebuilds
 * the list from mTopHolder and mTypeHolders, so the two responses can arrive in either order. The
 * detail response also supplies the total layout count behind the "see all" button, which reloads
 * the layouts using that count as the page size.
 */
package com.jalrarix.rent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseApartmentDetailModel;
import com.jalrarix.rent.bean.HouseApartmentTypeModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.activity.home.holder.apartment.ApartmentFocusRoomHolder;
import com.jalrarix.rent.ui.activity.home.holder.apartment.ApartmentTopHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.ArrayList;
import java.util.List;
import android.view.View;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;

/**
 * 公寓品牌页：品牌介绍和它的户型
 */
public class HouseDetailsApartmentActivity extends AppCompatActivity {

    /**
     * Sets how many layouts are shown before the user asks for all of them.
     */
    private static final int PAGE_SIZE = 5;

    @BindView(R.id.btn_all)
    Button btn_all;
    SwipeRefreshLayout mRefresh;

    private String mAId;
    /**
     * The layout row whose l_id equals this value is flagged as current.
     */
    private String mLId;
    /**
     * Holds the layout total from the detail response. It is 0 until that arrives, which keeps
     * onAllClick from doing anything.
     */
    private int mTotalSize;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    /**
     * The top block and the layout rows are kept apart, so either response can rebuild the list
     * without losing the other's rows.
     */
    private RecyclerDataHolder mTopHolder;
    private final List<RecyclerDataHolder> mTypeHolders = new ArrayList<>();

    public static void open(Context context, String a_id, String companyId, String apartmentName, String l_id) {
        // All values travel as string extras, and apartmentName becomes the title.
        Intent intent = new Intent(context, HouseDetailsApartmentActivity.class);
        intent.putExtra("a_id", a_id);
        intent.putExtra("companyId", companyId);
        intent.putExtra("apartmentName", apartmentName);
        intent.putExtra("l_id", l_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_details_apartment);
        ButterKnife.bind(this);
        mAId = getIntent().getStringExtra("a_id");
        mLId = getIntent().getStringExtra("l_id");
        ((TextView) findViewById(R.id.tv_nav_title)).setText(getIntent().getStringExtra("apartmentName"));
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> finish());
        mRefresh = findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh repeats both requests and resets the layouts to the first PAGE_SIZE.
        mRefresh.setOnRefreshListener(this::loadData);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAdapter<>(this);
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // The spinner is turned on here, and each observer callback posts it off again.
        mRefresh.setRefreshing(true);
        RetrofitImpl impl = Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class);
        impl.getApartmentDetail(mAId).compose(Retrofit2Utils.background())
                .subscribe(new ApartmentDetailObserver(this));
        // Always requests the first page, so a refresh after "see all" returns to PAGE_SIZE
        // layouts.
        loadTypes(PAGE_SIZE);
    }

    private void loadTypes(int pageSize) {
        // Requests page 1 with the given size, so "see all" is a single request of size mTotalSize
        // rather than further pages.
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class)
                .getApartmentTypes(mAId, 1, pageSize).compose(Retrofit2Utils.background())
                .subscribe(new ApartmentTypeObserver(this));
    }

    void setTotalSize(int total) {
        mTotalSize = total;
        // For example, a total of 12 puts 12 into the button label.
        btn_all.setText("查看全部" + total + "个户型");
    }

    void onAllClick() {
        // Loads only when fewer rows are shown than the total. With 5 of 12 shown, one request
        // asks for 12; once 12 are shown, further taps do nothing.
        if (mTypeHolders.size() < mTotalSize) {
            mRefresh.setRefreshing(true);
            loadTypes(mTotalSize);
        }
    }

    static void showApartmentDetail(HouseDetailsApartmentActivity activity, HouseApartmentDetailModel model) {
        // The observers call this static helper to replace the top holder and rebuild the list.
        activity.mTopHolder = new ApartmentTopHolder(model);
        activity.refreshList();
    }

    static void showApartmentTypes(HouseDetailsApartmentActivity activity, HouseApartmentTypeModel model) {
        // Layout rows are replaced rather than appended, which fits "see all" returning the whole
        // list from page 1.
        activity.mTypeHolders.clear();
        if (model.getData() != null) {
            for (HouseApartmentTypeModel.DataEntity entity : model.getData()) {
                // The l_id comparison is null-safe and flags the row that matches the l_id this
                // page was opened with. When mLId is null, no row matches.
                entity.isCurrentRoom = entity.getL_id() != null && entity.getL_id().equals(activity.mLId);
                activity.mTypeHolders.add(new ApartmentFocusRoomHolder(entity));
            }
        }
        activity.refreshList();
    }

    private void refreshList() {
        // The top block comes first, then the layouts; before the detail arrives, the list holds
        // only layouts.
        List<RecyclerDataHolder> holders = new ArrayList<>();
        if (mTopHolder != null) {
            holders.add(mTopHolder);
        }
        holders.addAll(mTypeHolders);
        mAdapter.setDataHolders(holders);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the apartment detail response. The refresh spinner is stopped and the all button is
     * shown on both success and failure.
     */
    private static class ApartmentDetailObserver extends BaseRentObserver<HouseApartmentDetailModel> {
        final HouseDetailsApartmentActivity activity;

        ApartmentDetailObserver(HouseDetailsApartmentActivity activity) {
            this.activity = activity;
        }

        public void onNext(HouseApartmentDetailModel houseApartmentDetailModel) {
            // The detail's total count feeds the "see all" button before the top block is rebuilt.
            this.activity.setTotalSize(houseApartmentDetailModel.getTotal());
            // Stopping the spinner is posted to the refresh view's queue instead of being called
            // directly.
            this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
            this.activity.btn_all.setVisibility(View.VISIBLE);
            HouseDetailsApartmentActivity.showApartmentDetail(this.activity, houseApartmentDetailModel);
        }

        public void onError(Throwable t) {
            // The base observer's failure handling runs, and the top block stays as it was.
            super.onError(t);
            this.activity.btn_all.setVisibility(View.VISIBLE);
            this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
        }
    }

    /**
     * Handles the apartment type response the same way as the detail observer. The all button is shown
     * whether the request succeeds or fails.
     */
    private static class ApartmentTypeObserver extends BaseRentObserver<HouseApartmentTypeModel> {
        final HouseDetailsApartmentActivity activity;

        ApartmentTypeObserver(HouseDetailsApartmentActivity activity) {
            this.activity = activity;
        }

        public void onNext(HouseApartmentTypeModel houseApartmentTypeModel) {
            this.activity.btn_all.setVisibility(View.VISIBLE);
            this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
            // These rows replace the whole current layout list.
            HouseDetailsApartmentActivity.showApartmentTypes(this.activity, houseApartmentTypeModel);
        }

        public void onError(Throwable t) {
            // Base error handling runs first, then the spinner and button are restored.
            super.onError(t);
            this.activity.btn_all.setVisibility(View.VISIBLE);
            this.activity.mRefresh.post(() -> this.activity.mRefresh.setRefreshing(false));
        }
    }
}
