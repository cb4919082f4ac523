/*
 * Builds the home screen of the rental app: a refreshable list of home-page sections, a toolbar
 * that fades in as the list scrolls, a gift icon and an entry grid of shortcut tags. The view
 * model pushes home data, open-city data and gift data through three LiveData streams. The
 * fragment turns each stream into list rows, screen changes or activities, and calls
 * finishOneCheckTask once each home or city check has been handled. EventBus events for sign-in,
 * sign-out and city changes only set a flag. onResume reads that flag later and reloads the data.
 */
package com.jalrarix.rent.ui.fragment

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.GiftModel
import com.jalrarix.rent.bean.OpenCityInfoResponse
import com.jalrarix.rent.bean.SignInResponse
import com.jalrarix.rent.bean.SignOutResponse
import com.jalrarix.rent.framework.base.ActionState
import com.jalrarix.rent.framework.viewmodles.IndexHomeViewModel
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.params.AppRentFileConfig
import com.jalrarix.rent.ui.activity.home.FindHouseByRecordActivity
import com.jalrarix.rent.ui.activity.home.FindHouseByWorkActivity
import com.jalrarix.rent.ui.activity.home.HouseListActivity
import com.jalrarix.rent.ui.activity.home.SearchNewActivity
import com.jalrarix.rent.ui.activity.home.SelectCityActivity
import com.jalrarix.rent.ui.activity.index.ActiveActivity
import com.jalrarix.rent.ui.activity.map.HouseMapActivity
import com.jalrarix.rent.ui.activity.other.IndexWebActivity
import com.jalrarix.rent.ui.activity.self.MyCouponActivity
import com.jalrarix.rent.ui.activity.self.MyMonthPayActivity
import com.jalrarix.rent.ui.activity.self.SelfLeaseActivity
import com.jalrarix.rent.ui.activity.self.holder.HouseInfoDataHolder
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity
import com.jalrarix.rent.ui.base.BaseAppFragment
import com.jalrarix.rent.ui.fragment.home.HomeActionEventBean
import com.jalrarix.rent.ui.fragment.home.HomeAdBottomDataHolder
import com.jalrarix.rent.ui.fragment.home.HomeAdDataHolder
import com.jalrarix.rent.ui.fragment.home.HomeHotAreaDataHolder
import com.jalrarix.rent.ui.fragment.home.HomeNewsDataHolder
import com.jalrarix.rent.ui.fragment.home.HomeSuggestDataHolder
import com.jalrarix.rent.ui.fragment.home.HomeTagDataHolder
import com.jalrarix.rent.ui.fragment.home.HomeTagTipDataHolder
import com.jalrarix.rent.utils.LoadingDialog
import com.jalrarix.rent.utils.LocationUtils
import com.jalrarix.rent.utils.Utils
import com.jalrarix.rent.view.recyclerview.listener.RecycleViewCallBack
import com.iflytek.cloud.SpeechUtility
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.renyu.commonlibrary.commonutils.ACache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Gets its views, list adapter, refresh layout and analytics helpers from BaseAppFragment. The
 * layout comes from initViews, the list and the listeners are set up in initParams, and data is
 * fetched in loadData.
 */
class HomeFragment : BaseAppFragment() {

    /**
     * Scoped to this fragment, so every call returns the same view model, and the observers
     * registered in onCreate stay bound to it.
     */
    override fun getViewModel(): IndexHomeViewModel {
        return ViewModelProviders.of(this).get(IndexHomeViewModel::class.java)
    }

    /**
     * Each section holder is created once and reused. Every home response calls updateData on the
     * same instances instead of building new rows.
     */
    private val mHomeAdHolder: HomeAdDataHolder by lazy {
        HomeAdDataHolder(null)
    }
    /**
     * The tag grid reports the clicked entry as an Int, and tagClick uses that Int to choose the
     * destination.
     */
    private val mHomeTagHolder: HomeTagDataHolder by lazy {
        HomeTagDataHolder(null).apply {
            setCallBack(object : RecycleViewCallBack<Int> {
                override fun onItemClick(position: Int, entity: Int) {
                    tagClick(entity)
                }
            })
        }
    }
    private val mHomeNewsHolder: HomeNewsDataHolder by lazy {
        HomeNewsDataHolder(null)
    }
    private val mHomeSuggestHolder: HomeSuggestDataHolder by lazy {
        HomeSuggestDataHolder(null)
    }
    private val mHomeHotAreaHolder: HomeHotAreaDataHolder by lazy {
        HomeHotAreaDataHolder(null)
    }
    private val mHomeAdBottomHolder: HomeAdBottomDataHolder by lazy {
        HomeAdBottomDataHolder(null)
    }
    private val mHomeTipHolder by lazy {
        HomeTagTipDataHolder(null)
    }
    /**
     * Computed once, on the first scroll, when the toolbar has already been measured. For example,
     * at 3x density 179dp is 537px, so with a 150px toolbar the fade range is 387px.
     */
    private val mTotalScrollRange: Int by lazy {
        val dp2px = SizeUtils.dp2px(179f)
        (dp2px - view!!.findViewById<RelativeLayout>(R.id.layout_index_toolbar).measuredHeight).toInt()
    }
    private val mFileLoad = FileLoadListener()
    /**
     * Open-city list cached from the city stream, so the map tag can open the map at once instead
     * of fetching again.
     */
    private var mCityInfo: ArrayList<OpenCityInfoResponse>? = null
    /**
     * Written from EventBus background threads and read in onResume on the main thread, hence
     * volatile.
     */
    @Volatile private var isNeedRefreshData = false
    /**
     * Set once a gift page has been opened. onResume then hides the gift icon and asks the view
     * model to check gifts again.
     */
    private var mHasShowGift = false
    /**
     * Running sum of vertical scroll deltas. Its absolute value drives the toolbar fade.
     */
    private var mScrollLength: Int = 0

    /**
     * State 5 starts the refresh spinner, and 6 and 7 stop it; 7 also shows a network error toast.
     * Any other state is ignored here.
     */
    override fun expandActionDeal(state: ActionState) {
        if (state.state == 5) {
            if (mRefresh != null) {
                // Posted so that the spinner is set after the refresh layout has been laid out.
                mRefresh.post { mRefresh.isRefreshing = true }
            }
        } else if (state.state == 6) {
            if (mRefresh != null) {
                mRefresh.isRefreshing = false
            }
        } else if (state.state == 7) {
            if (mRefresh != null) {
                mRefresh.isRefreshing = false
            }
            ToastUtils.showLong(R.string.app_network_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Rebuilds the whole row list for each response. The ad and tag rows always come first,
        // each later section appears only when its list is non-empty, and the latest houses get a
        // tip header followed by one row per house. For example, empty news and three latest
        // houses give ad, tag, any remaining sections, tip, house, house, house.
        viewModel.mHomeLiveData.observe(this, Observer { rsp ->
            if (rsp != null) {
                val list = arrayListOf<Any>()
                // 广告
                list.add(mHomeAdHolder.updateData(rsp))
                // 选项卡
                list.add(mHomeTagHolder.updateData(rsp))
                // 新闻
                if (rsp.informations.isNotEmpty()) {
                    list.add(mHomeNewsHolder.updateData(rsp))
                }
                // 推荐房源
                if (rsp.recommendHouse.isNotEmpty()) {
                    list.add(mHomeSuggestHolder.updateData(rsp))
                }
                // 热门区域
                if (rsp.hotArea.isNotEmpty()) {
                    list.add(mHomeHotAreaHolder.updateData(rsp))
                }
                // 底部广告
                if (rsp.midAdvert.isNotEmpty()) {
                    list.add(mHomeAdBottomHolder.updateData(rsp))
                }
                // 最新
                if (rsp.latestHouse.isNotEmpty()) {
                    list.add(mHomeTipHolder)
                    rsp.latestHouse.forEach {
                        list.add(HouseInfoDataHolder(it))
                    }
                }
                // 更新数据
                mAdapter.dataHolders = list
                // Marks the home load as one finished check task.
                viewModel.finishOneCheckTask()
            }
        })
        // Type 1 comes from the map tag and opens the map with the city list. Type 0 is the
        // location check: with no location the check ends at once, otherwise the user may be asked
        // to switch city.
        viewModel.mCityLiveData.observe(this, Observer {
            if (it != null) {
                mCityInfo = it.citys
                when (it.type) {
                    1 -> {
                        val intent = Intent(activity, HouseMapActivity::class.java)
                        intent.putExtra("cityconfigs", mCityInfo)
                        startActivity(intent)
                    }
                    0 -> {
                        val location = it.location
                        if (location == null) {
                            viewModel.finishOneCheckTask()
                        } else {
                            cityChange(location)
                        }
                    }
                }
            }
        })
        // Allow values "2" and "7" show the animated gift icon and also open the gift page right
        // away. Any other non-empty value hides the icon, and an empty value leaves the icon as it
        // is.
        viewModel.mGiftLiveData.observe(this, Observer {
            if (it != null) {
                val allow = it.allow
                if (!TextUtils.isEmpty(allow)) {
                    if (allow == "2" || allow == "7") {
                        val uri = getResourceToUri(R.mipmap.gift_small)
                        val controller = Fresco.newDraweeControllerBuilder()
                            .setUri(uri)
                            .setAutoPlayAnimations(true).build()
                        view!!.findViewById<SimpleDraweeView>(R.id.sd_gift).visibility = View.VISIBLE
                        view!!.findViewById<SimpleDraweeView>(R.id.sd_gift).controller = controller
                        view!!.findViewById<SimpleDraweeView>(R.id.sd_gift).setOnClickListener { _ ->
                            openTakeGift(it)
                        }
                        openTakeGift(it)
                    } else {
                        view!!.findViewById<SimpleDraweeView>(R.id.sd_gift).visibility = View.GONE
                    }
                }
            }
        })

    }

    /**
     * Recording that the gift was shown lets onResume hide the icon after the user comes back.
     */
    fun openTakeGift(rsp: GiftModel) {
        mHasShowGift = true
        ActiveActivity.open(activity!!, rsp)
    }

    override fun initViews(): Int {
        return R.layout.fragment_home
    }

    override fun initParams() {
        super.initRefreshRecyclerView()
        super.initSwipeRefreshLayout(SwipyRefreshLayoutDirection.TOP)
        // Allows up to 20 recycled views of this view type, so long lists of latest houses can
        // reuse their rows.
        mRecyclerView.recycledViewPool.setMaxRecycledViews(R.layout.bar_house_info, 20)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                // Accumulating dy keeps the fade tied to the total distance from the top, not to
                // the last step.
                mScrollLength += dy
                val progressPercent = Utils.progressPercent(Math.abs(mScrollLength), mTotalScrollRange)
                // The toolbar background moves from transparent to white as the progress goes from
                // 0 to 1.
                view!!.findViewById<RelativeLayout>(R.id.layout_index_toolbar)
                    .setBackgroundColor(Utils.rgbEvaluate(progressPercent, Color.TRANSPARENT, Color.WHITE))
                // The divider under the search bar shows only when the progress is exactly 1.
                if(progressPercent == 1f){
                    view!!.findViewById<View>(R.id.view_index_searchline).visibility = View.VISIBLE
                }else{
                    view!!.findViewById<View>(R.id.view_index_searchline).visibility = View.INVISIBLE
                }
                // A new rounded background is built on every scroll event, with its colour blended
                // between the two translucent shades.
                val drawable = GradientDrawable().apply {
                    cornerRadius = SizeUtils.dp2px(20F).toFloat()
                    setColor(Utils.rgbEvaluate(progressPercent, Color.parseColor("#d8ffffff"), Color.parseColor("#d8f5f5f5")))
                }
                view!!.findViewById<TextView>(R.id.tv_index_search).background = drawable
                view!!.findViewById<TextView>(R.id.tv_index_city).setTextColor(
                    Utils.rgbEvaluate(
                        progressPercent,
                        Color.WHITE,
                        Color.parseColor("#333333")
                    )
                )
                // The arrow next to the city name gets the same white-to-dark tint as the city
                // text, so the two stay in step.
                val bgDrawable =
                    VectorDrawableCompat.create(resources, R.drawable.ic_white_bottom_arrow, activity!!.theme)!!
                        .apply {
                            setTint(
                                Utils.rgbEvaluate(
                                    progressPercent, Color.WHITE,
                                    Color.parseColor("#333333")
                                )
                            )
                        }
                view!!.findViewById<AppCompatImageView>(R.id.iv_index_city_arror).setImageDrawable(bgDrawable)
            }
        })
        view!!.findViewById<TextView>(R.id.tv_index_search).setOnClickListener { view: View ->
            startActivity(SearchNewActivity::class.java)
            AnalyticsClick("Homepage-Search")
        }
        view!!.findViewById<LinearLayout>(R.id.ll_choose_city).setOnClickListener { view: View ->
            startActivity(SelectCityActivity::class.java)
        }

    }

    /**
     * Positions 0 to 3 open house lists of different kinds. Position 4 opens the map, position 5
     * opens the commute search, position 6 opens the voice search and position 7 handles rent
     * payment.
     */
    fun tagClick(position: Int) {
        if (position == 0) {
            HouseListActivity.openZZ(context)
            AnalyticsClick("Homepage-EntireRent", "")
        } else if (position == 1) {
            AnalyticsClick("Homepage-JointRent", "")
            HouseListActivity.openHZ(context)
        } else if (position == 2) {
            AnalyticsClick("Homepage-Apartment", "")
            HouseListActivity.openGY(context)
        } else if (position == 3) {
            AnalyticsClick("Homepage-PayMonthlyTenement", "")
            HouseListActivity.openYF(context)
        } else if (position == 4) {
            AnalyticsClick("Homepage-Map", "")
            // With no cached cities, the request goes through loadOpenCity. The city observer then
            // opens the map when the response comes back with type 1.
            if (mCityInfo == null || mCityInfo!!.isEmpty()) {
                viewModel.loadOpenCity()
            } else {
                val intent = Intent(context, HouseMapActivity::class.java)
                intent.putExtra("cityconfigs", mCityInfo)
                startActivity(intent)
            }
        } else if (position == 5) {
            AnalyticsClick("Homepage-Commute", "")
            startActivity(FindHouseByWorkActivity::class.java)
        } else if (position == 6) {
            // The speech engine is set up before the permission check, so it is ready once
            // recording is allowed.
            SpeechUtility.createUtility(activity!!.applicationContext, "appid=IFLYTEK_APP_ID")
            AnalyticsClick("Homepage-VoiceSearch", "")
            val hasPermission: Boolean = hasPermissionRecord()
            if (hasPermission) {
                startActivity(FindHouseByRecordActivity::class.java)
                AnalyticsClick("Homepage-VoiceSearch")
            } else {
                // Asks for the record permission with request code 100. The voice page is not
                // opened in this branch.
                ActivityCompat.requestPermissions(
                    activity!!, arrayOf<String>(Manifest.permission.RECORD_AUDIO),
                    100
                )
            }
        } else if (position == 7) {
            AnalyticsClick("Homepage-PayRent")
            val config = AppConfig.getInstance()
            // A user who is not signed in is sent to sign in and does not reach the payment pages.
            if (TextUtils.isEmpty(config.userTokenToken)) {
                val intent2 = Intent(activity, SignInSignUpActivity::class.java)
                startActivity(intent2)
            } else {
                // Routing uses two cached flags. With both "my_lease" and "month_pay" equal to
                // "1", the monthly payment page opens. With only "my_lease" equal to "1", the
                // lease page opens. With only "month_pay" equal to "1", the monthly payment page
                // opens. Otherwise an introduction web page is shown.
                if (ACache.get(activity!!.applicationContext).getAsString("my_lease") != null) {
                    if (ACache.get(activity!!.applicationContext).getAsString("month_pay") != null) {
                        if (ACache.get(activity!!.applicationContext).getAsString("my_lease") == "1") {
                            if (ACache.get(activity!!.applicationContext).getAsString("month_pay") == "1") {
                                val intent2 = Intent(activity, MyMonthPayActivity::class.java)
                                startActivity(intent2)
                                return
                            }
                        }
                    }
                }
                if (ACache.get(activity!!.applicationContext).getAsString("my_lease") != null) {
                    if (ACache.get(activity!!.applicationContext).getAsString("my_lease") == "1") {
                        val intent2 = Intent(activity, SelfLeaseActivity::class.java)
                        startActivity(intent2)
                        return
                    }
                }
                if (ACache.get(activity!!.applicationContext).getAsString("month_pay") != null) {
                    if (ACache.get(activity!!.applicationContext).getAsString("month_pay") == "1") {
                        val intent2 = Intent(activity, MyMonthPayActivity::class.java)
                        startActivity(intent2)
                        return
                    }
                }

                IndexWebActivity.open(
                    context, "https://rent-api.example/Home/static/payMonthlyIntroduce")
            }
        }
    }

    /**
     * The dialog appears only when the stored city differs from the located one. Confirming
     * reloads the service config for the new city. Cancelling, or a matching city, ends the check
     * task.
     */
    private fun cityChange(currentCity: OpenCityInfoResponse) {
        if (LocationUtils.readCity().city != currentCity.city) {
            val dialog = LoadingDialog.getInstance_NoCloseChoice(
                "当前定位城市是" + currentCity.city_name + "，是否切换",
                "切换", "取消"
            )
            dialog.setOnDialogPosListener {
                dialog.setFinish()
                AppRentFileConfig.getInstance().reloadServiceConfig(currentCity, mFileLoad)
            }
            dialog.setOnDialogNegListener {
                dialog.setFinish()
                viewModel.finishOneCheckTask()
            }
            dialog.show(activity)
        } else {
            viewModel.finishOneCheckTask()
        }
    }

    override fun loadData() {
        // The city label is refreshed from the stored city before each data load, so it matches
        // the config that was just saved.
        view!!.findViewById<TextView>(R.id.tv_index_city).text = LocationUtils.readCity().city_name
        viewModel.loadData()
    }

    /**
     * Reports the progress of the city config reload through action states 3 and 4, and reloads
     * the home data only on success.
     */
    private inner class FileLoadListener : AppRentFileConfig.LoadConfigListener {
        override fun loadStart() {
            viewModel.sendActionState(3, getString(R.string.app_change_city_hint))
        }

        override fun loadSuccess() {
            viewModel.sendActionState(4, "切换成功")
            // Posted through a view, so loadData runs on the main thread after the current
            // callback finishes.
            view!!.findViewById<TextView>(R.id.tv_index_city).post {
                loadData()
            }
        }

        override fun loadFailed() {
            viewModel.sendActionState(4, getString(R.string.app_network_error))
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag first means one batch of events causes only one reload.
        if (isNeedRefreshData) {
            isNeedRefreshData = false
            if (mHasShowGift) {
                view!!.findViewById<SimpleDraweeView>(R.id.sd_gift).visibility = View.GONE
                viewModel.setCheckGift()
            } else {
                val config = AppConfig.getInstance()
                // Signed-out users also get a fresh gift check.
                if (TextUtils.isEmpty(config.userTokenToken)) {
                    viewModel.setCheckGift()
                }
            }
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The ad holder is released here, and the EventBus registration made in onCreate is
        // removed.
        mHomeAdHolder.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * #############统计功能########################
     */

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun sendAnalyticsEvent(bean: HomeActionEventBean) {
        // Events without a parameter map use the one-argument analytics call.
        if (bean.map == null)
            AnalyticsClick(bean.event)
        else
            AnalyticsClick(bean.event, bean.map)
    }

    /**
     * #############其他事件监听########################
     */

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventMainThread(response: SignOutResponse) {
        // Clearing the cached lease flags means the payment tag stops routing to lease or monthly
        // payment pages after sign-out.
        ACache.get(mContext).remove("my_lease")
        ACache.get(mContext).remove("month_pay")
        isNeedRefreshData = true
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventMainThread(response: SignInResponse) {
        isNeedRefreshData = true
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventMainThread(response: OpenCityInfoResponse) {
        isNeedRefreshData = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(gift: GiftModel) {
        // Runs on the main thread because it changes a view. It hides the gift icon and opens the
        // coupon list.
        view!!.findViewById<SimpleDraweeView>(R.id.sd_gift).visibility = View.GONE
        mContext.startActivity(Intent(mContext, MyCouponActivity::class.java))
    }


}
