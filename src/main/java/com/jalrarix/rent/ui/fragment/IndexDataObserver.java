/*
 * Applies the home page response to IndexFragment: it refills the fragment's banner, hot area,
 * recommended and new house lists, rebuilds the marquee and middle advert, and then asks for the
 * gift status. The subscription handle is stored on the fragment so the next request or onDestroy
 * can dispose it. The first successful load also starts the located city check, and both success
 * and error stop the pull-to-refresh spinner.
 */
package com.jalrarix.rent.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.bean.IndexWebAppInterface;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.utils.NoticeMF;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.renyu.commonlibrary.params.InitParams;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class IndexDataObserver extends BaseRentObserver<IndexResponse> {
    final IndexFragment fragment;

    IndexDataObserver(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // getHomeAdData disposes this handle before starting a new request, and onDestroy disposes
        // it on teardown.
        fragment.dataDisposable = d;
    }

    @Override
    public void onNext(@NonNull IndexResponse indexResponse) {
        // A response that arrives after the activity is gone or finishing is dropped, because
        // every step below touches views.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.swipy_index.setRefreshing(false);
        // The toolbar starts hidden in initParams and is revealed once data arrives.
        fragment.layout_index_toolbar.setVisibility(View.VISIBLE);
        // Only the first response runs checkOther, so the located city check starts once per
        // fragment instance.
        if (fragment.isFirstLoadData) {
            fragment.isFirstLoadData = false;
            fragment.checkOther();
        }
        // 头部广告栏
        fragment.cb_index.stopTurning();
        // The banner is stopped before its list changes; refreshVP restarts turning only when
        // there is more than one advert.
        fragment.mTopAdvData.clear();
        fragment.mTopAdvData.addAll(indexResponse.getTopAdvert());
        fragment.refreshVP();
        // 滚动广告栏
        fragment.layout_marquee_index.setVisibility(View.VISIBLE);
        fragment.marquee_index.stopFlipping();
        List<String> informations = indexResponse.getInformations();
        // The list is appended to itself and then joined in pairs with '$' between them. For
        // example, [a, b, c] becomes [a, b, c, a, b, c] and yields 'a$b', 'c$a' and 'b$c'.
        informations.addAll(indexResponse.getInformations());
        List<String> information = new ArrayList<>();
        for (int i = 0; i < informations.size(); i += 2) {
            String res = informations.get(i) + "$";
            if ((i + 1) < informations.size()) {
                res += informations.get(i + 1);
            }
            information.add(res);
        }
        NoticeMF marqueeFactory = new NoticeMF(fragment.getActivity());
        marqueeFactory.setData(information);
        fragment.marquee_index.setMarqueeFactory(marqueeFactory);
        fragment.marquee_index.setFlipInterval(5000);
        fragment.marquee_index.startFlipping();
        fragment.marquee_index.setOnItemClickListener((itemView, data, position) -> {
            fragment.AnalyticsClick("Homepage-Information");
            IndexWebActivity.open(fragment.getContext(), "https://rent-api.example/Home/Information/lists");
        });
        // With no messages, the marquee row shown above is hidden again.
        if (information.size() == 0) {
            fragment.layout_marquee_index.setVisibility(View.GONE);
        }
        // 热区
        fragment.mHotData.clear();
        fragment.mHotData.addAll(indexResponse.getHotArea());
        // 推荐好房
        fragment.mRecommendData.clear();
        // A null recommended list leaves the section empty, and refreshScrollView then hides it.
        if (indexResponse.getRecommendHouse() != null) {
            fragment.mRecommendData.addAll(indexResponse.getRecommendHouse());
        }
        fragment.refreshScrollView();
        // 底部广告栏
        if (indexResponse.getMidAdvert().size() > 0) {
            fragment.iv_index_bottom_adv.setVisibility(View.VISIBLE);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(indexResponse.getMidAdvert().get(0).getAdvert_image())).
                    setResizeOptions(new ResizeOptions(SizeUtils.dp2px(240), SizeUtils.dp2px(150))).
                    build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                    setImageRequest(imageRequest).
                    setAutoPlayAnimations(true).
                    build();
            fragment.iv_index_bottom_adv.setController(controller);
            fragment.iv_index_bottom_adv.setOnClickListener(view -> {
                Intent lease = new Intent(fragment.getActivity(), IndexWebActivity.class);
                lease.putExtra(InitParams.NEED_GOBACK, true);
                lease.putExtra("WebAppImplName", "WebView");
                lease.putExtra("WebAppImpl", new IndexWebAppInterface());
                lease.putExtra("url", indexResponse.getMidAdvert().get(0).getAdvert_url());
                fragment.startActivity(lease);
                fragment.AnalyticsClick("Homepage-MiddleBanner", "");
            });
        } else {
            fragment.iv_index_bottom_adv.setVisibility(View.GONE);
        }
        // 新上房源
        fragment.mNewHouseData.clear();
        List<HouseInfoModel> houseInfoModels = indexResponse.getLatestHouse();
        for (HouseInfoModel houseInfoModel : houseInfoModels) {
            // Each new house is tagged with a page id suffix before it is added to the shared
            // list.
            houseInfoModel.pageIdExpand = "_index_new";
            fragment.mNewHouseData.add(houseInfoModel);
        }
        // After the adapter refresh, getNewGif runs; it sends its request only while the
        // fragment's gift flag is set.
        fragment.adapter.notifyDataSetChanged();
        // 是否显示礼券
        fragment.getNewGif();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The base observer's error handling runs first, then the spinner is stopped so a failed
        // refresh doesn't leave it spinning.
        super.onError(e);
        fragment.swipy_index.setRefreshing(false);
    }
}
