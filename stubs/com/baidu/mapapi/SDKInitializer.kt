// Stand-in for the map SDK's set-up calls (map renderer, not rebuilt here).
package com.baidu.mapapi

import android.content.Context

enum class CoordType { BD09LL, GCJ02 }

object SDKInitializer {
    var agreePrivacy = false
    var coordinates = CoordType.BD09LL

    fun setAgreePrivacy(context: Context?, agree: Boolean) {
        agreePrivacy = agree
    }

    fun initialize(context: Context?) {}

    fun setCoordType(type: CoordType) {
        coordinates = type
    }
}
