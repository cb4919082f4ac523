/*
 * Shows a full-width grid of eight shortcut tiles in a RecyclerView. setData builds eight ItemInfo
 * entries, taking icon URLs and titles from the global config when it holds exactly eight icons,
 * and otherwise using bundled mipmaps and the fixed titles. It then either refreshes the adapter's
 * existing holders in place or installs new ItemOpDataHolders. A tile click reports the tile's
 * adapter position and item index to the callback stored by the latest setData. initParams creates
 * mAdapter, so it has to run before setData is called.
 */
package com.jalrarix.rent.ui.fragment.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.base.BaseAppBar;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomeTagView extends BaseAppBar {
    public HomeTagView(Context context) {
        super(context);
    }

    public HomeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RecyclerAdapter<RecyclerDataHolder<ItemInfo>> mAdapter;
    private RecycleViewCallBack<Integer> mCallBack;

    /**
     * Tile titles by tile index 0 to 7. create reads titles[index], so an index above 7 would
     * throw.
     */
    private static final String[] titles = {"整租", "合租", "公寓", "月付房源", "地图找房", "通勤找房", "语音找房", "支付房租"};

    @Override
    protected int getLayoutId() {
        return R.layout.vh_home_top_tag;
    }

    @Override
    protected void initParams() {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        );

        setLayoutParams(params);

        mAdapter = new RecyclerAdapter<>(mContext);
        RecyclerView mRecyclerView = ((RecyclerView) findViewById(R.id.recycler_view));

        // Tells RecyclerView that adapter changes do not change its own size, so data updates can
        // skip re-measuring the view.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @NonNull
    private List<ItemInfo> getItemInfo() {
        List<RentAllConfigBean.AppIndexIconsBean> appIndexIconsBeans = AppRentFileConfig.getInstance().
                getGlobalConfig().getApp_index_icons();
        List<ItemInfo> list = new ArrayList<>();
        // The config is only used when it has exactly eight entries. With seven or nine entries,
        // every tile falls back to its local icon and fixed title, with an empty url.
        if (appIndexIconsBeans != null && appIndexIconsBeans.size() == 8) {
            list.add(create(0, R.mipmap.ic_home_grid_1, appIndexIconsBeans));
            list.add(create(1, R.mipmap.ic_home_grid_2, appIndexIconsBeans));
            list.add(create(2, R.mipmap.ic_home_grid_3, appIndexIconsBeans));
            list.add(create(3, R.mipmap.ic_home_grid_4, appIndexIconsBeans));
            list.add(create(4, R.mipmap.ic_home_grid_5, appIndexIconsBeans));
            list.add(create(5, R.mipmap.ic_home_grid_6, appIndexIconsBeans));
            list.add(create(6, R.mipmap.ic_home_grid_7, appIndexIconsBeans));
            list.add(create(7, R.mipmap.ic_home_grid_8, appIndexIconsBeans));
        } else {
            list.add(create(0, R.mipmap.ic_home_grid_1, null));
            list.add(create(1, R.mipmap.ic_home_grid_2, null));
            list.add(create(2, R.mipmap.ic_home_grid_3, null));
            list.add(create(3, R.mipmap.ic_home_grid_4, null));
            list.add(create(4, R.mipmap.ic_home_grid_5, null));
            list.add(create(5, R.mipmap.ic_home_grid_6, null));
            list.add(create(6, R.mipmap.ic_home_grid_7, null));
            list.add(create(7, R.mipmap.ic_home_grid_8, null));
        }
        return list;
    }

    /**
     * Always sets the local mipmap as resId. When a config list is given, url comes from that
     * entry's icon, and the title is replaced only by a non-empty value. For example, a value of
     * "" keeps titles[index].
     */
    private ItemInfo create(int index, int resId, List<RentAllConfigBean.AppIndexIconsBean> list) {
        ItemInfo info = new ItemInfo();
        info.index = index;
        info.resId = resId;
        info.title = titles[index];
        if (list != null) {
            // A null or empty icon is tolerated here, because onBindViewHolder only loads the URL
            // when TextUtils.isEmpty is false.
            info.url = list.get(index).getIcon();
            if (!TextUtils.isEmpty(list.get(index).getValue())) {
                info.title = list.get(index).getValue();
            }
        }
        return info;
    }

    public void setData(RecycleViewCallBack<Integer> callBack) {
        this.mCallBack = callBack;
        List<ItemInfo> itemInfos = getItemInfo();
        List<RecyclerDataHolder<ItemInfo>> holders = mAdapter.getDataHolders();
        // Eight holders mean an earlier setData already filled the adapter, so each holder gets
        // new data in order and one notifyDataSetChanged redraws the grid. itemInfos always has
        // eight entries, so get(i) stays in range. Any other count, such as 0 on the first call,
        // replaces the holders entirely.
        if (holders.size() == 8) {
            int i = 0;
            for (RecyclerDataHolder<ItemInfo> holder : holders) {
                holder.updateData(itemInfos.get(i));
                i++;
            }
            mAdapter.notifyDataSetChanged();
        } else {
            List<RecyclerDataHolder<ItemInfo>> dataHolders = new ArrayList<>();
            for (ItemInfo info : itemInfos) {
                dataHolders.add(new ItemOpDataHolder(info));
            }
            mAdapter.setDataHolders(dataHolders);
        }
    }

    private class ItemOpDataHolder extends RecyclerDataHolder<ItemInfo> {

        private ItemOpDataHolder(ItemInfo data) {
            super(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType) {
            return new RecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Context context, int position, final RecyclerView.ViewHolder holder, final ItemInfo data) {
            SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView.findViewById(R.id.iv_index_grid);
            // The bundled icon is set first as the placeholder. A non-empty url then replaces it
            // with the remote image.
            imageView.setImageResource(data.resId);
            if (!TextUtils.isEmpty(data.url)) {
                imageView.setImageURI(data.url);
            }

            TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_index_grid);
            textView.setText(data.title);
            // mCallBack is read when the tile is clicked, not when it is bound. A callback
            // replaced by a later setData therefore applies without rebinding, and a null callback
            // makes clicks do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (getOuter().mCallBack != null) {
                    getOuter().mCallBack.onItemClick(position, data.index);
                }
            });

        }

        @Override
        public int getLayoutId() {
            return R.layout.vh_home_top_tag_item;
        }

        private HomeTagView getOuter() {
            return HomeTagView.this;
        }
    }

    /**
     * Data for one tile. The defaults are 0 and empty strings, and create overwrites index, resId
     * and title each time.
     */
    private static class ItemInfo {
        public int index = 0;
        public int resId = 0;
        public String url = "";
        public String title = "";
    }
}
