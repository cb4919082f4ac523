/*
 * Runs the home page's scrolling news ticker. Each bind stops the current view and appends the
 * information list to itself. It then packs the entries two to a ticker line, joined by a dollar
 * sign, and hands the lines to a marquee factory that flips every five seconds. Any tap posts a
 * Homepage-Information event and opens the news list page. The bound view is kept so onResume and
 * onPause can start or stop the flipping.
 */
package com.jalrarix.rent.ui.fragment.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.utils.NoticeMF;
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-滚动新闻
 * */
public class HomeNewsDataHolder extends RecyclerDataHolder<IndexResponse> {
    /**
     * Ticker from the latest bind; null until the first bind, so onResume and onPause do nothing
     * before then.
     */
    private MarqueeView mView;

    public HomeNewsDataHolder(IndexResponse indexResponse) {
        super(indexResponse);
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
        if(data==null) return;

        MarqueeView marqueeView = viewHolder.itemView.findViewById(R.id.marquee_index);

        // Stopped first so the old flipping does not keep running while the factory is replaced.
        marqueeView.stopFlipping();
        mView = marqueeView;

        // 为了更好的体验，数据复制一份，使无缝显示
        data.getInformations().addAll(data.getInformations());

        // 滚动布局，每项两条
        List<String> list = new ArrayList<>();
        // Stepping by two pairs the entries: ten entries give five lines, 0$1, 2$3 up to 8$9. If
        // the last entry has no partner, the index check leaves it alone after a trailing dollar
        // sign.
        for (int i = 0; i < data.getInformations().size(); i += 2) {
            String content = data.getInformations().get(i) + "$";

            int index = i + 1;
            if (index < data.getInformations().size()) {
                content += data.getInformations().get(index);
            }
            list.add(content);
        }
        MarqueeFactory<LinearLayout, String> marqueeFactory = new NoticeMF(mContext);
        marqueeFactory.setData(list);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.setFlipInterval(5000);

        marqueeView.startFlipping();
        marqueeView.setOnItemClickListener((itemView, item, position1) -> {
            HomeActionEventBean.sendEvent("Homepage-Information");
            IndexWebActivity.open(mContext, "https://news.example/Home/Information/lists");
        });
    }

    public void onResume() {
        if(mView!=null) mView.startFlipping();
    }

    public void onPause() {
        if(mView!=null) mView.stopFlipping();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_home_top_news;
    }
}
