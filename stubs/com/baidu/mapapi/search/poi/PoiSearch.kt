// Stand-in for the map SDK's POI search server: searches a POI list (pois.json beside the
// stubs, or the list the run sets) by keyword, city and distance, and answers the listener on
// the main thread, ten results a page.
package com.baidu.mapapi.search.poi

import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.google.gson.Gson
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class PoiSearch private constructor() {
    companion object {
        /** The places searched; the run may set its own. */
        var pois: List<PoiInfo> = PoiSearch::class.java.getResourceAsStream("/pois.json")!!.reader().use {
            Gson().fromJson(it, Array<PoiInfo>::class.java).toList()
        }

        fun newInstance() = PoiSearch()

        /** Metres between two points on the earth's surface. */
        fun distance(a: LatLng, b: LatLng): Double {
            val rad = Math.PI / 180
            val h = sin((b.latitude - a.latitude) * rad / 2).pow(2) +
                    cos(a.latitude * rad) * cos(b.latitude * rad) * sin((b.longitude - a.longitude) * rad / 2).pow(2)
            return 2 * 6371000 * asin(sqrt(h))
        }
    }

    private var listener: OnGetPoiSearchResultListener? = null

    fun setOnGetPoiSearchResultListener(listener: OnGetPoiSearchResultListener) {
        this.listener = listener
    }

    private fun matches(poi: PoiInfo, keyword: String) =
        poi.name.orEmpty().contains(keyword) || poi.address.orEmpty().contains(keyword)

    /** Places whose name or address holds the keyword; in the city first, only there with cityLimit. */
    fun searchInCity(option: PoiCitySearchOption): Boolean {
        val found = pois.filter { matches(it, option.mKeyword) && (!option.mCityLimit || it.city == option.mCity) }
            .sortedBy { it.city != option.mCity }
        return answer(found, option.mPageNum)
    }

    /** Places holding the keyword within the radius, nearest first. */
    fun searchNearby(option: PoiNearbySearchOption): Boolean {
        val centre = option.mLocation ?: return false
        // Results always stop at the radius, where the real search does that only with
        // radiusLimit(true). Scope is never read.
        val found = pois.filter { matches(it, option.mKeyword) && it.location != null && distance(centre, it.location) <= option.mRadius }
            .sortedBy { distance(centre, it.location) }
        return answer(found, option.mPageNum)
    }

    private fun answer(found: List<PoiInfo>, pageNum: Int): Boolean {
        val page = found.drop(pageNum * 10).take(10)
        val result = PoiResult(if (page.isEmpty()) SearchResult.ERRORNO.RESULT_NOT_FOUND else SearchResult.ERRORNO.NO_ERROR, page)
        Handler(Looper.getMainLooper()).post { listener?.onGetPoiResult(result) }
        return true
    }

    fun destroy() {
        listener = null
    }
}

class PoiResult(error: ERRORNO, val allPoi: List<PoiInfo>?) : SearchResult(error)

class PoiDetailResult

class PoiDetailSearchResult

class PoiIndoorResult

interface OnGetPoiSearchResultListener {
    fun onGetPoiResult(result: PoiResult?)
    fun onGetPoiDetailResult(detailResult: PoiDetailResult?)
    fun onGetPoiDetailResult(detailSearchResult: PoiDetailSearchResult?)
    fun onGetPoiIndoorResult(indoorResult: PoiIndoorResult?)
}

class PoiCitySearchOption {
    internal var mCity = ""
    internal var mKeyword = ""
    internal var mPageNum = 0
    internal var mCityLimit = true
    fun city(city: String) = apply { mCity = city }
    fun keyword(keyword: String) = apply { mKeyword = keyword }
    fun pageNum(pageNum: Int) = apply { mPageNum = pageNum }
    fun cityLimit(cityLimit: Boolean) = apply { mCityLimit = cityLimit }
}

class PoiNearbySearchOption {
    internal var mKeyword = ""
    internal var mLocation: LatLng? = null
    internal var mRadius = 1000
    internal var mPageNum = 0
    internal var mRadiusLimit = false
    internal var mScope = 1
    fun keyword(keyword: String) = apply { mKeyword = keyword }
    fun location(location: LatLng) = apply { mLocation = location }
    fun radius(radius: Int) = apply { mRadius = radius }
    fun pageNum(pageNum: Int) = apply { mPageNum = pageNum }
    fun radiusLimit(radiusLimit: Boolean) = apply { mRadiusLimit = radiusLimit }
    fun scope(scope: Int) = apply { mScope = scope }
}
