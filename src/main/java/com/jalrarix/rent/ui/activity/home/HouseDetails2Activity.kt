/*
 * Shows one house detail page and binds every section and action on it. The companion openers
 * build launch data for an apartment layout by l_id, or for a room by house and room id with
 * house_comefrom 1. onCreate reads the launch extras, sets up HouseDetailsViewModel with l_id,
 * house_id, room_id and house_comefrom, and observes its detail, share-file and collection
 * LiveData. loadHouseInfo stores the model in mHouseInfo, which the share text, child-screen
 * intents, call logging and dialing all read, so those need a loaded detail first. Any child
 * screen that returns RESULT_OK makes the ViewModel refresh the detail.
 */
package com.jalrarix.rent.ui.activity.home

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.jalrarix.analytics.AnalyticsAgent
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.HouseDetailModel
import com.jalrarix.rent.bean.HouseInfoModel
import com.jalrarix.rent.framework.viewmodles.HouseDetailsViewModel
import com.jalrarix.rent.impl.RetrofitImpl
import com.jalrarix.rent.params.AnalyticsPageId
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.params.AppInit
import com.jalrarix.rent.params.CommonParams
import com.jalrarix.rent.ui.activity.home.fragment.HouseDetailConfFragment
import com.jalrarix.rent.ui.activity.home.fragment.house.CardFragment
import com.jalrarix.rent.ui.activity.home.holder.apartment.ApartmentRoomHolder
import com.jalrarix.rent.ui.activity.home.holder.apartment.ApartmentRoomNorHolder
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData
import com.jalrarix.rent.ui.activity.other.PanoramaActivity
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity
import com.jalrarix.rent.ui.view.VerifyPhoneDialog
import com.jalrarix.rent.utils.LoadingDialog
import com.jalrarix.rent.utils.Observer.BaseRentObserver
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter
import com.jalrarix.rent.view.recyclerview.RecyclerDataHolder
import com.renyu.commonlibrary.commonutils.ACache
import com.renyu.commonlibrary.network.Retrofit2Utils
import com.renyu.commonlibrary.network.params.EmptyResponse
import com.renyu.commonlibrary.network.params.NetworkException

/**
 * 房源详情：集中式公寓户型（l_id）、公寓房间（house_comefrom 1）、个人房源（house_comefrom 2）
 */
class HouseDetails2Activity : AppCompatActivity() {

    companion object {
        /**
         * Sets only l_id and the layout page id, then hands the data to
         * AppInit.openDetailActivity.
         */
        fun openFocusApartment(context: Context, lId: Int) {
            val data = HouseDetailData()
            data.l_id = lId
            data.pageId = AnalyticsPageId.HouseTypeDetailPageId
            AppInit.openDetailActivity(context, data)
        }

        /**
         * The room variant sets the house and room ids, house_comefrom 1 and the detail page id,
         * while l_id keeps its default.
         */
        fun openApartment(context: Context, hId: Int, rId: Int) {
            val data = HouseDetailData()
            data.house_id = hId
            data.room_id = rId
            data.house_comefrom = 1
            data.pageId = AnalyticsPageId.HouseDetailPageId
            AppInit.openDetailActivity(context, data)
        }
    }

    /**
     * mLoading is set only when a call dialog is first shown, and mHouseInfo only when
     * loadHouseInfo runs. Reading either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mLoading: LoadingDialog
    lateinit var mHouseInfo: HouseDetailModel
    private lateinit var viewModel: HouseDetailsViewModel
    private var mPageId: String? = null
    /**
     * Holds the caller's phone, taken from the cache when logged in or else from the verify
     * dialog. callLog sends it.
     */
    private var mCallerPhone: String? = null
    /**
     * The adapter is created on first access, which is its assignment to the list in onCreate.
     */
    private val mAdapter by lazy { RecyclerAdapter<RecyclerDataHolder<*>>(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_house_details2)
        // A launch without extras gets an empty Bundle, so the getInt calls below return 0 and the
        // string reads return null.
        val bundle = intent.extras ?: Bundle()
        mPageId = bundle.getString("page_id")
        val image = findViewById<SimpleDraweeView>(R.id.iv_house_image)
        // With need_translate the image carries the shared-element transition name, so a
        // transition using that name can target it.
        if (bundle.getBoolean("need_translate")) {
            ViewCompat.setTransitionName(image, CommonParams.TRANSLATE_DETAILS)
        }
        // The launch image URL fills the picture before the detail arrives; loadHouseInfo may
        // replace it later.
        if (!TextUtils.isEmpty(bundle.getString("image_url"))) {
            image.setImageURI(bundle.getString("image_url"))
        }
        findViewById<TextView>(R.id.tv_nav_title).text = "房源详情"
        findViewById<View>(R.id.ib_nav_left).setOnClickListener { onBackPressed() }
        val rooms = findViewById<RecyclerView>(R.id.rv_house_rooms)
        rooms.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is off so the room list leaves scrolling to its parent.
        rooms.isNestedScrollingEnabled = false
        rooms.adapter = mAdapter

        viewModel = ViewModelProviders.of(this).get(HouseDetailsViewModel::class.java)
        viewModel.init(bundle.getInt("l_id"), bundle.getInt("house_id"), bundle.getInt("room_id"), bundle.getInt("house_comefrom"))
        viewModel.mHouseDetailsLiveData.observe(this, HouseDetailObserver(this))
        viewModel.mShareFileLiveData.observe(this, SharePathObserver(this))
        viewModel.mColltionLiveData.observe(this, CollectionObserver(this))
        // State 4 with a message and state 7 each show a toast. For state 7 the error's own
        // message is used only when it is a NetworkException; otherwise a fixed retry text is
        // shown.
        viewModel.actionState.observe(this, Observer {
            if (it?.state == 4 && !TextUtils.isEmpty(it.message)) ToastUtils.showShort(it.message)
            else if (it?.state == 7) ToastUtils.showShort(if (it.error is NetworkException) it.error?.message else "网络异常,请稍候重试")
        })
        viewModel.loadData()
    }

    /**
     * Any request code counts: a report or booking that returns RESULT_OK reloads the detail, so
     * fields such as hasSubscribed are read again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            viewModel.refreshData()
        }
    }

    fun loadHouseInfo(model: HouseDetailModel) {
        mHouseInfo = model
        // lease_mode "1" selects the list_images and facilities fields. Any other value, null
        // included, uses the r_ room fields for both the image and the configuration text.
        val whole = model.lease_mode == "1"
        val images = if (whole) model.list_images else model.r_list_images
        if (!TextUtils.isEmpty(images)) {
            findViewById<SimpleDraweeView>(R.id.iv_house_image).setImageURI(images)
        }
        findViewById<TextView>(R.id.tv_house_title).text = model.house_title
        findViewById<TextView>(R.id.tv_house_price).text = model.hd_getHousePrice()
        findViewById<TextView>(R.id.tv_house_info).text = model.hd_getHouseInfo()
        findViewById<TextView>(R.id.tv_house_info1).text = model.hd_getHouseInfo1()
        findViewById<TextView>(R.id.tv_house_info2).text = model.hd_getHouseInfo2()
        findViewById<TextView>(R.id.tv_house_info3).text = model.hd_getHouseInfo3()
        findViewById<TextView>(R.id.tv_house_info4).text = model.hd_getHouseInfo4()

        val panorama = findViewById<TextView>(R.id.tv_house_panorama)
        // isNullOrEmpty hides the panorama entry for a null list and an empty one alike. The list
        // is copied into an ArrayList for PanoramaActivity.open.
        if (model.panorama.isNullOrEmpty()) {
            panorama.visibility = View.GONE
        } else {
            panorama.visibility = View.VISIBLE
            panorama.setOnClickListener { PanoramaActivity.open(this, ArrayList(model.panorama)) }
        }

        // 公寓品牌与户型/房间
        val holders = ArrayList<RecyclerDataHolder<*>>()
        // Type 1 lists house_type_lists as ApartmentRoomHolder rows. Type 2 lists roomInfo, gives
        // each row the house id and flags the row whose rid equals r_id. Any other type leaves the
        // list empty, which hides the rooms section.
        if (viewModel.mHouseType == 1) {
            model.house_type_lists?.forEach { holders.add(ApartmentRoomHolder(it)) }
        } else if (viewModel.mHouseType == 2) {
            model.roomInfo?.forEach {
                it.h_id = model.h_id
                it.isCurrentRoom = it.rid == model.r_id
                holders.add(ApartmentRoomNorHolder(it))
            }
        }
        // Each time the detail is bound again, the whole list is replaced and redrawn.
        mAdapter.setDataHolders(holders)
        mAdapter.notifyDataSetChanged()
        findViewById<View>(R.id.ll_house_rooms).visibility = if (holders.isEmpty()) View.GONE else View.VISIBLE
        val apartment = findViewById<View>(R.id.ll_house_apartment)
        // The apartment entry is hidden for type 3 or when a_id is empty. Otherwise tapping it
        // opens the apartment page with a_id, companyid, the name and l_id.
        if (viewModel.mHouseType == 3 || TextUtils.isEmpty(model.a_id)) {
            apartment.visibility = View.GONE
        } else {
            apartment.visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.iv_apartment_logo).setImageURI(model.logo)
            findViewById<TextView>(R.id.tv_apartment_name).text = model.apartment_name
            apartment.setOnClickListener {
                HouseDetailsApartmentActivity.open(this, model.a_id, model.companyid, model.apartment_name, model.l_id)
            }
        }

        // 优惠券
        val cards = findViewById<TextView>(R.id.tv_house_cards)
        // The label starts with the list size, so three cards show 3. The house id is stamped onto
        // each card only at tap time, before the list goes to CardFragment.
        if (model.cardList.isNullOrEmpty()) {
            cards.visibility = View.GONE
        } else {
            cards.visibility = View.VISIBLE
            cards.text = "${model.cardList.size}张优惠券可领取"
            cards.setOnClickListener {
                model.cardList.forEach { it.h_id = model.h_id }
                val fragment = CardFragment()
                fragment.setData(model.cardList)
                showFragment(fragment)
            }
        }

        // 房屋配置
        val conf = if (whole) model.facilities else model.r_facilities
        // The configuration text follows the same lease_mode choice. An empty value hides the
        // entry; otherwise the raw string goes to HouseDetailConfFragment as house_conf.
        val confView = findViewById<TextView>(R.id.tv_house_conf)
        if (TextUtils.isEmpty(conf)) {
            confView.visibility = View.GONE
        } else {
            confView.visibility = View.VISIBLE
            confView.setOnClickListener {
                val fragment = HouseDetailConfFragment()
                fragment.arguments = Bundle().apply { putString("house_conf", conf) }
                showFragment(fragment)
            }
        }

        val introduce = findViewById<TextView>(R.id.house_detail_introduce)
        // detail is shown when it is non-empty, and r_description otherwise. The runnable is
        // posted to the view's queue, so it runs after this binding pass rather than inside it.
        introduce.text = if (TextUtils.isEmpty(model.detail)) model.r_description else model.detail
        introduce.post(HouseIntroduceRunnable(this))

        findViewById<TextView>(R.id.tv_house_xiaoqu_name).text = model.xname
        findViewById<TextView>(R.id.tv_house_xiaoqu_address).text = model.xaddress
        findViewById<View>(R.id.ll_house_xiaoqu).setOnClickListener {
            if (model.lat != null && model.lng != null) {
                MapHouseActivity.open(this, model.lat.toDouble(), model.lng.toDouble(), model.xname, model.xaddress)
            }
        }
        // A null visit count shows as 0.
        findViewById<TextView>(R.id.tv_house_visit).text = "近期带看${model.visitListCount ?: "0"}次"

        // Reporting needs login. A house with hadReported "1" only gets a toast; otherwise the
        // report screen opens with the house ids and request code 1.
        findViewById<View>(R.id.tv_house_report).setOnClickListener {
            if (!isLogin()) return@setOnClickListener
            if (model.hadReported == "1") {
                ToastUtils.showShort("您已举报过该房源")
            } else {
                startActivityForResult(houseIntent(HouseReportActivity::class.java), 1)
            }
        }
        updateCollection(model.hasCollected)
        findViewById<View>(R.id.iv_collect).setOnClickListener {
            // The current flag is read from mHouseInfo, which a refresh replaces, rather than from
            // the captured model, and is passed to the ViewModel.
            if (isLogin()) viewModel.clickCollection(mHouseInfo.hasCollected)
        }
        findViewById<View>(R.id.iv_share).setOnClickListener {
            // Sharing needs an image, and the same URL chosen from lease_mode is passed to the
            // ViewModel.
            if (!TextUtils.isEmpty(images)) viewModel.clickShare(images)
        }
        val booking = findViewById<TextView>(R.id.tv_booking)
        booking.text = if (model.hasSubscribed == 1) "已预约" else "预约看房"
        booking.setOnClickListener {
            // Booking is refused with a toast when hasSubscribed is 1, and otherwise requires
            // login.
            if (model.hasSubscribed == 1) {
                ToastUtils.showShort("您已预约过该房源")
            } else if (isLogin()) {
                // The detail model is reshaped into a HouseInfoModel by a Gson JSON round trip.
                // panorama is dropped, hasYh and rent_intro get fixed values, and null special
                // fields become empty strings before parsing.
                val json = Gson().toJsonTree(model).asJsonObject
                json.remove("panorama")
                json.addProperty("hasYh", "0")
                json.addProperty("rent_intro", "元/月")
                if (model.special == null) json.addProperty("special", "")
                if (model.r_special == null) json.addProperty("r_special", "")
                val info = Gson().fromJson(json, HouseInfoModel::class.java)
                startActivityForResult(houseIntent(BookingHouseActivity::class.java).putExtra("house_info", info), 1)
            }
        }
        val call = findViewById<View>(R.id.tv_call)
        call.visibility = if (TextUtils.isEmpty(model.phone)) View.GONE else View.VISIBLE
        call.setOnClickListener {
            // A logged-in user's cached phone is used. If that is empty, or the user is logged out
            // and has not verified a phone on this screen yet, the verify dialog asks for one and
            // opens the call dialog with the result.
            if (!TextUtils.isEmpty(AppConfig.getInstance().userTokenToken)) mCallerPhone = ACache.get(this).getAsString(CommonParams.USER_PHONE)
            if (TextUtils.isEmpty(mCallerPhone)) {
                val verify = VerifyPhoneDialog(this)
                verify.setResultListener {
                    mCallerPhone = it
                    showCallDialog(model)
                }
                verify.show()
            } else {
                showCallDialog(model)
            }
        }
    }

    private fun showCallDialog(model: HouseDetailModel) {
        // A new dialog is built on each call with the owner name and logo, using empty strings for
        // null values.
        mLoading = LoadingDialog.getInstance(R.layout.dialog_call_house_lord, CallHouseLordDialogCreate(this, model.username ?: "", model.logo ?: ""))
        mLoading.show(this)
    }

    /**
     * Builds the shared extras for the report and booking screens. Missing ids become empty
     * strings, which BookingHouseActivity then sends as h_id, r_id, l_id and house_comefrom.
     */
    private fun houseIntent(cls: Class<*>): Intent {
        return Intent(this, cls)
                .putExtra("h_id", mHouseInfo.h_id ?: "")
                .putExtra("r_id", mHouseInfo.r_id ?: "")
                .putExtra("l_id", mHouseInfo.l_id ?: "")
                .putExtra("house_comefrom", mHouseInfo.house_comefrom ?: "")
    }

    /**
     * Fragments are stacked in the detail container with back-stack entries, so Back closes them
     * one at a time. commitAllowingStateLoss lets a tap commit even after state has been saved.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_house_details_fragment, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    /**
     * Logged in means a non-empty token. Otherwise the sign-in screen opens and the caller stops,
     * and nothing retries the action after sign-in.
     */
    private fun isLogin(): Boolean {
        if (TextUtils.isEmpty(AppConfig.getInstance().userTokenToken)) {
            startActivity(Intent(this, SignInSignUpActivity::class.java))
            return false
        }
        return true
    }

    /**
     * Only 1 shows the icon as collected; any other value shows it as not collected.
     */
    fun updateCollection(i: Int) {
        findViewById<View>(R.id.iv_collect).isSelected = i == 1
    }

    fun initShare(path: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, mHouseInfo.house_title)
        intent.putExtra(Intent.EXTRA_TEXT, "${mHouseInfo.house_title}\n${mHouseInfo.hd_getHouseShareInfo()}\n${mHouseInfo.touchUrl ?: ""}")
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$path"))
        startActivity(Intent.createChooser(intent, "分享房源"))
    }

    /**
     * The event page name is the class name plus the launch page_id, and the map is sent in its
     * toString form.
     */
    fun AnalyticsClick(objectId: String, map: HashMap<String, String>) {
        AnalyticsAgent.onCustomClick(javaClass.name + (mPageId ?: ""), objectId, map.toString())
    }

    fun callLog() {
        // Missing ids default to "0" here, unlike houseIntent, which uses empty strings.
        val params = hashMapOf(
                "city" to AppConfig.getInstance().cityInfo.city,
                "h_id" to (mHouseInfo.h_id ?: "0"),
                "r_id" to (mHouseInfo.r_id ?: "0"),
                "l_id" to (mHouseInfo.l_id ?: "0"),
                "house_comefrom" to (mHouseInfo.house_comefrom ?: ""),
                "phone" to (mCallerPhone ?: ""))
        Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl::class.java)
                .callLog(params)
                .compose(Retrofit2Utils.asyncEmptyBackground<EmptyResponse>())
                .subscribe(object : BaseRentObserver<EmptyResponse>() {
                    // The empty onNext and onError ignore the outcome of the log request.
                    override fun onNext(value: EmptyResponse) {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    fun call() {
        // ACTION_DIAL only fills in the number, and the user still places the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mHouseInfo.phone)))
    }
}
