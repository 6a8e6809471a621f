/*
 * Lets the user pick an address on a Baidu map and hands it back to the caller as a JSON string. A
 * location fix moves the map to the user and shows the city. When any map move finishes, a nearby
 * search around the map centre fills one list, and the centre marker bounces. Typing a keyword
 * runs a city search that fills a second list. Picking an entry from either list serializes its
 * fields, sets RESULT_OK and finishes. Location is only requested after the permission dialog
 * flow, and the location client and search objects are released in onDestroy.
 */
package com.online.jiagongbao.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.google.gson.Gson
import com.online.jiagongbao.R
import com.online.jiagongbao.adapter.PoiResultAdapter
import com.online.jiagongbao.base.BaseActivity
import com.online.jiagongbao.databinding.ActivityChooseAddressBinding
import com.online.jiagongbao.dialog.ConfirmDialog
import com.online.jiagongbao.util.PermissionUtil
import com.online.jiagongbao.widget.AppBar

/**
 * Both PoiResultAdapter instances are given this activity as their OnAddressChooseListener, so a
 * tap in either list ends in onAddressChoose.
 */
class ChooseAddressActivity : BaseActivity(), PoiResultAdapter.OnAddressChooseListener {
    companion object {
        /**
         * Request code checked in onRequestPermissionsResult to tell the location permission
         * request apart from others.
         */
        const val RC_PERMISSION = 100
        const val RC_ADDRESS_RESULT = 1001
    }

    /**
     * Coarse and fine location are checked together; PermissionUtil.hasAllPermissions must see
     * both granted before getLocation runs directly from onCreate.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private lateinit var binding: ActivityChooseAddressBinding
    /**
     * The lateinit views are looked up in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnSearch: TextView
    private lateinit var layoutNoResult: LinearLayout
    private lateinit var recyclerResult: RecyclerView
    private lateinit var recyclerSearch: RecyclerView
    private lateinit var tvLocation: TextView
    private lateinit var etKey: EditText
    /**
     * Replaced with a new client on every getLocation call, after the old one is stopped.
     */
    private var locationClient: LocationClient? = null
    private var mapView: MapView? = null
    private var baiduMap: BaiduMap? = null
    private val bitmapIcon =
        BitmapDescriptorFactory.fromResource(R.drawable.ic_location_pin)
    /**
     * Two separate PoiSearch instances are kept, so nearby results from map moves and keyword
     * results from typing each reach their own listener and list.
     */
    private var poiSearch: PoiSearch = PoiSearch.newInstance()
    /**
     * Null until showMarker runs after the map loads; while it is null, getTransformationPoint
     * returns null.
     */
    private var mScreenCenterPoint: Point? = null

    private lateinit var poiResultAdapter: PoiResultAdapter
    private lateinit var searchResultAdapter: PoiResultAdapter
    private val suggestionSearch: SuggestionSearch = SuggestionSearch.newInstance()
    private var poiInputSearch: PoiSearch =
        PoiSearch.newInstance()
    /**
     * Also null until the map-loaded callback adds the marker, which is why the status-change
     * handler reaches it through let.
     */
    private var markerIcon: Marker? = null
    private var poiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(result: PoiResult?) {
            // A null result or RESULT_NOT_FOUND shows the empty layout; any other error code
            // matches neither branch, so both views keep their previous visibility and data.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                layoutNoResult.visibility = View.VISIBLE
                recyclerResult.visibility = View.GONE
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                layoutNoResult.visibility = View.GONE
                recyclerResult.visibility = View.VISIBLE
                poiResultAdapter.setData(result.allPoi)
            }
        }

        override fun onGetPoiDetailResult(detailResult: PoiDetailResult?) {
        }

        override fun onGetPoiDetailResult(detailSearchResult: PoiDetailSearchResult?) {
        }

        override fun onGetPoiIndoorResult(indoorResult: PoiIndoorResult?) {
        }
    }
    private var poiInputSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(result: PoiResult?) {
            // The error code is not checked here; a null result clears the list by passing a new
            // empty list.
            searchResultAdapter.setData(result?.allPoi ?: mutableListOf())
        }

        override fun onGetPoiDetailResult(detailResult: PoiDetailResult?) {
        }

        override fun onGetPoiDetailResult(detailSearchResult: PoiDetailSearchResult?) {
        }

        override fun onGetPoiIndoorResult(indoorResult: PoiIndoorResult?) {
        }
    }
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                // This city text is later passed as the city for keyword searches, so typing
                // before a fix searches with whatever the view already held.
                tvLocation.text = location.city
                log("${location.radius}--${location.direction}--${location.longitude}--${location.latitude}")
                // Centres on the fix at zoom 17; once this move finishes, the status-change
                // listener runs the nearby search around the new centre.
                val builder = MapStatus.Builder()
                    .target(LatLng(location.latitude, location.longitude))
                    .zoom(17F)
                baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }
        }

    }

    var rect = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: chooseAddress")
        mapView = findViewById(R.id.map)
        recyclerResult = findViewById(R.id.recycler_result)
        tvLocation = findViewById(R.id.tv_location)
        etKey = findViewById(R.id.et_key)
        recyclerSearch = findViewById(R.id.recycler_search)
        btnSearch = findViewById(R.id.tv_cancel_search)
        layoutNoResult = findViewById(R.id.layout_no_result)
        recyclerResult.layoutManager = LinearLayoutManager(this)
        // Each list gets its own adapter, but both report choices to this activity.
        poiResultAdapter = PoiResultAdapter(this, this)
        recyclerResult.adapter = poiResultAdapter
        recyclerSearch.layoutManager = LinearLayoutManager(this)
        searchResultAdapter = PoiResultAdapter(this, this)
        recyclerSearch.adapter = searchResultAdapter
        baiduMap = mapView?.map
        baiduMap?.isMyLocationEnabled = true
        // The marker is added only after the map has loaded, because showMarker turns the map
        // centre into a screen pixel through the projection.
        baiduMap?.setOnMapLoadedCallback {
            showMarker()
        }

        poiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener)
        poiInputSearch.setOnGetPoiSearchResultListener(poiInputSearchResultListener)

        // Each suggestion is copied into a PoiInfo so that searchResultAdapter can show it like a
        // search hit; a null or empty suggestion list leaves the current list unchanged.
        suggestionSearch.setOnGetSuggestionResultListener {
            if (!it.allSuggestions.isNullOrEmpty()) {
                val dataList = mutableListOf<PoiInfo>()
                it.allSuggestions.forEach { suggestInfo ->
                    dataList.add(PoiInfo().apply {
                        name = suggestInfo.key
                        address = suggestInfo.address
                        location = suggestInfo.pt
                        city = suggestInfo.city
                        area = suggestInfo.district
                    })
                }
                searchResultAdapter.setData(dataList)
            }
        }


        etKey.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke with non-empty text starts a fresh request for page 0;
                // cityLimit(false) allows hits outside the city. Clearing the text hides the list
                // and the cancel button.
                if (s.isNullOrEmpty()) {
                    recyclerSearch.visibility = View.GONE
                    btnSearch.visibility = View.GONE
                } else {
                    recyclerSearch.visibility = View.VISIBLE
                    btnSearch.visibility = View.VISIBLE
                    poiInputSearch.searchInCity(
                        PoiCitySearchOption().city(tvLocation.text.toString())
                            .keyword(s.toString())
                            .pageNum(0).cityLimit(false)
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        baiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
            }

            override fun onMapStatusChangeStart(status: MapStatus?) {
            }

            override fun onMapStatusChange(status: MapStatus?) {
            }

            // Runs after both user drags and the animated move made in onReceiveLocation;
            // status.target is the new map centre, which is also where the fixed marker sits.
            override fun onMapStatusChangeFinish(status: MapStatus?) {
                log("change finished")
                if (status != null) {
                    poiSearch(status.target)
                }
                markerIcon?.let {
                    // getTransformationPoint builds a new Transformation on each call, so every
                    // finished move plays a fresh bounce.
                    it.setAnimation(getTransformationPoint())
                    it.startAnimation()
                }
            }
        })
        mapView?.showZoomControls(false)


        if (PermissionUtil.hasAllPermissions(this, permissions)) {
            getLocation()
        } else {
            // The dialog cannot be dismissed by back or by an outside touch, so the user must
            // choose. Refusing only shows a toast and no location is requested, while agreeing
            // asks the system for both permissions.
            ConfirmDialog.show(
                this, "我们需要您的位置权限，以此来搜索附近地址信息",
                cancelText = "拒绝",
                confirmText = "同意",
                gravity = Gravity.START,
                cancelable = false,
                canceledOnTouchOutside = false,
                cancel = {
                    showToast("您已拒绝了位置权限，可能会影响您的后续使用")
                },
                confirm = {
                    ActivityCompat.requestPermissions(this, permissions, RC_PERMISSION)
                }
            )
        }

    }

    override fun init() {
    }

    override fun buildAppBar() = AppBar(this).apply {
        setTitle("选择地址")
    }

    override fun setView(): View {
        binding = ActivityChooseAddressBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Setting empty text fires onTextChanged with an empty value, which hides the search list and
     * this button.
     */
    fun cancelSearch(view: View) {
        etKey.setText("")
    }

    /**
     * Takes a View so it can act as a click handler; it does the same as startLocation.
     */
    fun relocation(view: View) {
        getLocation()
    }

    fun startLocation(view: View) {
        getLocation()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_PERMISSION) {
            getLocation()
        }
    }

    override fun onAddressChoose(poiInfo: PoiInfo?) {

        // A null choice does nothing and the screen stays open.
        poiInfo?.let {
            // Coordinates are stored as strings. For example, latitude 31.2 becomes "31.2". Gson's
            // default settings leave out entries whose value is null, such as a missing province.
            val map = mapOf(
                "address" to it.address,
                "addLabel" to it.name,
                "lat" to it.location.latitude.toString(),
                "lng" to it.location.longitude.toString(),
                "provincial" to it.province,
                "city" to it.city,
                "region" to it.area
            )
            Log.e("TAG", "onAddressChoose: $it")
            Log.e("TAG", "onAddressChoose: ${Gson().toJson(map)}")
            val intent = Intent()
            // The caller reads the JSON string under the "result" key.
            intent.putExtra("result", Gson().toJson(map))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }


    }

    // Bounces the marker up 20px and back to the screen centre.
    private fun getTransformationPoint(): Animation? {
        // With a centre at (540, 900), the marker goes to (540, 880) and back in 400 ms; a repeat
        // count of 1 with RESTART plays that bounce twice.
        mScreenCenterPoint?.let { point ->
            val raisedPoint = Point(point.x, point.y - 20)
            val transformation =
                Transformation(point, raisedPoint, point)
            transformation.setDuration(400)
            transformation.setRepeatMode(Animation.RepeatMode.RESTART)
            transformation.setRepeatCount(1)
            transformation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart() {}
                override fun onAnimationRepeat() {}
                override fun onAnimationEnd() {}
                override fun onAnimationCancel() {}
            })
            return transformation
        }
        return null
    }

    /**
     * Looks for "住宅" within 1000 m of the given point, first page only; radiusLimit(false) allows
     * hits beyond that radius. The answer arrives in poiSearchResultListener.
     */
    private fun poiSearch(latLng: LatLng) {
        val poiNearbySearchOption = PoiNearbySearchOption()
            .keyword("住宅")
            .location(latLng)
            .radius(1000)
            .pageNum(0)
            .radiusLimit(false)
            .scope(1)
        poiSearch.searchNearby(poiNearbySearchOption)
    }


    override fun onResume() {
        super.onResume()
        // MapView needs these lifecycle calls forwarded to it by its host activity.
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    /**
     * fixedScreenPosition pins the marker to the pixel of the centre, so it stays at the screen
     * centre as the map pans and always marks the point used by the nearby search.
     */
    private fun showMarker() {
        baiduMap?.let { map ->
            val mapCenter = map.mapStatus.target
            mScreenCenterPoint = map.projection.toScreenLocation(mapCenter)
            markerIcon = map.addOverlay(
                MarkerOptions()
                    .position(mapCenter)
                    .icon(bitmapIcon)
                    .perspective(true)
                    .fixedScreenPosition(mScreenCenterPoint)
            ) as Marker
        }

    }


    /**
     * Every debug line goes to the error log under the "tag" tag.
     */
    private fun log(msg: Any?) {
        Log.e("tag", "log: $msg")
    }


    private fun getLocation() {
        // The work is posted to the main looper and runs 100 ms later, so it can run after the
        // activity is destroyed; the isDestroyed check below covers that case.
        Handler(Looper.getMainLooper()).postDelayed({
            // Relocation and startLocation both land here; the earlier client is stopped and let go
            // before a new one is made, and none is made once the screen is gone.
            if (isDestroyed) return@postDelayed
            locationClient?.unRegisterLocationListener(locationListener)
            locationClient?.stop()
            locationClient = LocationClient(applicationContext)
            // The address option is needed for the city that onReceiveLocation puts into
            // tvLocation.
            val option = LocationClientOption().apply {
                openGps = true
                setIsNeedAddress(true)
                setIsNeedLocationDescribe(true)
            }
            locationClient?.setLocOption(option)
            locationClient?.registerLocationListener(locationListener)
            locationClient?.start()
        }, 100)

    }

    /**
     * Releases the map view, detaches and stops the current location client, and destroys all
     * three search objects; a delayed getLocation task that runs later returns early on
     * isDestroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        poiSearch.destroy()
        poiInputSearch.destroy()
        suggestionSearch.destroy()
    }

}
