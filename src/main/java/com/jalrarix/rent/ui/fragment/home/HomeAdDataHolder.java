/*
 * Drives the home page's auto-turning top banner from the index response's top adverts. Each bind
 * stops any running rotation, rebuilds the pages from the advert image addresses, and wires taps
 * to post a Homepage-Banner event with the advert id and open the advert link. It keeps a circle
 * indicator in step with the selected page and restarts turning. The banner from the last bind is
 * kept so onDestroy can stop its rotation and drop the reference.
 */
package com.jalrarix.rent.ui.fragment.home;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renyu.commonlibrary.views.LineIndicatorView;
import com.renyu.commonlibrary.views.LocalImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 顶部广告
 * */
public class HomeAdDataHolder extends RecyclerDataHolder<IndexResponse> {
    /**
     * Banner from the most recent bind; null before any bind and after onDestroy.
     */
    private ConvenientBanner mCb;

    public HomeAdDataHolder(IndexResponse data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected boolean isSingleBindView() {
        return true;
    }

    @Override
    public void onBindViewHolder(Context mContext, int position, RecyclerView.ViewHolder viewHolder, IndexResponse data) {
        final List<IndexResponse.TopAdvertBean> topAdvert = data.getTopAdvert();

        LineIndicatorView indicator_index = viewHolder.itemView.findViewById(R.id.indicator_index);

        ConvenientBanner banner = viewHolder.itemView.findViewById(R.id.cb_index);
        mCb = banner;
        // Stopped before the empty check, so a banner rebound with no adverts does not keep
        // turning its old pages.
        mCb.stopTurning();

        if(topAdvert==null||topAdvert.size()==0) return;
        List<Uri> list = new ArrayList<>();
        for (IndexResponse.TopAdvertBean advertBean : topAdvert) {
            list.add(Uri.parse(advertBean.getAdvert_image()));
        }

        // Page positions match topAdvert indexes because the URI list was built in the same order;
        // an advert with an empty link ignores the tap and posts no event.
        mCb.setPages(LocalImageHolderView::new, list).setOnItemClickListener((position1) -> {
            if (TextUtils.isEmpty(topAdvert.get(position1).getAdvert_url()))
                return;
            HashMap<String, String> map_homeTop = new HashMap<>();
            map_homeTop.put("广告id", "" + topAdvert.get(position1).getAdvert_id());
            HomeActionEventBean.sendEvent("Homepage-Banner", map_homeTop);
            IndexWebActivity.open(mContext, topAdvert.get(position1).getAdvert_url());

        });
        mCb.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position1) {
                NBSEventTraceEngine.onPageSelectedEnter(position1, this);
                // The indicator follows the selected page; with three adverts, pages 0 to 2 light
                // the three circles in turn.
                indicator_index.setCurrentPosition(position1);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCb.setScrollDuration(1200);
        // Turning is posted to run after the current bind finishes rather than during it, with
        // 5000 ms per page; the 1200 passed above is the scroll duration.
        banner.post(() -> banner.startTurning(5000));

        indicator_index.setType(LineIndicatorView.TYPE.CIRCLE);
        indicator_index.setColor(R.drawable.shape_select, R.drawable.shape_normal);
        // One circle per advert, with the first one selected to match the banner's starting page.
        indicator_index.setCircleIndicatorNums(topAdvert.size());
        indicator_index.setCurrentPosition(0);


    }

    public void onDestroy() {
        if(mCb!=null) {
            mCb.stopTurning();
            mCb = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_home_top_ad;
    }

}
