// Stand-in for the map SDK's location types (device location, not rebuilt here).
package com.baidu.location

class BDLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var city: String? = null,
    var addrStr: String? = null,
    var poiList: List<Poi>? = null
) {
    var radius = 0f
    var direction = 0f
    val address get() = addrStr

    override fun toString() = "BDLocation($latitude,$longitude,$city,$addrStr)"
}

class Poi(val name: String?, val addr: String?)

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation?)

    open fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {}
}

class LocationClientOption {
    var openGps = false
    var needAddress = false
    var needLocationDescribe = false
    var once = false
    var needPoiList = false

    fun setIsNeedAddress(need: Boolean) {
        needAddress = need
    }

    fun setIsNeedLocationDescribe(need: Boolean) {
        needLocationDescribe = need
    }

    fun setOnceLocation(once: Boolean) {
        this.once = once
    }

    fun setIsNeedLocationPoiList(need: Boolean) {
        needPoiList = need
    }
}
