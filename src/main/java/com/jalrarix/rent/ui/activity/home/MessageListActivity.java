/*
 * Base for paged message screens. Subclasses supply the message type, title, adapter, list request
 * and each item's id. A pull from either end triggers a refresh: a top pull restarts at page 1,
 * and a bottom pull requests the current page and appends it. beans is shared with the read and
 * delete calls, which address items by their position in it.
 */
package com.jalrarix.rent.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.utils.Utils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.baseact.BaseActivity;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.ResponseList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表：下拉刷新，上拉加载下一页；单条已读、删除
 */
abstract class MessageListActivity<T> extends BaseActivity {

    TextView tv_nav_title;
    ImageButton ib_nav_left;
    SwipyRefreshLayout swipy_messagelist;
    RecyclerView rv_messagelist;
    LinearLayout layout_no_mymessage;
    TextView tx_no_mymessage;

    final ArrayList<T> beans = new ArrayList<>();
    /**
     * The next page to request. It starts at 1 and advances only after a non-empty page, so a
     * bottom pull after an empty page asks for the same page again. For example, page 1 returns 10
     * items, page becomes 2, and the next bottom pull appends page 2.
     */
    int page = 1;

    /**
     * 1 系统消息，2 热门活动
     */
    abstract String type();

    abstract String title();

    abstract RecyclerView.Adapter adapter();

    abstract Observable<ResponseList<T>> list(RetrofitImpl impl, String deviceId, int page);

    abstract String id(T bean);

    @Override
    public int initViews() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initParams() {
        tv_nav_title.setText(title());
        rv_messagelist.setLayoutManager(new LinearLayoutManager(this));
        rv_messagelist.setAdapter(adapter());
        swipy_messagelist.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipy_messagelist.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                page = 1;
            }
            loadData();
        });
    }

    @Override
    public void loadData() {
        list(retrofit.create(RetrofitImpl.class), Utils.getDeviceId(this), page)
                .compose(Retrofit2Utils.<T>backgroundList())
                .subscribe(new BaseRentObserver<List<T>>() {
                    @Override
                    public void onNext(List<T> list) {
                        // Page 1 replaces the list, so a top refresh drops the older items.
                        if (page == 1) {
                            beans.clear();
                        }
                        beans.addAll(list);
                        if (!list.isEmpty()) {
                            page++;
                        }
                        refresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors still call refresh, so the spinner stops and the empty view
                        // matches the current list.
                        super.onError(e);
                        refresh();
                    }
                });
    }

    private void refresh() {
        swipy_messagelist.setRefreshing(false);
        rv_messagelist.getAdapter().notifyDataSetChanged();
        // The empty view is shown whenever no items are held, including after a failed first load.
        layout_no_mymessage.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent restarts from page 1 and reloads.
        page = 1;
        loadData();
    }

    public void onClick(View view) {
        finish();
    }

    /**
     * Request body for read and delete: the device id, the item's id from id(), and the message
     * type.
     */
    private HashMap<String, String> params(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", Utils.getDeviceId(this));
        map.put("id", id(beans.get(position)));
        map.put("type", type());
        return map;
    }

    public void read(int position) {
        // The read response is ignored, and the local list is left unchanged.
        retrofit.create(RetrofitImpl.class).readMessage(params(position))
                .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                .subscribe(new BaseRentObserver<EmptyResponse>() {
                    @Override
                    public void onNext(EmptyResponse value) {
                    }
                });
    }

    public void delete(int position) {
        retrofit.create(RetrofitImpl.class).delMessage(params(position))
                .compose(Retrofit2Utils.<EmptyResponse>asyncEmptyBackground())
                .subscribe(new BaseRentObserver<EmptyResponse>(this) {
                    @Override
                    public void onNext(EmptyResponse value) {
                        ToastUtils.showShort(value.getMessage());
                        // The item is removed only after the server answers, at the position
                        // passed when the delete started.
                        beans.remove(position);
                        refresh();
                    }
                });
    }
}
