/*
 * Search screen for house listings. While the trimmed query is empty it lists hot words from the
 * server and saved history words with a clear row; any other text requests suggestions from
 * searchNew and lists those instead. A tapped suggestion, a tapped word or a word submitted from
 * the keyboard all end in choose, which saves the name to history, opens HouseListActivity with
 * the model under "search" and closes this screen. Hot words load once per screen and redraw the
 * list only if the query is still empty when they arrive.
 */
package com.jalrarix.rent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.SearchNewModel;
import com.jalrarix.rent.impl.HomeApiImpl;
import com.jalrarix.rent.params.CommonParams;
import com.jalrarix.rent.ui.activity.home.holder.SearchNewHistoryClearWordHolder;
import com.jalrarix.rent.ui.activity.home.holder.SearchNewHistoryHotWordHolder;
import com.jalrarix.rent.ui.activity.home.holder.SearchNewResultDataHolder;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.utils.SearchHistory;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：热门词、历史词，输入时联想小区/地铁/板块；选中后回到房源列表
 */
public class SearchNewActivity extends AppCompatActivity implements RecycleViewCallBack<SearchNewModel> {
    private EditText edit_search_query;
    private RecyclerAdapter<RecyclerDataHolder> mAdapter;
    /**
     * Starts empty, so no hot section shows until the server replies; the reply replaces the list
     * and may be null, which showWords also checks.
     */
    private List<String> mHotWords = new ArrayList<>();
    private SearchHistory<String> mHistory;
    private BaseRentObserver<List<SearchNewModel>> mSearchObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        edit_search_query = findViewById(R.id.edit_search_query);
        findViewById(R.id.tv_search_cancel).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAdapter<>(this);
        recyclerView.setAdapter(mAdapter);

        mHistory = new SearchHistory<>(CommonParams.HISTORY, new TypeToken<List<String>>() {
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
        // Keyboard submit: an empty trimmed query is ignored, and returning true consumes the
        // action in both cases.
        edit_search_query.setOnEditorActionListener((v, actionId, event) -> {
            String word = edit_search_query.getText().toString().trim();
            if (!TextUtils.isEmpty(word)) {
                chooseWord(word);
            }
            return true;
        });
        showWords();
        loadHotWords();
    }

    private void loadHotWords() {
        Retrofit2Utils.getBaseRetrofit().create(HomeApiImpl.class).getHotWords()
                .compose(Retrofit2Utils.backgroundList())
                .subscribe(new BaseRentObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> words) {
                        mHotWords = words;
                        // Suggestions may already be on screen when the hot words arrive, so the
                        // list is redrawn only while the query is empty.
                        if (TextUtils.isEmpty(edit_search_query.getText().toString().trim())) {
                            showWords();
                        }
                    }

                    // Errors are swallowed here; mHotWords stays as it was, so the hot section is
                    // left out.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void search(String keyword) {
        // The previous keyword's observer is cancelled first, even when the new query is empty, so
        // only the newest request stays subscribed.
        if (mSearchObserver != null) {
            mSearchObserver.cancelRequest();
        }
        if (TextUtils.isEmpty(keyword)) {
            showWords();
            return;
        }
        mSearchObserver = new BaseRentObserver<List<SearchNewModel>>() {
            @Override
            public void onNext(List<SearchNewModel> result) {
                showResult(result);
            }
        };
        Retrofit2Utils.getBaseRetrofit().create(HomeApiImpl.class).searchNew(keyword)
                .compose(Retrofit2Utils.backgroundList())
                .subscribe(mSearchObserver);
    }

    private void showWords() {
        List<RecyclerDataHolder> holders = new ArrayList<>();
        // Sections go in fixed order: hot title and words, then history title, words and clear
        // row; a group with no words is left out, so with neither the list is empty.
        if (mHotWords != null && mHotWords.size() > 0) {
            holders.add(new TitleDataHolder("热门搜索"));
            SearchNewHistoryHotWordHolder hot = new SearchNewHistoryHotWordHolder(mHotWords);
            hot.setCallback((position, word) -> chooseWord(word));
            holders.add(hot);
        }
        if (mHistory.getItems().size() > 0) {
            holders.add(new TitleDataHolder("历史搜索"));
            // The history words are copied into a new list, so the holder keeps a snapshot taken
            // at this redraw.
            SearchNewHistoryHotWordHolder history = new SearchNewHistoryHotWordHolder(new ArrayList<>(mHistory.getItems()));
            history.setCallback((position, word) -> chooseWord(word));
            holders.add(history);
            // Clearing empties the history and redraws, which drops the history group but keeps
            // the hot words.
            holders.add(new SearchNewHistoryClearWordHolder((position, data) -> {
                mHistory.clear();
                showWords();
            }));
        }
        mAdapter.setDataHolders(holders);
    }

    private void showResult(List<SearchNewModel> result) {
        List<RecyclerDataHolder> holders = new ArrayList<>();
        for (SearchNewModel model : result) {
            // This activity is the click callback, so tapping a suggestion reaches onItemClick and
            // then choose.
            holders.add(new SearchNewResultDataHolder(model, this));
        }
        mAdapter.setDataHolders(holders);
    }

    @Override
    public void onItemClick(int position, SearchNewModel data) {
        choose(data);
    }

    private void chooseWord(String word) {
        SearchNewModel model = new SearchNewModel();
        // A word is wrapped in a model of type -11 with the word as its name, so choose handles it
        // the same way as a suggestion.
        model.setType(-11);
        model.setName(word);
        choose(model);
    }

    private void choose(SearchNewModel model) {
        // Only the name is recorded, so a picked suggestion comes back later as a plain history
        // word.
        mHistory.add(model.getName());
        Intent intent = new Intent(this, HouseListActivity.class);
        intent.putExtra("search", model);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HouseListActivity in the task, closing the
        // activities above it and delivering this intent through onNewIntent instead of creating a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mSearchObserver != null) {
            mSearchObserver.cancelRequest();
        }
        super.onDestroy();
    }

    private static class TitleDataHolder extends RecyclerDataHolder<String> {

        TitleDataHolder(String title) {
            super(title);
        }

        @Override
        public int getLayoutId() {
            return R.layout.vh_search_new_title;
        }

        /**
         * The layout root must be a TextView, since the item view itself is cast and given the
         * title.
         */
        @Override
        public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder viewHolder, String data) {
            ((TextView) viewHolder.itemView).setText(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
            return new RecyclerViewHolder(itemView);
        }
    }
}
