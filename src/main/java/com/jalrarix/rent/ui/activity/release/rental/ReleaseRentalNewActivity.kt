/*
 * Newer rental-request form. Street and metro choices come from two HouseSizerView panels fed by
 * shared lists, which initData builds once from ReleaseRentalNewActivityBeans and resets on each
 * entry. Confirming a panel copies its picks into mStreetSelected or mMetroSelected and shows the
 * child names. House type comes from a four-column grid whose isSelected flags mark the choice.
 * release checks the form, splits each selection into parent-level and child-level ids, and posts
 * them with the name, phone and note.
 */
package com.jalrarix.rent.ui.activity.release.rental

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ToastUtils
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.ReleaseRentalSucessBean
import com.jalrarix.rent.bean.housesizer.MainItem
import com.jalrarix.rent.bean.housesizer.SelectedItem
import com.jalrarix.rent.bean.housesizer.SubItem
import com.jalrarix.rent.impl.RetrofitImpl
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.ui.adpter.HouseRentTypeAdapter
import com.jalrarix.rent.ui.view.HouseSizerView
import com.jalrarix.rent.ui.view.VerifyPhoneDialog
import com.jalrarix.rent.utils.Observer.BaseRentObserver
import com.renyu.commonlibrary.network.Retrofit2Utils

/**
 * 求租：期望区域、地铁（各最多3个）、户型、称呼、电话、备注
 */
class ReleaseRentalNewActivity : AppCompatActivity() {

    private lateinit var mStreetSizer: HouseSizerView
    private lateinit var mMetroSizer: HouseSizerView
    /**
     * Latest confirmed selections, replaced as a whole each time a panel's confirm button is
     * pressed.
     */
    private val mStreetSelected = ArrayList<SelectedItem>()
    private val mMetroSelected = ArrayList<SelectedItem>()
    /**
     * Created on first use and bound to the shared type list, so its rows reflect isSelected flags
     * set anywhere.
     */
    private val mRentTypeAdapter by lazy { HouseRentTypeAdapter(ReleaseRentalNewActivityRentTypeList) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_rental_new)
        ButterKnife.bind(this)
        findViewById<TextView>(R.id.tv_nav_title).text = "发布求租"
        findViewById<View>(R.id.ib_nav_left).setOnClickListener { onBackPressed() }
        // initData must run before the panels receive their lists, because it fills and resets
        // those lists.
        initData()

        mStreetSizer = findViewById(R.id.sizer_street)
        mStreetSizer.setNewData("区域", ReleaseRentalNewActivityHouseStreetList)
        // The first callback resets the panel. The second receives the picked items, stores and
        // shows them, then closes the panel.
        mStreetSizer.setButtonListener({ mStreetSizer.reset() }, {
            showSelected(it, mStreetSelected, R.id.tv_street)
            mStreetSizer.close()
        })
        mMetroSizer = findViewById(R.id.sizer_metro)
        mMetroSizer.setNewData("地铁", ReleaseRentalNewActivityHouseMetroList)
        mMetroSizer.setButtonListener({ mMetroSizer.reset() }, {
            showSelected(it, mMetroSelected, R.id.tv_metro)
            mMetroSizer.close()
        })
        // Opening one panel closes the other, so at most one is visible at a time.
        findViewById<View>(R.id.tv_street).setOnClickListener { toggle(mStreetSizer, mMetroSizer) }
        findViewById<View>(R.id.tv_metro).setOnClickListener { toggle(mMetroSizer, mStreetSizer) }

        val rentTypes = findViewById<RecyclerView>(R.id.rv_rent_type)
        rentTypes.layoutManager = GridLayoutManager(this, 4)
        rentTypes.adapter = mRentTypeAdapter
        // Clears the flag at the adapter's last selected position and sets it on the tapped row,
        // refreshing just those two rows.
        mRentTypeAdapter.setOnItemClickListener { _, _, position ->
            val last = mRentTypeAdapter.mLastSelectedPosition
            ReleaseRentalNewActivityRentTypeList[last].isSelected = false
            mRentTypeAdapter.notifyItemChanged(last)
            ReleaseRentalNewActivityRentTypeList[position].isSelected = true
            mRentTypeAdapter.notifyItemChanged(position)
        }
        findViewById<View>(R.id.tv_release).setOnClickListener { release() }
        // 联系电话须先验证
        val phone = findViewById<EditText>(R.id.et_phone)
        // Tapping the phone field opens a verification dialog, and the dialog's result is written
        // into the field.
        phone.setOnClickListener { VerifyPhoneDialog(this).apply { setResultListener { phone.setText(it) } }.show() }
    }

    /**
     * Returns early when the config beans are null. Each shared list is built only while it is
     * empty, so repeat visits reuse it. Every street and metro group gets a leading child labelled
     * 不限 that carries the group's own id, followed by its real children.
     */
    private fun initData() {
        val beans = ReleaseRentalNewActivityBeans ?: return
        if (ReleaseRentalNewActivityHouseStreetList.isEmpty()) {
            beans.street?.forEach { street ->
                val subs = arrayListOf(SubItem("不限", street.aid))
                street._child?.forEach { subs.add(SubItem(it.title, it.aid)) }
                ReleaseRentalNewActivityHouseStreetList.add(MainItem(street.title, street.aid, subs))
            }
        }
        if (ReleaseRentalNewActivityHouseMetroList.isEmpty()) {
            beans.metro?.forEach { metro ->
                val subs = arrayListOf(SubItem("不限", metro.id.toString()))
                metro.station?.forEach { subs.add(SubItem(it.name, it.id.toString())) }
                ReleaseRentalNewActivityHouseMetroList.add(MainItem(metro.name, metro.id.toString(), subs))
            }
        }
        if (ReleaseRentalNewActivityRentTypeList.isEmpty()) {
            beans.rent_housetype?.let { ReleaseRentalNewActivityRentTypeList.addAll(it) }
        }
        // 列表在进程内共用，每次进入清掉上一次的选择
        for (item in ReleaseRentalNewActivityHouseStreetList + ReleaseRentalNewActivityHouseMetroList) {
            item.isChecked = false
            item.subList.forEach { it.isChecked = false }
        }
        ReleaseRentalNewActivityRentTypeList.forEach { it.isSelected = false }
    }

    /**
     * Closes hide if it is open, then toggles show.
     */
    private fun toggle(show: HouseSizerView, hide: HouseSizerView) {
        if (hide.visibility == View.VISIBLE) hide.close()
        if (show.visibility == View.VISIBLE) show.close() else show.open()
    }

    private fun showSelected(data: List<SelectedItem>, selected: ArrayList<SelectedItem>, textId: Int) {
        selected.clear()
        selected.addAll(data)
        findViewById<TextView>(textId).text = data.joinToString(",") { it.childText }
    }

    /**
     * Back first closes an open panel, street before metro, and leaves the screen only when
     * neither is visible.
     */
    override fun onBackPressed() {
        when {
            mStreetSizer.visibility == View.VISIBLE -> mStreetSizer.close()
            mMetroSizer.visibility == View.VISIBLE -> mMetroSizer.close()
            else -> super.onBackPressed()
        }
    }

    fun onTextChangedName(s: Editable) {
        // The release button is enabled only while the trimmed text is non-empty.
        findViewById<View>(R.id.tv_release).isEnabled = s.trim().isNotEmpty()
    }

    fun onTextChangeRemark(s: Editable) {
        // Shows the untrimmed length against the figure 100.
        findViewById<TextView>(R.id.tv_remark_count).text = "${s.length}/100"
    }

    /**
     * Splits a selection by subPosition: entries at 0 give their parentId, the rest give their
     * subId. Example: picks at subPositions 0 and 2 give the first pick's parentId for parent =
     * true and the second pick's subId for parent = false. An empty selection gives an empty
     * string.
     */
    private fun ids(selected: List<SelectedItem>, parent: Boolean): String {
        return selected.filter { (it.subPosition == 0) == parent }.joinToString(",") { if (parent) it.parentId else it.subId }
    }

    /**
     * Checks stop at the first failure: some street or metro choice, then a selected type, a
     * non-empty name, and an 11-character phone. area_ids and sl_ids carry the subPosition-0
     * picks, while street_ids and ss_ids carry the others, each as a comma-separated list.
     */
    private fun release() {
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        val type = ReleaseRentalNewActivityRentTypeList.firstOrNull { it.isSelected }
        when {
            mStreetSelected.isEmpty() && mMetroSelected.isEmpty() -> ToastUtils.showShort("请选择期望区域或地铁")
            type == null -> ToastUtils.showShort("请选择户型")
            name.isEmpty() -> ToastUtils.showShort("请输入您的称呼")
            phone.length != 11 -> ToastUtils.showShort("请输入正确的手机号")
            else -> {
                val params = hashMapOf(
                        "city" to AppConfig.getInstance().cityInfo.city,
                        "area_ids" to ids(mStreetSelected, true),
                        "street_ids" to ids(mStreetSelected, false),
                        "sl_ids" to ids(mMetroSelected, true),
                        "ss_ids" to ids(mMetroSelected, false),
                        "rent_housetype" to type.key.toString(),
                        "realname" to name,
                        "phone" to phone,
                        "note" to findViewById<EditText>(R.id.et_remark).text.toString().trim())
                Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl::class.java)
                        .releaseRental(params)
                        .compose(Retrofit2Utils.background<ReleaseRentalSucessBean>())
                        .subscribe(object : BaseRentObserver<ReleaseRentalSucessBean>(this, "发布中...") {
                            // On success the bean goes to the success screen and this form closes.
                            override fun onNext(value: ReleaseRentalSucessBean) {
                                ReleaseRentalSuccessActivity.open(this@ReleaseRentalNewActivity, value)
                                finish()
                            }
                        })
            }
        }
    }
}
