/*
 * Shows the home page's featured listings as a horizontal strip with a More link. The outer holder
 * passes the index response to a private view holder. That holder builds the list, its spacing,
 * its adapter and the More tap once, and each bind refills the adapter with one item holder per
 * recommended house. Each item shows an image, a title, the rent and a discount tag. On tap,
 * detail_type picks the target: 0 opens the house detail page and posts an event, 1 goes to
 * HouseListActivity through openJXTJ, and 2 opens the item's activity web link.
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
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-重磅推荐
 * */
public class HomeSuggestDataHolder extends RecyclerDataHolder<IndexResponse> {
    public HomeSuggestDataHolder(IndexResponse indexResponse) {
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
        return R.layout.vh_home_top_suggest;
    }

    @Override
    protected boolean isSingleBindView() {
        return true;
    }

    private static class ViewHolder extends RecyclerViewHolder {
        /**
         * The adapter lives as long as the view holder, so later binds replace its holders instead
         * of creating a new list.
         */
        private RecyclerAdapter<RecyclerDataHolder> mAdapter = new RecyclerAdapter<>(mContext);
        private ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recycler_view = itemView.findViewById(R.id.recycler_view);
            recycler_view.setHasFixedSize(true);
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
            // 分割线
            recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int childAdapterPosition = parent.getChildAdapterPosition(view);

                    // All items except the last get a 10 dp right gap; the last sits flush, so the
                    // strip has no trailing space.
                    if(childAdapterPosition==mAdapter.getItemCount()-1) {
                        outRect.right = 0;
                    }else {
                        outRect.right = SizeUtils.dp2px(10);
                    }
                }
            });
            recycler_view.setAdapter(mAdapter);

            // 更多
            itemView.findViewById(R.id.tv_index_suggest_more).setOnClickListener(v -> {
                HomeActionEventBean.sendEvent("Homepage-Recommend-More");
                HouseListActivity.openGY(mContext);
            });
        }

        private void setData(IndexResponse data) {
            // Null data or no recommended houses leaves the adapter unchanged, keeping the items
            // from any earlier bind.
            if(data==null) return;

            List<IndexResponse.RecommendHouseBean> recommendHouse = data.getRecommendHouse();
            if(recommendHouse==null||recommendHouse.size()==0) return;

            List<RecyclerDataHolder> list = new ArrayList<>();
            for (IndexResponse.RecommendHouseBean bean : recommendHouse) {
                list.add(new ItemDataHolder(bean));
            }
            mAdapter.setDataHolders(list);
        }

        private static class ItemDataHolder extends RecyclerDataHolder<IndexResponse.RecommendHouseBean> {
            private ItemDataHolder(IndexResponse.RecommendHouseBean bean) {
                super(bean);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
                return new RecyclerViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder viewHolder, IndexResponse.RecommendHouseBean data) {
                // 图片
                SimpleDraweeView image = viewHolder.itemView.findViewById(R.id.iv_index_suggest);
                image.setLegacyVisibilityHandlingEnabled(true);
                String list_images = data.getList_images();
                // An empty image address skips loading; the same address is later passed to the
                // detail page.
                if (!TextUtils.isEmpty(list_images)) {
                    image.setImageURI(list_images);
                }

                // 名字
                TextView textview = viewHolder.itemView.findViewById(R.id.tv_index_suggest_name);
                String house_title = data.getHouse_title();
                textview.setText(house_title);

                // 价格
                TextView textviewprice = viewHolder.itemView.findViewById(R.id.tv_index_suggest_price);
                String all_rent = data.getAll_rent();
                textviewprice.setText(all_rent);

                //有无优惠
                TextView youhuiView = viewHolder.itemView.findViewById(R.id.house_info_youhui);
                // The tag is hidden only for the exact string "0"; any other value, including an
                // empty string, shows it.
                if (data.getHasYh().equals("0")){
                    youhuiView.setVisibility(View.GONE);
                }else{
                    youhuiView.setVisibility(View.VISIBLE);
                }

                viewHolder.itemView.setOnClickListener(v -> {
                    // detail_type picks the tap target; any value other than 0, 1 or 2 makes the
                    // tap do nothing.
                    if (data.detail_type==0){
                        // The detail request carries the listing's L_id, source, house id and room
                        // id, a page id naming the recommend slot, and a one-based index: the
                        // first card, at position 0, gets RecIndex 1.
                        HouseDetailData houseDetailData = new HouseDetailData();
                        houseDetailData.setL_id(data.getL_id());
                        houseDetailData.setHouse_comefrom(data.getHouse_comefrom());
                        houseDetailData.setHouse_id(data.getId());
                        houseDetailData.setRoom_id(data.getR_id());
                        houseDetailData.setPageId("_index_recommend");
                        houseDetailData.setRecIndex(position + 1);
                        // The tapped image view and its address travel with the need_translate
                        // flag for the detail page to use.
                        houseDetailData.need_translate = true;
                        houseDetailData.view = image;
                        houseDetailData.image_url = list_images;
                        AppInit.openDetailActivity(mContext, houseDetailData);
                        HashMap<String, String> map_suggest = new HashMap<>();
                        map_suggest.put("集中式L_id", "" + data.getL_id());
                        map_suggest.put("房源id", "" + data.getId());
                        map_suggest.put("房间id", "" + data.getR_id());
                        // The event name uses the zero-based position, so the first card posts
                        // Homepage-Recommend-position0 with its three ids in the map, while its
                        // RecIndex above is 1.
                        HomeActionEventBean.sendEvent("Homepage-Recommend-position" + position, map_suggest);
                    }else if (data.detail_type==1){
                        HouseListActivity.openJXTJ(mContext,data);
                    }else if (data.detail_type==2){
                        // An empty activity link makes the tap do nothing.
                        if (!TextUtils.isEmpty(data.act_url))
                            IndexWebActivity.open(mContext,data.act_url);

                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.vh_home_top_suggest_item;
            }
        }
    }
}
