/*
 * Shows the home page's hot areas as a horizontal strip inside one row. The outer holder hands the
 * index response to a private view holder. That holder sets up a horizontal RecyclerView and its
 * adapter once, in its constructor. On each bind it fills the adapter with one item holder per hot
 * area. Each item shows the area's image and names and, on tap, opens the house list for that area
 * and posts an action event that carries the item's position.
 */
package com.jalrarix.rent.ui.fragment.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-热点区域
 * */
public class HomeHotAreaDataHolder extends RecyclerDataHolder<IndexResponse> {
    public HomeHotAreaDataHolder(IndexResponse indexResponse) {
        super(indexResponse);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder viewHolder, IndexResponse data) {
        ((ViewHolder)viewHolder).setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_home_top_hot_area;
    }

    @Override
    protected boolean isSingleBindView() {
        return true;
    }

    private static class ViewHolder extends RecyclerViewHolder {
        /**
         * The adapter is created with the view holder and reused across binds; setData swaps its
         * holders instead of building a new adapter.
         */
        private RecyclerAdapter<RecyclerDataHolder> mAdapter = new RecyclerAdapter<>(mContext);
        private ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recycler_view = itemView.findViewById(R.id.recycler_view);
            recycler_view.setHasFixedSize(true);

            // 分割线
            recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // Every item except the last gets a 12 dp right gap, so four items give three
                    // gaps and the strip ends flush.
                    int childAdapterPosition = parent.getChildAdapterPosition(view);

                    if(childAdapterPosition==mAdapter.getItemCount()-1) {
                        outRect.right = 0;
                    }else {
                        outRect.right = SizeUtils.dp2px(12);
                    }
                }
            });
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recycler_view.setAdapter(mAdapter);
        }

        private void setData(IndexResponse data) {
            // Null data or an empty hot-area list returns early, leaving the adapter with whatever
            // holders an earlier bind gave it.
            if(data==null) return;

            List<IndexResponse.HotAreaBean> hotArea = data.getHotArea();
            if(hotArea==null||hotArea.size()==0) return;

            List<RecyclerDataHolder> list = new ArrayList<>();
            for (IndexResponse.HotAreaBean hotAreaBean : hotArea) {
                list.add(new ItemDataHolder(hotAreaBean));
            }
            mAdapter.setDataHolders(list);
        }

        /**
         * One card per hot area, built from the item layout and bound with that area's bean.
         */
        private static class ItemDataHolder extends RecyclerDataHolder<IndexResponse.HotAreaBean> {
            private ItemDataHolder(IndexResponse.HotAreaBean hotAreaBean) {
                super(hotAreaBean);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
                return new RecyclerViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(Context mContext, int position01,RecyclerView.ViewHolder viewHolder, IndexResponse.HotAreaBean data) {
                // 图片
                SimpleDraweeView image = viewHolder.itemView.findViewById(R.id.iv_index_area);
                image.setLegacyVisibilityHandlingEnabled(true);
                String list_img = data.getList_img();
                // An empty image address skips loading, so a recycled card may keep the previous
                // area's image.
                if (!TextUtils.isEmpty(list_img)) {
                    image.setImageURI(list_img);
                }

                TextView textview = viewHolder.itemView.findViewById(R.id.iv_index_area_name);
                String hot_names = data.getHot_names();
                textview.setText(hot_names);

                // The listener is set on the whole item view, so a tap anywhere on the card
                // counts.
                viewHolder.itemView.setOnClickListener(v -> {

                    HouseListActivity.openHDQY(mContext,data);
                    HashMap<String, String> map_homeHotArea = new HashMap<>();
                    map_homeHotArea.put("信息",data.getHot_name());
                    // The event name ends with the zero-based position, for example
                    // Homepage-HotArea-position2 for the third card.
                    HomeActionEventBean.sendEvent("Homepage-HotArea-position" + position01);
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.vh_home_top_hot_area_item;
            }

        }
    }
}
