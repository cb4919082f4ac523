/*
 * Map house search with three tabs: nearby by radius (1), district then block (2), and metro line
 * then station (3). selectTab resets the shared state of every tab (pending requests, selected
 * tags, cached block and station lists, the reload closure, markers and grids) before a tab loads.
 * Grid buttons and map markers mirror each other: grid markers carry the grid id and name, so
 * tapping one clicks the matching button, and community markers carry an AreaInfoModel that opens
 * the house list fragment. Community queries come from communityRequest, and loadCommunityHouse
 * keeps a closure that onClickConfirm reruns after the filter changes.
 */
package com.jalrarix.rent.ui.activity.map

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.AreaInfoModel
import com.jalrarix.rent.bean.OpenCityInfoResponse
import com.jalrarix.rent.bean.TotalData
import com.jalrarix.rent.impl.HomeApiImpl
import com.jalrarix.rent.params.AppRentFileConfig
import com.jalrarix.rent.ui.activity.home.fragment.HomeHouseIntroduceFragment
import com.jalrarix.rent.ui.activity.home.fragment.HouseFilterAllFragment
import com.jalrarix.rent.ui.activity.home.model.HouseFilterData
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData
import com.jalrarix.rent.ui.activity.home.model.MetroModel
import com.jalrarix.rent.ui.view.LineIndicatorView
import com.jalrarix.rent.utils.LocationUtils
import com.jalrarix.rent.utils.Utils
import com.renyu.commonlibrary.baseact.BaseActivity
import com.renyu.commonlibrary.network.Retrofit2Utils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 地图找房：附近（按距离）、区域（区→板块→小区）、地铁（线路→站点→小区），点小区在底部列表中看房源
 */
class HouseMapActivity : BaseActivity(), HouseFilterAllFragment.ConfirmListener {

    /**
     * One disposable per kind of request; a new request of a kind disposes the previous one, so a
     * late response cannot draw over newer state.
     */
    var defaultBlockDisposable: Disposable? = null
    var communityDisposable: Disposable? = null
    var defaultMetroLineDisposable: Disposable? = null
    // 一级、二级选中按钮的tag，-1为未选
    var parentID = -1
    /**
     * Compared as a string against button tags in fillGrid, so -1 highlights the leading "全部"
     * button.
     */
    var childID = -1
    // 1附近 2区域 3地铁
    var tab = 1
    var map_nav_value: String by HouseMapNavValueObserver("", this)
    var textViewClick: TextView? = null
    // 当前区的板块、当前线路的站点
    var defaultBlockInfoModels: List<AreaInfoModel>? = null
    var defaultMetroLineModels: List<MetroModel>? = null
    val baiduMap: BaiduMap by lazy { findViewById<MapView>(R.id.map_house).map }
    /**
     * Default success handler for community requests: draws the community markers and the count.
     */
    val doComplete: (TotalData<AreaInfoModel>) -> Unit = { loadCommunity(it) }
    /**
     * Refers to the package-level doError function, not to this property.
     */
    val doError: (Throwable) -> Unit = com.jalrarix.rent.ui.activity.map.doError
    var cityInfo = OpenCityInfoResponse()
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_map_city).text = value.city_name
        }
    var bdLocation: BDLocation? = null
    var currentLocationText: String? = null
    var currentLatlng: LatLng? = null
    var isFirstLoc = false
    var isFirstFailLoc = true
    var filter: HouseFilterData by HouseMapFilterObserver(HouseFilterData(), this)

    /**
     * Holds every Marker added through addMarker, so clearMarkers can remove them all from the
     * map.
     */
    val markers = markersFactory()
    var cityConfigs = ArrayList<OpenCityInfoResponse>()
    // 附近的距离档位，对应LineIndicatorView的节点
    var distance = 1
    /**
     * Radii in metres, indexed by distance; tab1Click indexes a six-entry zoom array with the same
     * value, so valid indexes are 0 to 5.
     */
    val distances = arrayOf("500", "1000", "1500", "2000", "2500", "5000")
    /**
     * The last community request, set by loadCommunityHouse and cleared by selectTab;
     * onClickConfirm reruns it.
     */
    var reloadCommunity: (() -> Unit)? = null
    var introduceFragment: HomeHouseIntroduceFragment? = null
    val homeApi: HomeApiImpl by lazy { retrofit.create(HomeApiImpl::class.java) }

    override fun initViews() = R.layout.activity_house_map

    override fun initParams() {
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("cityconfigs") as? ArrayList<OpenCityInfoResponse>)?.let { cityConfigs = it }
        cityInfo = LocationUtils.readCity()
        // The area and metro tabs appear only when the city's flag equals 1.
        findViewById<TextView>(R.id.tv_map_choice_2).visibility = if (cityInfo.area == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_map_choice_3).visibility = if (cityInfo.subway == 1) View.VISIBLE else View.GONE
        // Four columns; fillGrid gives every button width 0 and column weight 1, so the four in a
        // row share the width equally.
        findViewById<GridLayout>(R.id.grid_map_area_1).columnCount = 4
        findViewById<GridLayout>(R.id.grid_map_area_2).columnCount = 4
        findViewById<View>(R.id.iv_map_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_map_city).setOnClickListener { chooseCity() }
        findViewById<View>(R.id.tv_map_filter).setOnClickListener { openFilter() }
        findViewById<View>(R.id.tv_map_choice_1).setOnClickListener { tab1Click() }
        findViewById<View>(R.id.tv_map_choice_2).setOnClickListener { tab2Click() }
        findViewById<View>(R.id.tv_map_choice_3).setOnClickListener { tab3Click() }
        findViewById<View>(R.id.layout_map_nav).setOnClickListener {
            val panel = findViewById<View>(R.id.layout_map_panel)
            panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.iv_map_nav_value_delete).setOnClickListener {
            // The delete icon returns the area or metro tab to its top level; on the nearby tab it
            // does nothing.
            if (tab == 2) tab2Click() else if (tab == 3) tab3Click()
        }
        val indicator = findViewById<LineIndicatorView>(R.id.view_map_distance)
        indicator.setSelectNum(distance)
        indicator.onSelectChangeListener = object : LineIndicatorView.OnSelectChangeListener {
            override fun getChangeValue(position: Int) {
                // The new node index becomes the radius index; only the nearby tab reruns its
                // search, and the other tabs use it when nearby is next selected.
                distance = position
                if (tab == 1) tab1Click()
            }
        }
        baiduMap.isMyLocationEnabled = true
        baiduMap.setOnMarkerClickListener { onMarkerClick(it) }
    }

    override fun loadData() {
        moveTo(cityLatLng(), 12f)
        selectTab(1)
        setNav("正在定位...")
        // Posting to the map view's queue runs the permission and location step after loadData has
        // returned.
        findViewById<View>(R.id.map_house).post(HouseMapLocationPermissionRunnable(this))
    }

    fun cityLatLng() = LatLng(cityInfo.lat.toDouble(), cityInfo.lng.toDouble())

    fun setNav(text: String) {
        map_nav_value = text
        findViewById<TextView>(R.id.tv_map_nav_value).text = text
    }

    fun moveTo(latlng: LatLng, zoom: Float) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(latlng).zoom(zoom).build()))
    }

    fun selectTab(tab: Int) {
        this.tab = tab
        // Pending requests are disposed before the state is reset, so no response from the old tab
        // lands on the new one.
        defaultBlockDisposable?.dispose()
        defaultMetroLineDisposable?.dispose()
        communityDisposable?.dispose()
        parentID = -1
        childID = -1
        textViewClick = null
        defaultBlockInfoModels = null
        defaultMetroLineModels = null
        reloadCommunity = null
        clearMarkers()
        findViewById<View>(R.id.tv_map_nums_load).visibility = View.GONE
        arrayOf(R.id.tv_map_choice_1, R.id.tv_map_choice_2, R.id.tv_map_choice_3).forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(ContextCompat.getColor(this, if (i + 1 == tab) R.color.colorPrimary else R.color.text_common_1))
        }
        findViewById<View>(R.id.layout_map_panel).visibility = View.VISIBLE
        // The nearby tab shows the distance indicator in place of the grids.
        findViewById<View>(R.id.layout_innerscroll).visibility = if (tab == 1) View.GONE else View.VISIBLE
        findViewById<View>(R.id.view_map_distance).visibility = if (tab == 1) View.VISIBLE else View.GONE
        findViewById<GridLayout>(R.id.grid_map_area_1).removeAllViews()
        findViewById<GridLayout>(R.id.grid_map_area_2).removeAllViews()
        showGrid(1)
    }

    /**
     * Level 1 or 2 shows that grid and hides the other; any other value hides both.
     */
    fun showGrid(level: Int) {
        findViewById<View>(R.id.grid_map_area_1).visibility = if (level == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.grid_map_area_2).visibility = if (level == 2) View.VISIBLE else View.GONE
    }

    /**
     * 附近：当前位置周边所选距离内的小区
     */
    fun tab1Click() {
        selectTab(1)
        val latlng = currentLatlng
        // Without a location fix, no request is made and only a message is shown.
        if (latlng == null) {
            setNav("无法获取当前位置")
            return
        }
        setNav(currentLocationText ?: "")
        // Smaller radii zoom in further: index 1 (1000 m) gives zoom 15, and index 5 (5000 m)
        // gives 13.
        moveTo(latlng, floatArrayOf(16f, 15f, 15f, 14f, 14f, 13f)[distance])
        loadCommunityHouse(communityRequest(hashMapOf("lat" to latlng.latitude.toString(), "lng" to latlng.longitude.toString(), "distance" to distances[distance])), doComplete, doError)
    }

    fun tab2Click() {
        selectTab(2)
        setNav("所有区域")
        loadGridMapArea1()
    }

    fun tab3Click() {
        selectTab(3)
        setNav("所有地铁线路")
        loadGridMapMetro1()
    }

    /**
     * Stores the fix and title; the search reruns only when the user is still on the nearby tab,
     * so the other tabs keep their state.
     */
    fun updateFirstLocation(location: BDLocation, title: String) {
        currentLatlng = LatLng(location.latitude, location.longitude)
        currentLocationText = title
        if (tab == 1) {
            tab1Click()
        }
    }

    class GridItem(val id: String, val name: String, val latLng: LatLng?, val count: String)

    /**
     * 填充区域/线路按钮，首个为"全部"(tag "-1")，selected为选中按钮的tag
     */
    fun fillGrid(gridId: Int, allLatLng: LatLng, items: List<GridItem>, selected: Int, listener: (TextView, LatLng) -> View.OnClickListener) {
        val grid = findViewById<GridLayout>(gridId)
        grid.removeAllViews()
        (listOf(GridItem("-1", "全部", allLatLng, "")) + items).forEach { item ->
            val textView = TextView(this)
            textView.tag = item.id
            textView.text = item.name
            textView.gravity = Gravity.CENTER
            textView.textSize = 13f
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            // The selection is matched as text: selected 12 matches the item whose id is "12", and
            // -1 matches "全部".
            val chosen = item.id == selected.toString()
            textView.setBackgroundResource(if (chosen) R.drawable.shape_stroke_orange else R.drawable.shape_stroke_gray)
            textView.setTextColor(ContextCompat.getColor(this, if (chosen) R.color.colorPrimary else R.color.text_common_1))
            // Items without coordinates hand the parent's position to their listener.
            textView.setOnClickListener(listener(textView, item.latLng ?: allLatLng))
            val params = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f))
            params.width = 0
            params.height = SizeUtils.dp2px(32f)
            params.setMargins(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))
            grid.addView(textView, params)
        }
        /**
         * Scrolls back to the top so a refilled grid starts from its first row.
         */
        findViewById<ScrollView>(R.id.layout_innerscroll).scrollTo(0, 0)
    }

    fun loadGridMapArea1() {
        defaultBlockDisposable?.dispose()
        clearMarkers()
        showGrid(1)
        moveTo(cityLatLng(), 12f)
        // getMapArea(null) returns the districts; each one gets a button in grid 1 and an orange
        // marker with its house count.
        defaultBlockDisposable = homeApi.getMapArea(null).compose(Retrofit2Utils.background()).subscribe({ data ->
            fillGrid(R.id.grid_map_area_1, cityLatLng(), data.data.map { GridItem(it.area_id, it.area, it.latLng, it.count.toString()) }, parentID) { textView, latlng ->
                HouseMapArea1ClickListener(textView, latlng, this)
            }
            data.data.forEach { addGridMarker(it.area, "${it.count}套", 0, it.latLng, R.id.grid_map_area_1, R.drawable.shape_map_marker_orange) }
        }, doError)
    }

    /**
     * Reuses defaultBlockInfoModels when it is set; otherwise it fetches the blocks of aid and
     * caches them until selectTab clears the cache.
     */
    fun loadGridMapArea2(aid: String, name: String, latlng: LatLng) {
        defaultBlockDisposable?.dispose()
        communityDisposable?.dispose()
        val show = { blocks: List<AreaInfoModel> ->
            clearMarkers()
            fillGrid(R.id.grid_map_area_2, latlng, blocks.map { GridItem(it.street_id, it.street, it.latLng, it.count.toString()) }, childID) { textView, blockLatlng ->
                HouseMapArea2ClickListener(textView, blockLatlng, this, name)
            }
            blocks.forEach { addGridMarker(it.street, "${it.count}套", 0, it.latLng, R.id.grid_map_area_2, R.drawable.shape_map_marker_orange) }
            moveTo(latlng, 14f)
        }
        // show returns Unit, which is not null, so the run block executes only when there is no
        // cached list.
        defaultBlockInfoModels?.let(show) ?: run {
            defaultBlockDisposable = homeApi.getMapArea(aid).compose(Retrofit2Utils.background()).subscribe({
                defaultBlockInfoModels = it.data
                show(it.data)
            }, doError)
        }
    }

    fun loadGridMapMetro1() {
        defaultMetroLineDisposable?.dispose()
        clearMarkers()
        showGrid(1)
        moveTo(cityLatLng(), 12f)
        // Metro lines use sl_id as the button tag and ss_sitename as the label.
        defaultMetroLineDisposable = homeApi.getMapMetro(null).compose(Retrofit2Utils.background()).subscribe({ data ->
            fillGrid(R.id.grid_map_area_1, cityLatLng(), data.data.map { GridItem(it.sl_id.toString(), it.ss_sitename, it.latLng, it.count) }, parentID) { textView, latlng ->
                HouseMapMetro1ClickListener(textView, latlng, this)
            }
            data.data.forEach { addGridMarker(it.ss_sitename, "${it.count}套", 0, it.latLng, R.id.grid_map_area_1, R.drawable.shape_map_marker_orange) }
        }, doError)
    }

    fun loadGridMapMetro2(aid: String, name: String, latlng: LatLng) {
        // Same fetch as loadMetroLine, with the stations also put into grid 2 as buttons.
        loadStations(aid, latlng) { stations ->
            fillGrid(R.id.grid_map_area_2, latlng, stations.map { GridItem(it.ss_id.toString(), it.ss_sitename, it.latLng, it.count) }, childID) { textView, stationLatlng ->
                HouseMapMetro2ClickListener(textView, stationLatlng, this, aid, name, latlng)
            }
        }
    }

    /**
     * 地图上显示整条线路的站点
     */
    fun loadMetroLine(aid: String, name: String, latlng: LatLng) {
        loadStations(aid, latlng) {}
    }

    /**
     * fill runs before the markers are redrawn; stations get blue markers linked to grid 2, with
     * ss_b_map_y read as latitude and ss_b_map_x as longitude.
     */
    private fun loadStations(aid: String, latlng: LatLng, fill: (List<MetroModel>) -> Unit) {
        defaultMetroLineDisposable?.dispose()
        communityDisposable?.dispose()
        val show = { stations: List<MetroModel> ->
            fill(stations)
            clearMarkers()
            stations.forEach { addMetroStation(it.ss_sitename, "${it.count}套", 0, it.ss_b_map_y, it.ss_b_map_x) }
            moveTo(latlng, 13f)
        }
        defaultMetroLineModels?.let(show) ?: run {
            defaultMetroLineDisposable = homeApi.getMapMetro(aid).compose(Retrofit2Utils.background()).subscribe({
                defaultMetroLineModels = it.data
                show(it.data)
            }, doError)
        }
    }

    /**
     * 小区请求在订阅时才读取筛选条件，筛选变化后可原样重发
     */
    fun communityRequest(params: HashMap<String, String>): Observable<TotalData<AreaInfoModel>> {
        return Observable.defer {
            // Each subscription copies params, so the caller's map is never changed and every
            // rerun starts from the original keys.
            val query = HashMap(params)
            hashMapOf("houseType" to filter.houseType.toString(), "leaseType" to filter.leaseType.toString(), "rent" to filter.rent,
                    "roomType" to filter.roomType.toString(), "orientation" to filter.orientation.toString(), "renovation" to filter.renovation.toString(),
                    "special" to filter.special, "facilities" to filter.facilities, "roomSize" to filter.roomSize, "view360" to filter.view360.toString())
                    .forEach { (key, value) -> if (!TextUtils.isEmpty(value) && value != "0") query[key] = value }
            homeApi.getMapCommunity(query)
        }.compose(Retrofit2Utils.background())
    }

    /**
     * Query by block id only.
     */
    fun homeStreetRequestInfo(id: String, name: String) = communityRequest(hashMapOf("street_id" to id))

    fun homeMetroRequestInfo(id: String, name: String, latlng: LatLng) =
            communityRequest(hashMapOf("ss_id" to id, "lat" to latlng.latitude.toString(), "lng" to latlng.longitude.toString()))

    fun loadCommunityHouse(request: Observable<TotalData<AreaInfoModel>>, complete: (TotalData<AreaInfoModel>) -> Unit, error: (Throwable) -> Unit) {
        communityDisposable?.dispose()
        // The closure keeps the deferred request, so a rerun rebuilds the query from the current
        // filter.
        reloadCommunity = { loadCommunityHouse(request, complete, error) }
        val numsLoad = findViewById<TextView>(R.id.tv_map_nums_load)
        numsLoad.text = "加载中..."
        numsLoad.visibility = View.VISIBLE
        // On error the markers are cleared, the counter is hidden and the error goes to the
        // caller's handler.
        communityDisposable = request.subscribe(HouseMapCommunityConsumer(complete), io.reactivex.functions.Consumer {
            clearMarkers()
            numsLoad.visibility = View.GONE
            error(it)
        })
    }

    /**
     * Community markers use zIndex 1, above grid markers at 0; the count text shows the server's
     * total, which includes communities drawn without a marker.
     */
    fun loadCommunity(data: TotalData<AreaInfoModel>) {
        clearMarkers()
        data.data.forEach { community ->
            val latLng = community.latLng ?: return@forEach
            val bundle = Bundle()
            bundle.putParcelable("community", community)
            addMarker("${community.xiaoqu_name} ${community.count}套", 1, latLng, bundle, R.drawable.shape_map_marker_red)
        }
        val numsLoad = findViewById<TextView>(R.id.tv_map_nums_load)
        numsLoad.text = "共找到${data.total}个小区"
        numsLoad.visibility = View.VISIBLE
    }

    fun addMetroStation(name: String, s: String, level: Int, lat: String, lng: String) {
        addGridMarker(name, s, level, LatLng(lat.toDouble(), lng.toDouble()), R.id.grid_map_area_2, R.drawable.shape_map_marker_blue)
    }

    /**
     * 区、板块、线路、站点标记，点击等同点击对应按钮
     */
    fun addGridMarker(name: String, s: String, level: Int, latLng: LatLng?, gridId: Int, background: Int) {
        if (latLng == null) return
        val bundle = Bundle()
        bundle.putInt("grid", gridId)
        bundle.putString("name", name)
        // An empty count shows just the name; otherwise the count goes on a second line.
        addMarker(if (s.isEmpty()) name else "$name\n$s", level, latLng, bundle, background)
    }

    fun addMarker(text: String, level: Int, latLng: LatLng, bundle: Bundle, background: Int) {
        val view = layoutInflater.inflate(R.layout.view_map_marker, null) as TextView
        view.text = text
        view.setBackgroundResource(background)
        // The inflated TextView is turned into the marker bitmap, and the extras bundle is what
        // onMarkerClick reads back.
        markers.add(baiduMap.addOverlay(MarkerOptions().position(latLng).icon(Utils.getBitmapDescriptor(view)).zIndex(level).extraInfo(bundle).title(text)) as Marker)
    }

    fun clearMarkers() {
        markers.forEach { it.remove() }
        markers.clear()
    }

    fun onMarkerClick(marker: Marker): Boolean {
        // Returning false for a marker without extras leaves the click to the map's own handling.
        val info = marker.extraInfo ?: return false
        val community = info.getParcelable<AreaInfoModel>("community")
        if (community != null) {
            openCommunity(community)
            return true
        }
        // Looks up the grid stored in the marker and clicks the first button whose text equals the
        // stored name; with no match nothing is clicked, but the click is still consumed.
        val grid = findViewById<GridLayout>(info.getInt("grid"))
        for (i in 0 until grid.childCount) {
            val child = grid.getChildAt(i)
            if ((child as TextView).text.toString() == info.getString("name")) {
                // The block or station grid may be hidden when its marker is tapped, so it is
                // shown before the click.
                if (grid.id == R.id.grid_map_area_2) showGrid(2)
                child.performClick()
                break
            }
        }
        return true
    }

    /**
     * 底部列表显示小区的房源，已打开时更新
     */
    fun openCommunity(community: AreaInfoModel) {
        val query = HouseQueryData()
        query.xiaoqu_id = community.xiaoqu_id
        query.houseName = community.xiaoqu_name
        query.hasSearchInputUI = false
        query.pageIdExpand = "_map"
        // The house list gets the current filter, so its results follow the same conditions as the
        // map.
        query.saveFilter(filter)
        val fragment = introduceFragment
        // An attached list fragment is updated in place; otherwise a new one is added on the back
        // stack, so Back removes it.
        if (fragment != null && fragment.isAdded) {
            fragment.updateHouseInfo(query)
        } else {
            val newFragment = HomeHouseIntroduceFragment.instance(query)
            introduceFragment = newFragment
            supportFragmentManager.beginTransaction().add(R.id.fl_map_fragment, newFragment).addToBackStack(null).commit()
        }
    }

    /**
     * A new filter fragment each time, preset with the current filter and without the area
     * section; onClickConfirm below handles ConfirmListener results.
     */
    fun openFilter() {
        val fragment = HouseFilterAllFragment()
        fragment.setDefaultValue(filter)
        fragment.mNeedAreaFilter = false
        fragment.mPageId = javaClass.name
        supportFragmentManager.beginTransaction().add(R.id.fl_map_fragment, fragment).addToBackStack(null).commit()
    }

    override fun onClickConfirm(bean: HouseFilterData) {
        // Stores the new filter and reruns the last community request; nothing reloads when no
        // request has been made since the last selectTab.
        filter = bean
        reloadCommunity?.invoke()
    }

    fun chooseCity() {
        AlertDialog.Builder(this).setItems(cityConfigs.map { it.city_name }.toTypedArray()) { _, which ->
            val city = cityConfigs[which]
            // Choosing the current city again does nothing; another city reloads the service
            // config with HouseMapCityChangeListener as the callback.
            if (city.city != cityInfo.city) {
                AppRentFileConfig.getInstance().reloadServiceConfig(city, HouseMapCityChangeListener(this, city))
            }
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // The map SDK's MapView needs the activity's resume, pause and destroy forwarded to it.
        findViewById<MapView>(R.id.map_house).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_house).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        defaultBlockDisposable?.dispose()
        defaultMetroLineDisposable?.dispose()
        communityDisposable?.dispose()
        // Requests are disposed and location is stopped before the map view is destroyed.
        LocationUtils.stopLocation()
        findViewById<MapView>(R.id.map_house).onDestroy()
    }
}
