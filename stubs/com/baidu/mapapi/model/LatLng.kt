// Stand-in for the map SDK's coordinate type.
package com.baidu.mapapi.model

data class LatLng(val latitude: Double, val longitude: Double)
