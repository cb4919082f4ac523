/*
 * Lists the user's locks with pull-to-refresh and opens a detail screen for a tapped lock.
 * initParams builds an empty list and gives that same instance to LockListAdapter. loadData then
 * fills it from the "value" argument, and each refresh clears and refills it from the server, so
 * the adapter never needs a new list. loadData uses the list and adapter that initParams creates,
 * so it must run after it. The city, version and token arguments are reused for the refresh
 * request and forwarded to the detail activity.
 */
package com.jalrarix.gjlibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrarix.gjlibrary.R;
import com.jalrarix.gjlibrary.activity.LockDetailActivity;
import com.jalrarix.gjlibrary.adapter.LockListAdapter;
import com.jalrarix.gjlibrary.bean.LockListResponse;
import com.jalrarix.gjlibrary.impl.LockImpl;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.basefrag.BaseFragment;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LockListFragment extends BaseFragment {

    SwipyRefreshLayout swipy_locklist;
    RecyclerView rv_locklist;
    LockListAdapter adapter;
    // 列表数据
    ArrayList<LockListResponse> beans;

    public static LockListFragment getInstance(String city, String version, String accestoken, String userToken, ArrayList<LockListResponse> beans) {
        LockListFragment fragment=new LockListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("city", city);
        bundle.putString("version", version);
        bundle.putString("access-token", accestoken);
        bundle.putString("user_token", userToken);
        bundle.putSerializable("value", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        // Created here rather than taken from the arguments, so the adapter and later refreshes
        // share one instance.
        beans=new ArrayList<>();
        swipy_locklist=view.findViewById(R.id.swipy_locklist);
        rv_locklist=view.findViewById(R.id.rv_locklist);

        swipy_locklist.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Every swipe direction triggers the same full reload.
        swipy_locklist.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getLockList();
            }
        });
        rv_locklist.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This tells RecyclerView that its own size does not depend on its contents, so data
        // changes skip a full relayout.
        rv_locklist.setHasFixedSize(true);
        adapter=new LockListAdapter(beans, getActivity(), this);
        rv_locklist.setAdapter(adapter);
    }

    @Override
    public int initViews() {
        return R.layout.fragment_locklist;
    }

    @Override
    public void loadData() {
        // Items come from the "value" argument set in getInstance, and notifyDataSetChanged
        // redraws the rows from the shared list.
        beans.addAll((ArrayList<LockListResponse>)getArguments().getSerializable("value"));
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取门锁列表
     */
    private void getLockList() {
        HashMap<String, String> maps=new HashMap<>();
        maps.put("city", getArguments().getString("city"));
        retrofit.create(LockImpl.class).getLockList(getArguments().getString("version"),
                getArguments().getString("access-token"),
                getArguments().getString("user_token"), maps)
                .compose(Retrofit2Utils.<LockListResponse>backgroundList())
                .subscribe(new Observer<List<LockListResponse>>() {
                    // Left empty because this request shows no loading dialog, so the swipe
                    // spinner is the only progress cue.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<LockListResponse> lockListResponses) {
                        // Clearing and refilling keeps the adapter's reference valid, and an empty
                        // response leaves an empty list.
                        beans.clear();
                        beans.addAll(lockListResponses);
                        adapter.notifyDataSetChanged();
                        swipy_locklist.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the current rows stay as they are and only the spinner stops.
                        e.printStackTrace();
                        swipy_locklist.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts LockDetailActivity with the tapped lock under "params" and the same city, version and
     * tokens this fragment received.
     */
    public void goDetail(LockListResponse response) {
        Intent intent=new Intent(getActivity(), LockDetailActivity.class);
        intent.putExtra("params", response);
        intent.putExtra("city", getArguments().getString("city"));
        intent.putExtra("version", getArguments().getString("version"));
        intent.putExtra("access-token", getArguments().getString("access-token"));
        intent.putExtra("user_token", getArguments().getString("user_token"));
        startActivity(intent);
    }
}
