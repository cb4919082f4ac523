/*
 * Picks a work location from three sources: the device's current position, saved history, and
 * address suggestions fetched from the server as the query text changes. The list shows history
 * whenever the trimmed query is empty and suggestion rows otherwise, and both kinds of row call
 * back into onItemClick. Every pick goes through choose, whether it is a suggestion, a history row
 * or the location line. choose flags the model as history, stores it, returns it as the activity
 * result and closes the screen.
 */
package com.jalrarix.rent.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.ui.activity.home.holder.SearchResultClearDataHolder;
import com.jalrarix.rent.ui.activity.home.holder.SearchResultDataHolder;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.SearchHistory;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 上班地点搜索：当前位置、历史、地址联想。选中后以 "data"（SearchResultModel）返回
 */
public class SearchActivity extends AppCompatActivity implements RecycleViewCallBack<SearchResultModel> {
    EditText edit_query;
    TextView tv_location;

    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    private SearchHistory<SearchResultModel> mHistory;
    /**
     * Observer of the latest suggestion request, kept so it can be cancelled when the query
     * changes or the screen is destroyed; null until the first non-empty query.
     */
    private BaseRentObserver<List<SearchResultModel>> mSearchObserver;
    /**
     * Last located position; null until location succeeds and reset to null on failure, which
     * makes taps on the location line do nothing.
     */
    private BDLocation mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAdapter<>(this);
        recyclerView.setAdapter(mAdapter);

        // The anonymous TypeToken subclass carries the full generic type List<SearchResultModel>,
        // which a plain Class object cannot.
        mHistory = new SearchHistory<>(CommonParams.HISTORY_WORK, new TypeToken<List<SearchResultModel>>() {
        });
        edit_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke restarts the search; a query of only
                // spaces trims to empty and shows history.
                search(s.toString().trim());
            }
        });
        tv_location.setOnClickListener(v -> {
            // The shown address text serves as both name and address, and the coordinates are
            // stored as decimal strings.
            if (mLocation != null) {
                SearchResultModel model = new SearchResultModel();
                model.setXiaoqu_name(tv_location.getText().toString());
                model.setXiaoqu_address(tv_location.getText().toString());
                model.setLat(String.valueOf(mLocation.getLatitude()));
                model.setLng(String.valueOf(mLocation.getLongitude()));
                choose(model);
            }
        });
        tv_location.setText(R.string.location_ing);
        LocationUtils.readLocation(location -> {
            // A result without an address counts as a failure, because the label is built from its
            // city, district and street joined with no separator.
            if (location == null || location.getAddress() == null) {
                mLocation = null;
                tv_location.setText(R.string.location_failed);
            } else {
                mLocation = location;
                tv_location.setText(location.getAddress().city + location.getAddress().district + location.getAddress().street);
            }
            // The callback is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // History is shown at once so the list is filled while the query is blank.
        showHistory();
    }

    void cancelClick() {
        finish();
    }

    private void search(String keyword) {
        // The earlier keyword's observer is cancelled first, even when the new query is empty, so
        // only the newest request stays subscribed.
        if (mSearchObserver != null) {
            mSearchObserver.cancelRequest();
        }
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
            return;
        }
        mSearchObserver = new BaseRentObserver<List<SearchResultModel>>() {
            @Override
            public void onNext(List<SearchResultModel> result) {
                List<RecyclerDataHolder> holders = new ArrayList<>();
                // Suggestions replace the whole list in server order; an empty reply leaves the
                // list empty, without history.
                for (SearchResultModel model : result) {
                    holders.add(holder(model));
                }
                mAdapter.setDataHolders(holders);
            }
        };
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).searchCommunity(keyword)
                .compose(Retrofit2Utils.backgroundList())
                .subscribe(mSearchObserver);
    }

    private void showHistory() {
        List<RecyclerDataHolder> holders = new ArrayList<>();
        for (SearchResultModel model : mHistory.getItems()) {
            holders.add(holder(model));
        }
        // The clear-all row goes last and only when history exists, so an empty history shows an
        // empty list.
        if (mHistory.getItems().size() > 0) {
            SearchResultClearDataHolder clear = new SearchResultClearDataHolder(null);
            clear.setCallBack(this);
            holders.add(clear);
        }
        mAdapter.setDataHolders(holders);
    }

    private SearchResultDataHolder holder(SearchResultModel model) {
        SearchResultDataHolder holder = new SearchResultDataHolder(model);
        holder.setCallBack(this);
        return holder;
    }

    /**
     * -1 删除一条历史，-2 清空历史，0 选中
     */
    @Override
    public void onItemClick(int position, SearchResultModel data) {
        if (position == -1) {
            mHistory.remove(data);
            showHistory();
        } else if (position == -2) {
            mHistory.clear();
            showHistory();
        } else {
            // Any other position, including 0 for a plain row, selects the item.
            choose(data);
        }
    }

    private void choose(SearchResultModel model) {
        // The history flag is set on the same object that is both stored and returned under
        // "data".
        model.setHistory(true);
        mHistory.add(model);
        setResult(RESULT_OK, new Intent().putExtra("data", model));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mSearchObserver != null) {
            mSearchObserver.cancelRequest();
        }
        super.onDestroy();
    }
}
