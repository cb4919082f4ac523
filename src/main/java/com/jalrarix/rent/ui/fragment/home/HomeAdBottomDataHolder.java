/*
 * Binds the home page's middle advert row: it shows the image of the first mid advert in the index
 * response and, on tap, opens that advert's link in the in-app web page and posts a
 * Homepage-MiddleBanner action event.
 */
package com.jalrarix.rent.ui.fragment.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

/**
 * 首页广告
 * */
public class HomeAdBottomDataHolder extends RecyclerDataHolder<IndexResponse> {
    public HomeAdBottomDataHolder(IndexResponse indexResponse) {
        super(indexResponse);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder viewHolder, IndexResponse data) {
        if(data==null) return;

        SimpleDraweeView image = viewHolder.itemView.findViewById(R.id.iv_index_bottom_adv);
        // Only the first entry of the mid-advert list is used; any later entries are ignored.
        IndexResponse.MidAdvertBean midAdvertBean = data.getMidAdvert().get(0);
        // An empty image address skips loading, so a reused view keeps whatever image it already
        // showed.
        if (!TextUtils.isEmpty(midAdvertBean.getAdvert_image())) {
            image.setImageURI(midAdvertBean.getAdvert_image());
        }
        // The listener is replaced on each bind, so it refers to the advert from the latest bind.
        image.setOnClickListener(v -> {
            IndexWebActivity.open(mContext, midAdvertBean.getAdvert_url());
            HomeActionEventBean.sendEvent("Homepage-MiddleBanner");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_home_top_ad2;
    }
}
