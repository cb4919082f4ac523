/*
 * Drives the home screen. It builds the eight-cell shortcut grid and the scroll-linked toolbar
 * once, then loads the home page data; IndexDataObserver fills the banner, marquee, hot areas,
 * recommendations and new houses from that response. After the first load it looks up the device's
 * city by IP and offers to switch if that matches an open city other than the saved one. Sign-in,
 * sign-out and city-change events only set a flag, and onResume then scrolls to the top and
 * reloads. Payment and lease permissions are cached under two keys, which the pay-rent shortcut
 * reads.
 */
package com.jalrarix.rent.ui.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gongwen.marqueen.MarqueeView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.GiftModel;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.IndexResponse;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.bean.PayAndLockAuthResponse;
import com.jalrarix.rent.bean.RentAllConfigBean;
import com.jalrarix.rent.bean.SignInResponse;
import com.jalrarix.rent.bean.SignOutResponse;
import com.jalrarix.rent.impl.HomeApiImpl;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.ui.activity.home.FindHouseByRecordActivity;
import com.jalrarix.rent.ui.activity.home.FindHouseByWorkActivity;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.SearchNewActivity;
import com.jalrarix.rent.ui.activity.home.SelectCityActivity;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.ui.activity.index.ActiveActivity;
import com.jalrarix.rent.ui.activity.map.HouseMapActivity;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.ui.activity.self.MyCouponActivity;
import com.jalrarix.rent.ui.activity.self.MyMonthPayActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeaseActivity;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.adpter.IndexAdapter;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.LoadingDialog;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.iflytek.cloud.SpeechUtility;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.commonutils.ResourceUtils;
import com.renyu.commonlibrary.commonutils.Utils;
import com.renyu.commonlibrary.network.OKHttpUtils;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.views.LineIndicatorView;
import com.renyu.commonlibrary.views.LocalImageHolderView;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@NBSInstrumented
public class IndexFragment extends BaseAppFragment {
    @BindView(R.id.swipy_index)
    SwipeRefreshLayout swipy_index;
    @BindView(R.id.cb_index)
    ConvenientBanner cb_index;
    @BindView(R.id.view_index_intercept)
    View view_index_intercept;
    @BindView(R.id.grid_index)
    GridLayout grid_index;
    @BindView(R.id.layout_marquee_index)
    LinearLayout layout_marquee_index;
    @BindView(R.id.marquee_index)
    MarqueeView marquee_index;
    @BindView(R.id.iv_index_bottom_adv)
    SimpleDraweeView iv_index_bottom_adv;
    @BindView(R.id.layout_index_1_title)
    LinearLayout layout_index_1_title;
    @BindView(R.id.layout_index_2_title)
    LinearLayout layout_index_2_title;
    @BindView(R.id.scroll_index_1)
    HorizontalScrollView scroll_index_1;
    @BindView(R.id.scroll_index_2)
    HorizontalScrollView scroll_index_2;
    @BindView(R.id.layout_scroll_index_1)
    LinearLayout layout_scroll_index_1;
    @BindView(R.id.layout_scroll_index_2)
    LinearLayout layout_scroll_index_2;
    @BindView(R.id.rv_scrollrv)
    RecyclerView rv_scrollrv;
    @BindView(R.id.indicator_index)
    LineIndicatorView indicator_index;
    @BindView(R.id.ns_index)
    NestedScrollView ns_index;
    @BindView(com.jalrarix.aizuna.R.id.layout_index_toolbar)
    RelativeLayout layout_index_toolbar;
    @BindView(com.jalrarix.aizuna.R.id.iv_index_city_arror)
    AppCompatImageView iv_index_city_arror;
    @BindView(com.jalrarix.aizuna.R.id.tv_index_city)
    TextView tv_index_city;
    @BindView(com.jalrarix.aizuna.R.id.tv_index_search)
    TextView tv_index_search;
    @BindView(com.jalrarix.aizuna.R.id.view_index_searchline)
    View view_index_searchline;
    @BindView(com.jalrarix.aizuna.R.id.sd_gift)
    SimpleDraweeView sd_gift;

    /**
     * These backing lists are created only in initParams and afterwards only cleared and refilled,
     * so the adapter and click listeners keep seeing the same instances.
     */
    ArrayList<IndexResponse.TopAdvertBean> mTopAdvData;
    ArrayList<HouseInfoModel> mNewHouseData;
    ArrayList<IndexResponse.HotAreaBean> mHotData;
    ArrayList<IndexResponse.RecommendHouseBean> mRecommendData;
    IndexAdapter adapter;
    /**
     * Set by OpenCityObserver while the open city list loads, and cleared when that dialog is
     * cancelled.
     */
    LoadingDialog loadingDialog;
    /**
     * Open cities, filled by the first successful fetch in cityCheck or OpenCityObserver and
     * reused by later city checks and the map shortcut.
     */
    ArrayList<OpenCityInfoResponse> mCityInfo;

    /**
     * Grid labels in click order; clickGrid's positions 0 to 7 index this array.
     */
    String[] gridNames = new String[]{"整租", "合租", "公寓", "月付房源", "地图找房", "通勤找房", "语音找房", "支付房租"};

    /**
     * Handle of the current home page request, written by IndexDataObserver.onSubscribe.
     */
    Disposable dataDisposable = null;

    /**
     * Cleared on the first successful home response so that checkOther runs once.
     */
    boolean isFirstLoadData = true;
    /**
     * Set by the sign-in, sign-out and city-change events and consumed by onResume, so the reload
     * happens when this screen is shown again rather than inside the event callback.
     */
    boolean isNeedRefreshData = false;
    /**
     * Gates getNewGif: the gift status is requested only while this is true, and each request
     * clears it.
     */
    private boolean mIsFirstLoadGift = true;
    /**
     * Set once the gift screen has been opened; a pending reload in onResume then hides the icon
     * and allows a new gift request.
     */
    private boolean mHasShowGift = false;

    @Override
    public void initParams() {
        mTopAdvData = new ArrayList<>();
        mNewHouseData = new ArrayList<>();
        mHotData = new ArrayList<>();
        mRecommendData = new ArrayList<>();

        // The intercept view covers the banner when it has at most one advert (see refreshVP);
        // tapping it opens that advert's link if the link is non-empty.
        view_index_intercept.setOnClickListener(view -> {
            if (mTopAdvData.size() == 1 && !TextUtils.isEmpty(mTopAdvData.get(0).getAdvert_url())) {
                IndexWebActivity.open(mContext, mTopAdvData.get(0).getAdvert_url());
            }
        });

        // Hidden until the first home response arrives.
        layout_index_toolbar.setVisibility(View.GONE);

        // 滑动变色
        ns_index.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Colours follow how far the page has scrolled over the banner: fraction = scrollY
                // / (175dp minus the toolbar height), capped at 1. With a 400 px range and scrollY
                // 200, the fraction is 0.5, so each colour is halfway between its two ends.
                final int range = SizeUtils.dp2px(175f) - layout_index_toolbar.getMeasuredHeight();
                ArgbEvaluator evaluator = new ArgbEvaluator();
                float fraction = scrollY * 1.0f / range;
                if (fraction > 1) {
                    fraction = 1;
                }
                // The divider under the search box appears only once the toolbar has reached its
                // final colour.
                if (fraction == 1) {
                    view_index_searchline.setVisibility(View.VISIBLE);
                } else {
                    view_index_searchline.setVisibility(View.INVISIBLE);
                }
                layout_index_toolbar.setBackgroundColor((Integer) evaluator.evaluate(fraction, 0, 0xffffffff));

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeUtils.dp2px(20f));
                drawable.setColor((Integer) evaluator.evaluate(fraction, 0xd8ffffff, 0xd8f5f5f5));
                tv_index_search.setBackground(drawable);

                tv_index_city.setTextColor((Integer) evaluator.evaluate(fraction, 0xffffffff, Color.parseColor("#333333")));

                // The arrow vector is recreated and tinted on every scroll event, so its tint
                // matches the city text.
                VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_white_bottom_arrow, getActivity().getTheme());
                drawableCompat.setTint((Integer) evaluator.evaluate(fraction, 0xffffffff, Color.parseColor("#333333")));
                iv_index_city_arror.setImageDrawable(drawableCompat);
            }
        });

        // 初始化首页宫格
        grid_index.removeAllViews();
        // Builds eight cells, each a quarter of the screen wide and 75dp high.
        for (int i = 0; i < 8; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_index_grid, null, false);
            SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.iv_index_grid);
            GenericDraweeHierarchy hierarchy = sdv.getHierarchy();
            hierarchy.setPlaceholderImage(ResourceUtils.getMipmapId(mContext, "ic_home_grid_" + (i + 1)), ScalingUtils.ScaleType.CENTER_CROP);
            sdv.setHierarchy(hierarchy);
            List<RentAllConfigBean.AppIndexIconsBean> appIndexIcons = AppRentFileConfig.getInstance().getGlobalConfig().getApp_index_icons();
            ImageRequest imageRequest = null;
            // Remote icons from the global config are used only when the config lists exactly
            // eight, one per cell. A missing list, a different count or an empty icon falls back
            // to the local ic_home_grid_N image, with N from 1 to 8.
            if (appIndexIcons != null && appIndexIcons.size() == 8) {
                if (TextUtils.isEmpty(appIndexIcons.get(i).getIcon())) {
                    imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///" + ResourceUtils.getMipmapId(getActivity(), "ic_home_grid_" + (i + 1)))).
                            setResizeOptions(new ResizeOptions(SizeUtils.dp2px(72), SizeUtils.dp2px(72))).build();
                } else {
                    imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(appIndexIcons.get(i).getIcon())).
                            setResizeOptions(new ResizeOptions(SizeUtils.dp2px(72), SizeUtils.dp2px(72))).build();
                }
            } else {
                imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///" + ResourceUtils.getMipmapId(getActivity(), "ic_home_grid_" + (i + 1)))).
                        setResizeOptions(new ResizeOptions(SizeUtils.dp2px(72), SizeUtils.dp2px(72))).build();
            }
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                    setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
            sdv.setController(controller);
            ((TextView) view.findViewById(R.id.tv_index_grid)).setText(gridNames[i]);
            // Copied to a final local so the listener keeps this cell's index.
            final int pos = i;
            view.setOnClickListener(v -> clickGrid(pos));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = ScreenUtils.getScreenWidth() / 4;
            params.height = SizeUtils.dp2px(75);
            grid_index.addView(view, params);
        }

        swipy_index.setColorSchemeResources(R.color.colorPrimary);
        // Pull to refresh reloads only the home data, not the city name or the permissions that
        // changeCity also handles.
        swipy_index.setOnRefreshListener(() -> getHomeAdData());

        rv_scrollrv.setHasFixedSize(true);
        rv_scrollrv.setNestedScrollingEnabled(false);
        rv_scrollrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on mNewHouseData, which IndexDataObserver refills before calling
        // notifyDataSetChanged.
        adapter = new IndexAdapter(getActivity(), mNewHouseData);
        rv_scrollrv.setAdapter(adapter);

        // Initial search box background, the same colour the scroll listener gives at fraction 0.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(SizeUtils.dp2px(20f));
        drawable.setColor(0xd8ffffff);
        tv_index_search.setBackground(drawable);
    }

    /**
     * Handles the city picker, search and the two "more" links; every case except the city picker
     * also logs an analytics event. The trace engine's enter and exit calls bracket the whole
     * switch.
     */
    @OnClick({com.jalrarix.aizuna.R.id.ll_choose_city, com.jalrarix.aizuna.R.id.tv_index_search, R.id.tv_index_house_more, R.id.tv_index_suggest_more})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case com.jalrarix.aizuna.R.id.ll_choose_city:
                mContext.startActivity(new Intent(getActivity(), SelectCityActivity.class));
                break;
            case com.jalrarix.aizuna.R.id.tv_index_search:
                startActivity(SearchNewActivity.class);
                AnalyticsClick("Homepage-Search", "");
                break;
            case R.id.tv_index_house_more:
                HouseListActivity.open(getContext(), new HouseQueryData());
                AnalyticsClick("Homepage-New-More", "");
                break;
            case R.id.tv_index_suggest_more:
                HouseListActivity.openGY(getContext());
                AnalyticsClick("Homepage-Recommend-More", "");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int initViews() {
        return R.layout.fragment_index;
    }

    @Override
    public void loadData() {
        // Posted to the refresh layout's queue, so changeCity runs on the UI thread even when
        // loadData is called from CityChangeLoadListener.
        swipy_index.post(() -> changeCity());
    }

    /**
     * Shows the saved city's name, starts the spinner and reloads the home data; payment and lease
     * permissions are refreshed only when a user token exists.
     */
    private void changeCity() {
        tv_index_city.setText(LocationUtils.readCity().getCity_name());
        swipy_index.setRefreshing(true);
        // 数据加载
        getHomeAdData();
        // 判断支付房租和租约权限
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
            refreshPayAndLeaseAuth();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still set the reload flag while
        // the fragment is not resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        marquee_index.startFlipping();
        // A pending reload scrolls back to the top. If the gift screen was opened earlier, or no
        // user is signed in, it also resets the gift flag so getNewGif asks again after the
        // reload.
        if (isNeedRefreshData) {
            isNeedRefreshData = false;
            ns_index.scrollTo(0, 0);
            if (mHasShowGift) {
                mIsFirstLoadGift = true;
                sd_gift.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
                mIsFirstLoadGift = true;
            }
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flipping stops while paused and restarts in onResume.
        marquee_index.stopFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending home request so its observer stops receiving results after
        // teardown.
        if (null != dataDisposable) {
            dataDisposable.dispose();
            dataDisposable = null;
        }
        cb_index.stopTurning();
        cb_index = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * One listener is reused for every city switch that cityChange offers.
     */
    private AppRentFileConfig.LoadConfigListener mFileLoad = new CityChangeLoadListener(this);

    /**
     * 请求主页广告信息
     */
    private void getHomeAdData() {
        // Cancels an unfinished earlier request first, so an older response can't overwrite a
        // newer one; IndexDataObserver.onSubscribe then stores the new handle.
        if (dataDisposable != null) {
            if (!dataDisposable.isDisposed()) {
                dataDisposable.dispose();
            }
        }
        retrofit.create(RetrofitImpl.class).
                getIndex(Utils.getUniquePsuedoID()).
                compose(Retrofit2Utils.background()).
                subscribe(new IndexDataObserver(this));
    }

    final void getNewGif() {
        // Returns at once unless the flag is set. Clearing it before the request means repeated
        // home responses send at most one gift request until onResume resets the flag.
        if (!mIsFirstLoadGift) {
            return;
        }
        mIsFirstLoadGift = false;

        retrofit.create(HomeApiImpl.class).
                GiftIsShow().
                compose(Retrofit2Utils.background()).
                subscribe(new GiftShowObserver(this));
    }

    final void openTakeGift(GiftModel response) {
        // Marks the gift as shown, so the next pending reload in onResume hides the icon and asks
        // for the gift status again.
        mHasShowGift = true;
        ActiveActivity.Companion.open(getActivity(), response);
    }

    /**
     * 热门区域、推荐好房
     */
    final void refreshScrollView() {
        // Both sections are shown first and hidden at the end if their rows stay empty, so an
        // empty list never leaves a bare title.
        layout_index_1_title.setVisibility(View.VISIBLE);
        scroll_index_1.setVisibility(View.VISIBLE);
        layout_index_2_title.setVisibility(View.VISIBLE);
        scroll_index_2.setVisibility(View.VISIBLE);
        layout_scroll_index_1.removeAllViews();
        for (int i = 0; i < mHotData.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_index_area, null, false);
            SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.iv_index_area);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mHotData.get(i).getList_img())).
                    setResizeOptions(new ResizeOptions(SizeUtils.dp2px(100), SizeUtils.dp2px(100))).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).
                    setAutoPlayAnimations(true).build();
            sdv.setController(controller);
            ((TextView) view.findViewById(R.id.iv_index_area_name)).setText(mHotData.get(i).getHot_names());
            final int pos = i;
            // Opens the hot-area house list and logs the tap with its zero-based position in the
            // event name.
            view.setOnClickListener(v -> {
                IndexResponse.HotAreaBean bean = mHotData.get(pos);
                HouseListActivity.openHDQY(getContext(), bean);
                HashMap<String, String> map = new HashMap<>();
                map.put("信息", mHotData.get(pos).getHot_name());
                AnalyticsClick("Homepage-HotArea-position" + pos, map);
            });
            layout_scroll_index_1.addView(view);
        }
        layout_scroll_index_2.removeAllViews();
        for (int i = 0; i < mRecommendData.size(); i++) {
            IndexResponse.RecommendHouseBean bean = mRecommendData.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_index_suggest, null, false);
            SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.iv_index_suggest);
            String imageUrl = bean.getList_images();
            // Without an image URL the card gets no controller, and a click still passes the empty
            // URL on to the detail screen.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).
                        setResizeOptions(new ResizeOptions(SizeUtils.dp2px(200), SizeUtils.dp2px(133))).build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).
                        setAutoPlayAnimations(true).build();
                sdv.setController(controller);
                sdv.setLegacyVisibilityHandlingEnabled(true);
            }
            ((TextView) view.findViewById(R.id.tv_index_suggest_name)).setText(bean.getHouse_title());
            ((TextView) view.findViewById(R.id.tv_index_suggest_price)).setText(bean.getAll_rent());
            final int pos = i;
            view.setOnClickListener(v -> {
                // detail_type picks the target. Type 0 opens house details with the card's image
                // view and URL and a 1-based recommendation index, so the third card sends 3. Type
                // 1 opens a house list, type 2 opens act_url in the web page when it is set, and
                // any other value does nothing.
                if (bean.detail_type == 0) {
                    HouseDetailData data = new HouseDetailData();
                    data.setL_id(bean.getL_id());
                    data.setHouse_comefrom(bean.getHouse_comefrom());
                    data.setHouse_id(bean.getId());
                    data.setRoom_id(bean.getR_id());
                    data.setPageId("_index_recommend");
                    data.setRecIndex(pos + 1);
                    data.need_translate = true;
                    data.view = sdv;
                    data.image_url = imageUrl;
                    AppInit.openDetailActivity(getActivity(), data);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("集中式L_id", "" + bean.getL_id());
                    map.put("房源id", "" + bean.getId());
                    map.put("房间id", "" + bean.getR_id());
                    AnalyticsClick("Homepage-Recommend-position" + pos, map);
                } else if (bean.detail_type == 1) {
                    HouseListActivity.openJXTJ(mContext, bean);
                } else if (bean.detail_type == 2) {
                    if (!TextUtils.isEmpty(bean.act_url)) {
                        IndexWebActivity.open(mContext, bean.act_url);
                    }
                }
            });
            layout_scroll_index_2.addView(view);
        }
        // Scrolling is posted so both rows return to their start after the new children are added.
        layout_scroll_index_1.post(() -> scroll_index_1.scrollTo(0, 0));
        layout_scroll_index_2.post(() -> scroll_index_2.scrollTo(0, 0));
        if (layout_scroll_index_1.getChildCount() == 0) {
            layout_index_1_title.setVisibility(View.GONE);
            scroll_index_1.setVisibility(View.GONE);
        }
        if (layout_scroll_index_2.getChildCount() == 0) {
            layout_index_2_title.setVisibility(View.GONE);
            scroll_index_2.setVisibility(View.GONE);
        }
    }

    /**
     * 主页滚动广告
     */
    final void refreshVP() {
        // Image URIs follow mTopAdvData order, so the click handler can use a banner position
        // directly as an index into that list.
        ArrayList<Uri> imageList = new ArrayList<>();
        for (IndexResponse.TopAdvertBean advBean : mTopAdvData) {
            String image = advBean.getAdvert_image();
            imageList.add(Uri.parse(image));
        }
        cb_index.setPages(LocalImageHolderView::new, imageList).
                setOnItemClickListener(position -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("广告id", mTopAdvData.get(position).getAdvert_id() + "");
                    AnalyticsClick("Homepage-Banner", map.toString());
                    if (TextUtils.isEmpty(mTopAdvData.get(position).getAdvert_url())) {
                        return;
                    }
                    IndexWebActivity.open(mContext, mTopAdvData.get(position).getAdvert_url());
                }).
                setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        NBSEventTraceEngine.onPageSelectedEnter(position, this);
                        // Keeps the dot indicator in step with the selected page.
                        indicator_index.setCurrentPosition(position);
                        NBSEventTraceEngine.onPageSelectedExit();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        cb_index.getViewPager().setPageTransformer(true, new StackTransformer());
        cb_index.setScrollDuration(1200);

        // The indicator is set up only while the fragment is attached to an activity.
        if (getActivity() != null && isAdded()) {
            indicator_index.setType(LineIndicatorView.TYPE.CIRCLE);
            indicator_index.setColor(R.drawable.shape_select, R.drawable.shape_normal);
            indicator_index.setCircleIndicatorNums(imageList.size());
            indicator_index.setCurrentPosition(0);
        }

        // With two or more adverts, the banner turns every 5000 ms and the dots are shown. With
        // one or none, the intercept view takes taps and the dots are hidden.
        if (mTopAdvData.size() > 1) {
            view_index_intercept.setVisibility(View.GONE);
            cb_index.post(() -> cb_index.startTurning(5000));
            indicator_index.setVisibility(View.VISIBLE);
        } else {
            view_index_intercept.setVisibility(View.VISIBLE);
            indicator_index.setVisibility(View.GONE);
        }
    }

    /**
     * Called once, from the first successful home response.
     */
    final void checkOther() {
        getCurrentCity();
    }

    /**
     * Asks an IP location service for the device's city and passes content.address_detail.city to
     * cityCheck. A body without that path is only logged, and request errors are ignored.
     */
    private void getCurrentCity() {
        String ak = "YOUR_BAIDU_AK";
        String mcode = "YOUR_BAIDU_MCODE";
        httpHelper.getOkHttpUtils().asyncGet("http://api.map.baidu.com/location/ip?ak=" + ak + "&mcode=" + mcode, null, new OKHttpUtils.RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String json) {
                try {
                    String city = NBSJSONObjectInstrumentation.init(json).getJSONObject("content").getJSONObject("address_detail").getString("city");
                    cityCheck(city);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void cityCheck(final String locCity) {
        // Matching is by prefix: a located name made of an open city's name plus a suffix still
        // matches. The first match wins.
        if (TextUtils.isEmpty(locCity)) {
            return;
        }
        // Uses the cached open city list when present; otherwise it fetches the list, caches a
        // copy and runs the same match.
        if (mCityInfo != null) {
            for (OpenCityInfoResponse city : mCityInfo) {
                if (locCity.startsWith(city.getCity_name())) {
                    cityChange(city);
                    break;
                }
            }
        } else {
            retrofit.create(RetrofitImpl.class).
                    getOpenCityInfos().
                    compose(Retrofit2Utils.backgroundList()).
                    subscribe(new BaseRentObserver<List<OpenCityInfoResponse>>() {
                        @Override
                        public void onNext(List<OpenCityInfoResponse> openCityInfoResponses) {
                            mCityInfo = new ArrayList<>(openCityInfoResponses);
                            for (OpenCityInfoResponse city : openCityInfoResponses) {
                                if (locCity.startsWith(city.getCity_name())) {
                                    cityChange(city);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    private void cityChange(final OpenCityInfoResponse city) {
        // Asks only when the matched city differs from the saved one. Confirming closes the dialog
        // and reloads the config for that city with mFileLoad, whose success callback reloads this
        // fragment's data.
        if (!LocationUtils.readCity().getCity().equals(city.getCity())) {
            final LoadingDialog dialog = LoadingDialog.getInstance_NoCloseChoice("当前定位城市是" + city.getCity_name() + "，是否切换", "切换", "取消");
            dialog.setOnDialogPosListener(() -> {
                dialog.setFinish();
                AppRentFileConfig.getInstance().reloadServiceConfig(city, mFileLoad);
            });
            dialog.setOnDialogCancelListener(() -> dialog.setFinish());
            dialog.show(getActivity());
        }
    }

    private void clickGrid(int position) {
        // Positions follow gridNames: 0 to 3 open house lists by rent type, 4 the map, 5 commute
        // search, 6 voice search and 7 rent payment.
        if (position == 0) {
            HouseListActivity.openZZ(getContext());
            AnalyticsClick("Homepage-EntireRent", "");
        } else if (position == 1) {
            AnalyticsClick("Homepage-JointRent", "");
            HouseListActivity.openHZ(getContext());
        } else if (position == 2) {
            AnalyticsClick("Homepage-Apartment", "");
            HouseListActivity.openGY(getContext());
        } else if (position == 3) {
            AnalyticsClick("Homepage-PayMonthlyTenement", "");
            HouseListActivity.openYF(getContext());
        } else if (position == 4) {
            AnalyticsClick("Homepage-Map", "");
            // The map needs the open city list; without a cached one, getOpenCityInfo fetches it
            // and OpenCityObserver opens the map.
            if (mCityInfo != null && mCityInfo.size() > 0) {
                Intent intent = new Intent(getActivity(), HouseMapActivity.class);
                intent.putExtra("cityconfigs", mCityInfo);
                startActivity(intent);
            } else {
                getOpenCityInfo();
            }
        } else if (position == 5) {
            AnalyticsClick("Homepage-Commute", "");
            startActivity(FindHouseByWorkActivity.class);
        } else if (position == 6) {
            //开启讯飞语音识别
            SpeechUtility.createUtility(getActivity().getApplicationContext(), "appid=YOUR_IFLYTEK_APPID");
            AnalyticsClick("Homepage-VoiceSearch", "");
            // Without microphone permission it requests RECORD_AUDIO with request code 100 and
            // opens nothing on this tap.
            if (hasPermissionRecord()) {
                startActivity(FindHouseByRecordActivity.class);
                AnalyticsClick("Homepage-VoiceSearch");
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 100);
            }
        } else if (position == 7) {
            // After logging, the routing works as follows. No token goes to sign-in; both cached
            // flags "1" open monthly pay; only my_lease "1" opens the lease page; only month_pay
            // "1" opens monthly pay; anything else opens the introduction page. A missing key
            // counts as not "1".
            AnalyticsClick("Homepage-PayRent");
            //支付房租
            if (TextUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
                startActivity(new Intent(getActivity(), SignInSignUpActivity.class));
            } else if (ACache.get(getActivity().getApplicationContext()).getAsString("my_lease") != null &&
                    ACache.get(getActivity().getApplicationContext()).getAsString("month_pay") != null &&
                    ACache.get(getActivity().getApplicationContext()).getAsString("my_lease").equals("1") &&
                    ACache.get(getActivity().getApplicationContext()).getAsString("month_pay").equals("1")
                    ) {
                startActivity(new Intent(getActivity(), MyMonthPayActivity.class));
            } else if (ACache.get(getActivity().getApplicationContext()).getAsString("my_lease") != null &&
                    ACache.get(getActivity().getApplicationContext()).getAsString("my_lease").equals("1")) {
                startActivity(new Intent(getActivity(), SelfLeaseActivity.class));
            } else if (ACache.get(getActivity().getApplicationContext()).getAsString("month_pay") != null &&
                    ACache.get(getActivity().getApplicationContext()).getAsString("month_pay").equals("1")) {
                startActivity(new Intent(getActivity(), MyMonthPayActivity.class));
            } else {
                IndexWebActivity.open(getContext(), "https://rent-api.example/Home/static/payMonthlyIntroduce");
            }
        }
    }

    /**
     * 支付房租和租约权限判断
     */
    private void refreshPayAndLeaseAuth() {
        // Results are observed on an io thread, so the cache writes below happen off the UI
        // thread.
        retrofit.create(RetrofitImpl.class).
                getPayAndLockAuth("get_auth").
                compose(Retrofit2Utils.background()).
                unsubscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new BaseRentObserver<PayAndLockAuthResponse>() {
                    @Override
                    public void onNext(PayAndLockAuthResponse payAndLockAuthResponse) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // my_lease becomes "1" when getMyLease is 1, and month_pay becomes "1"
                        // when getAuth is 1 or 3; otherwise each is "0". clickGrid reads both
                        // keys.
                        if (payAndLockAuthResponse.getMyLease() == 1) {// 有租约
                            ACache.get(getActivity().getApplicationContext()).put("my_lease", "1");
                        } else {// 无租约
                            ACache.get(getActivity().getApplicationContext()).put("my_lease", "0");
                        }
                        if (payAndLockAuthResponse.getAuth() == 1 || payAndLockAuthResponse.getAuth() == 3) {
                            ACache.get(getActivity().getApplicationContext()).put("month_pay", "1");
                        } else {
                            ACache.get(getActivity().getApplicationContext()).put("month_pay", "0");
                        }
                    }
                });
    }

    private void getOpenCityInfo() {
        retrofit.create(RetrofitImpl.class).
                getOpenCityInfos().
                compose(Retrofit2Utils.backgroundList()).
                subscribe(new OpenCityObserver(this));
    }

    /**
     * 退出登陆了
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(SignOutResponse response) {
        // Runs in EventBus's BACKGROUND mode; it only clears the cached permissions and flags a
        // reload for onResume.
        ACache.get(mContext).remove("my_lease");
        ACache.get(mContext).remove("month_pay");
        isNeedRefreshData = true;
    }

    /**
     * 成功登陆
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignInResponse response) {
        // The reload is deferred to onResume.
        isNeedRefreshData = true;
    }

    /**
     * 修改城市
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenCityInfoResponse event) {
        // A city change from another screen also defers the reload to onResume.
        isNeedRefreshData = true;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftModel event) {
        // Hides the gift icon and opens the coupon list whenever a GiftModel event is posted.
        sd_gift.setVisibility(View.GONE);
        mContext.startActivity(new Intent(mContext, MyCouponActivity.class));
    }
}
