/*
 * Shows the signed-in user's collected houses in a swipe-to-delete list whose first row is a
 * header holding the count and an edit toggle. initParams wires the title bar, swipe menu and
 * scroll listener. loadData fetches up to 1000 houses in one request, sorts them, and rebuilds the
 * adapter as one header holder followed by one delete holder per house. houseCollectionList
 * mirrors the adapter rows shifted by one for the header, and both the swipe-menu listener and
 * removeCollection depend on that offset. EventBus events either reload at once (sign-in) or mark
 * a reload for the next onResume (collection change).
 */
package com.jalrarix.rent.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.CollectionResponse;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.ui.activity.self.holder.SelfCollectionDeleteDataHolder;
import com.jalrarix.rent.ui.activity.self.holder.SelfCollectionHolder;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.commonutils.BarUtils;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each SelfCollectionDeleteDataHolder reports clicks back here through RecycleViewCallBack, which
 * opens that row's delete menu.
 */
public class SelfCollectionFragment extends BaseAppFragment implements RecycleViewCallBack<HouseInfoModel> {

    @BindView(R.id.pub_title_text)
    TextView pub_title_text;
    @BindView(R.id.pub_title_right)
    TextView pub_title_right;
    @BindView(R.id.pub_title_back)
    ImageView pub_title_back;
    @BindView(R.id.title_line)
    View title_line;
    /**
     * Header holder from the latest rebuild; it is replaced by every loadData success and every
     * showNoData call, and receives the edit flag and the row count.
     */
    SelfCollectionHolder mOp;

    /**
     * Houses currently shown, in adapter order after the header, so list index i is adapter
     * position i + 1.
     */
    List<HouseInfoModel> houseCollectionList;
    /**
     * Edit-mode flag, flipped by the title button or the header callback; editStyle copies it into
     * every model's showDelete, and new headers receive it as "1" or "0".
     */
    boolean mEdit=false;

    private SwipeMenuRecyclerView mDeleteRecyclerView;
    @BindView(R.id.layout_nav_base_swipe_refresh)
    LinearLayout layout_nav_base_swipe_refresh;

    /**
     * Set by a CollectionResponse event and consumed by onResume, so a change made elsewhere
     * reloads this list once.
     */
    private boolean mNeedRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the fragment's whole lifetime, even while it is not resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParams() {
        BarUtils.adjustStatusBar(getActivity(), layout_nav_base_swipe_refresh, -1);
        pub_title_text.setText(R.string.collection_title);
        pub_title_right.setBackgroundResource(R.mipmap.menu_edit);

        houseCollectionList = new ArrayList<>();

        // All title-bar views start hidden; scrolling later shows the title, edit button and line,
        // but the back button stays hidden.
        pub_title_right.setVisibility(View.GONE);
        pub_title_text.setVisibility(View.GONE);
        pub_title_back.setVisibility(View.GONE);
        title_line.setVisibility(View.GONE);

        super.initRefreshRecyclerView();
        super.initSwipeRefreshLayout(SwipyRefreshLayoutDirection.TOP);
        mContentNull.setText("当前无收藏房源");

        // The cast throws ClassCastException unless the base recycler view is a
        // SwipeMenuRecyclerView.
        mDeleteRecyclerView = (SwipeMenuRecyclerView) this.mRecyclerView;
        mDeleteRecyclerView.setHasFixedSize(false);
        mAdapter.setSwipeMenuCreator(getBaseDeleteMenuCreator());
        // adapter position 0 is the header, so shift by one to index the list
        mAdapter.setSwipeMenuItemClickListener((closeable, adapterPosition, menuPosition, direction) -> {
          if (adapterPosition < 1) return;
          // For example, adapter position 3 removes list index 2.
          removeCollection(adapterPosition - 1);
        });

        // title text  edit
        pub_title_right.setOnClickListener(v -> {
            // The flag flips even when editStyle returns early on an empty list, and the stored
            // value then takes effect on the next load.
            mEdit=!mEdit;
            editStyle(mEdit);
        } );

        // Adds a scroll listener on each call, so it is called once here.
        refreshViews();
    }

    /**
     * Adds one red, 70dp-wide "删除" item to the right menu for every view type, including the
     * header; the listener drops taps on the header row.
     */
    private SwipeMenuCreator getBaseDeleteMenuCreator() {
        return new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.shape_delete_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(SizeUtils.dp2px(70))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
    }

    private void refreshViews() {
        mDeleteRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 visible means the header is on screen and already shows the title
                // area, so the bar stays hidden until the header scrolls away.
                if (mManager.findFirstVisibleItemPosition() == 0) {
                    topTitleOp(false);
                } else {
                    topTitleOp(true);
                }
            }
        });
    }

    /**
     * true shows the title text, edit button and divider, and false hides them; the back button is
     * never touched.
     */
    private void topTitleOp(boolean op) {
        if (op) {
            pub_title_text.setVisibility(View.VISIBLE);
            pub_title_right.setVisibility(View.VISIBLE);
            title_line.setVisibility(View.VISIBLE);
        } else {
            pub_title_text.setVisibility(View.GONE);
            pub_title_right.setVisibility(View.GONE);
            title_line.setVisibility(View.GONE);
        }
    }

    /**
     * Returns before changing the icon or rows when there is nothing listed; otherwise it swaps
     * the icon, sets every model's showDelete, redraws all rows and passes the flag to the header.
     */
    final void editStyle(boolean edit){
        if(houseCollectionList==null||houseCollectionList.size()==0){
            return;
        }
        if(edit){
            pub_title_right.setBackgroundResource(R.mipmap.menu_complete);
        }else{
            pub_title_right.setBackgroundResource(R.mipmap.menu_edit);
        }

        for(HouseInfoModel model:houseCollectionList){
            model.showDelete=edit;
        }
        mAdapter.notifyDataSetChanged();

        if(this.mOp!=null){
            mOp.setEdit(edit);
        }
    }

    @Override
    public void loadData() {
        // Posted rather than set directly, so the spinner starts after the current UI pass.
        mRefresh.post(() -> mRefresh.setRefreshing(true));

        //获取用户收藏
        retrofit.create(RetrofitImpl.class).getHouseCollectionList(1, 1000).compose(Retrofit2Utils.backgroundList())
                .subscribe(new BaseRentObserver<List<HouseInfoModel>>() {
                    @Override
                    public void onNext(List<HouseInfoModel> list) {
                        // The request always asks for page 1 with size 1000; on page 1 the old
                        // rows are dropped first so a reload doesn't duplicate them.
                        if (mPageIndex == 1) houseCollectionList.clear();
                        if (list == null) list = new ArrayList<>();
                        // 上下架   排序
                        Collections.sort(list, (o1, o2) -> {
                            try {
                                String status1 = o1.getOnline();
                                String status2 = o2.getOnline();

                                return status2.compareTo(status1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            return 0;
                        });

                        if (list.size() > 0) {
                            List holderSets = new ArrayList<>();
                            showNullUi(false);
                            houseCollectionList.addAll(list);
                            // add header
                            HashMap<String, String> data = new HashMap<>();
                            // Counts only this response; on page 1 that equals the whole list.
                            data.put("num", list.size() + "");
                            data.put("edit", mEdit ? "1" : "0");

                            // Runs before the new header is built, so it updates the previous mOp;
                            // the new header gets the mode from its "edit" entry.
                            editStyle(mEdit);

                            SelfCollectionHolder headerHolder =new SelfCollectionHolder(data);
                            mOp=headerHolder;
                            // op -1 turns edit mode on and any other value turns it off; op2 is
                            // unused.
                            headerHolder.setCallBack((op, op2) -> {
                                if(op==-1){
                                  mEdit=true;
                                }else{
                                    mEdit=false;
                                }
                                editStyle(mEdit);
                            });

                            holderSets.add(headerHolder);
                            for (HouseInfoModel holderData : list) {
                                SelfCollectionDeleteDataHolder deleteHolder = new SelfCollectionDeleteDataHolder(holderData);
                                deleteHolder.setCallBack(SelfCollectionFragment.this);
                                holderSets.add(deleteHolder);
                            }

                            // Later pages append their holders, including a new header, while page
                            // 1 replaces everything.
                            if (mPageIndex > 1) {
                                mAdapter.addDataHolder(holderSets);
                            } else {
                                mAdapter.setDataHolders(holderSets);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty later page keeps the rows already shown.
                            if (mPageIndex == 1) {
                                showNoData();
                            }
                        }

                        // The spinner is stopped here and in onError, so it clears on both
                        // outcomes.
                        mRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Hides the title bar, shows the empty message, and replaces the adapter with only a header
     * whose count is "0".
     */
    final void showNoData(){
        topTitleOp(false);
        showNullUi(true);
        // add header
        List holderSets = new ArrayList<>();
        HashMap<String, String> data = new HashMap<>();
        data.put("num", 0 + "");
        data.put("edit", mEdit ? "1" : "0");

        editStyle(mEdit);

        SelfCollectionHolder headerHolder =new SelfCollectionHolder(data);
        mOp=headerHolder;
        headerHolder.setCallBack((op, op2) -> {
            if(op==-1){
                mEdit=true;
            }else{
                mEdit=false;
            }
            editStyle(mEdit);
        });
        holderSets.add(headerHolder);

        mAdapter.setDataHolders(holderSets);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only with a non-empty user token and a pending flag, which is cleared first so
        // one event causes at most one reload.
        if (!StringUtils.isEmpty(AppConfig.getInstance().getUserTokenToken()) && mNeedRefresh) {
            mNeedRefresh = false;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initViews() {
        return R.layout.base_collection_recycler_view;
    }

    /**
     * position is a list index, i.e. the adapter position minus one. Sends collect_status "1" with
     * the house's source, h_id, r_id and the stored city; on success the row goes away locally
     * without refetching.
     */
    private void removeCollection(int position) {
        mDeleteRecyclerView.smoothCloseMenu();
        HashMap<String, String> params = new HashMap<>();
        params.put("city", LocationUtils.readCity().getCity());
        // Captured before the request, because the list can change while the request runs, so its
        // index is found again on success.
        final HouseInfoModel model = houseCollectionList.get(position);
        params.put("house_comefrom", houseCollectionList.get(position).getHouse_comefrom() + "");
        params.put("h_id", houseCollectionList.get(position).getH_id() + "");
        params.put("r_id", houseCollectionList.get(position).getR_id() + "");
        params.put("collect_status", "1");
        retrofit.create(RetrofitImpl.class).setHouseCollection(params).compose(Retrofit2Utils.asyncEmptyBackground()).subscribe(new Observer<EmptyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EmptyResponse emptyResponse) {
                Toast.makeText(getActivity(), emptyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // Removes from the list and from the adapter at the model's current index + 1,
                // keeping the header offset in step.
                int index = houseCollectionList.indexOf(model);
                // A negative index means the model is no longer listed, and then nothing is
                // removed and the count is left alone.
                if (index < 0) return;
                houseCollectionList.remove(index);
                mAdapter.removeDataHolder(index + 1);

                if(mOp!=null){
                    // Item count minus the header; for example, a header plus 3 rows left gives 3.
                    mOp.setCount(mAdapter.getItemCount() - 1);
                }

                // Only the header is left, so the empty state replaces it.
                if(mAdapter.getItemCount() - 1==0){
                    showNoData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A NetworkException's own message is shown; any other error gets a generic
                // message.
                if (e instanceof NetworkException) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onItemClick(int position, HouseInfoModel data) {
        // position is passed through unchanged from the holder's callback.
        mDeleteRecyclerView.smoothOpenRightMenu(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse signInResponse) {
        // A sign-in resets paging to the first page and reloads at once, whether or not the
        // fragment is visible.
        mPageIndex = 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionResponse response) {
        // Re-applies the title text's current visibility to the edit button and divider, then
        // marks the list for reload in onResume.
        if (pub_title_text.getVisibility() == View.VISIBLE) {
            topTitleOp(true);
        } else {
            topTitleOp(false);
        }
        mNeedRefresh = true;
    }
}
