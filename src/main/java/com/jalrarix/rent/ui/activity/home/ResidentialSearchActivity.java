/*
 * Searches residential communities as the user types and shows the saved history while the box is
 * empty. Each text change cancels the pending request and then either starts a new one or shows
 * the history. Results and history both pass through show(), which replaces mBeans for the
 * adapter. Picking a result stores it in the history and returns it to the caller.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.ui.adpter.ResidentialSearchAdapter;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.utils.SearchHistory;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区搜索（带历史），选中后以 "data"（SearchResultModel）返回
 */
public class ResidentialSearchActivity extends AppCompatActivity {
    /**
     * Storage key for this screen's history.
     */
    private static final String HISTORY = "residential_history";

    ClearEditText edit_search_query;
    RecyclerView rv_search;
    FrameLayout view_noinfo;
    TextView tv_text_null;

    /**
     * Typed as Object because the history rows share this list with one string row.
     */
    private final ArrayList<Object> mBeans = new ArrayList<>();
    private ResidentialSearchAdapter mAdapter;
    private SearchHistory<SearchResultModel> mHistory;
    /**
     * The latest search request, kept so it can be cancelled when the text changes again or the
     * screen is destroyed.
     */
    private BaseRentObserver<List<SearchResultModel>> mSearchObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residential_search);
        ButterKnife.bind(this);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ResidentialSearchAdapter(mBeans, this);
        rv_search.setAdapter(mAdapter);
        mHistory = new SearchHistory<>(HISTORY, new TypeToken<List<SearchResultModel>>() {
        });
        edit_search_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        showHistory();
    }

    public void onClick(View view) {
        finish();
    }

    private void search(String keyword) {
        // The previous request is cancelled before any new one, so mSearchObserver holds at most
        // one live search.
        if (mSearchObserver != null) {
            mSearchObserver.cancelRequest();
        }
        // If the trimmed text is empty, the history is shown instead of running a search.
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
            return;
        }
        mSearchObserver = new BaseRentObserver<List<SearchResultModel>>() {
            @Override
            public void onNext(List<SearchResultModel> result) {
                // Each caller of show passes its own empty-state text, so no results and no
                // history read differently.
                show(new ArrayList<>(result), getString(R.string.residential_search_null));
            }
        };
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).searchCommunity(keyword)
                .compose(Retrofit2Utils.backgroundList())
                .subscribe(mSearchObserver);
    }

    private void showHistory() {
        ArrayList<Object> list = new ArrayList<>(mHistory.getItems());
        // No clear row is added when the history is empty, so the empty view appears.
        if (list.size() > 0) {
            // 字符串项显示为"清空历史"行
            list.add("");
        }
        show(list, getString(R.string.residential_history_null));
    }

    private void show(List<Object> list, String nullText) {
        mBeans.clear();
        mBeans.addAll(list);
        mAdapter.notifyDataSetChanged();
        view_noinfo.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        tv_text_null.setText(nullText);
    }

    /**
     * Marks the model as a history entry before storing it, then returns it as "data" with
     * RESULT_OK.
     */
    public void callBack(SearchResultModel model) {
        model.setHistory(true);
        mHistory.add(model);
        setResult(RESULT_OK, new Intent().putExtra("data", model));
        finish();
    }

    public void removeOneHistory(SearchResultModel model) {
        mHistory.remove(model);
        showHistory();
    }

    public void removeAllHistory() {
        mHistory.clear();
        showHistory();
    }

    @Override
    protected void onDestroy() {
        // Cancels any search still in flight before the activity is destroyed.
        if (mSearchObserver != null) {
            mSearchObserver.cancelRequest();
        }
        super.onDestroy();
    }
}
