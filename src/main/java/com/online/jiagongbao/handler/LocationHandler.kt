/*
 * Gets the device position from the Baidu location SDK and passes it to the callback as a map of
 * strings. startGetLocation checks location permissions first. If they are granted, getLocation
 * builds a one-shot client around the shared listener. The listener reports lat, lng, city,
 * address and name, or falls back to sendDefaultLocation with empty values. Without permission, a
 * consent dialog is shown once unless forced; refusing it, or having already been reminded, sends
 * the empty default instead. If the SDK reports both a location and a diagnostic message, the
 * callback is called twice.
 */
package com.online.jiagongbao.handler

import android.Manifest
import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.location.Poi
import com.online.jiagongbao.JFlutterActivity
import com.online.jiagongbao.dialog.ConfirmDialog
import com.online.jiagongbao.interfaces.Callback
import com.online.jiagongbao.util.LoginInfoUtil
import com.online.jiagongbao.util.PermissionUtil
import com.online.jiagongbao.util.showLog

/**
 * @Description 获取定位数据
 */
class LocationHandler(var context: Activity, var callback: Callback<Any>) {
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Null until the first getLocation; each later call replaces it with a new client.
     */
    private var locationClient: LocationClient? = null

    /**
     * One listener instance is shared by every client, so the unregister call in getLocation
     * removes the same object that was registered earlier.
     */
    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            showLog("locationListener-$location")
            //获取周边POI信息
            val poiList = location?.poiList
            // The first nearby POI is preferred for address and name; with no POI, address falls
            // back to addrStr and name to "".
            val poiLoc: Poi? = poiList?.firstOrNull()
            showLog("locationListener:address-${location?.address}")
            // A null location, or a latitude of 0 or below, counts as a failure and sends the
            // empty default.
            if (location != null && location.latitude > 0) {
                callback.onCall(
                    hashMapOf(
                        "lat" to "${location.latitude}",
                        "lng" to "${location.longitude}",
                        "city" to location.city,
                        "address" to (poiLoc?.addr ?: location.addrStr),
                        "name" to (poiLoc?.name ?: "")
                    )
                )
            } else {
                sendDefaultLocation()
            }
        }

        // Any diagnostic message sends the empty default, even for a request that may also deliver
        // a location.
        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            showLog("onLocDiagnosticMessage")
            sendDefaultLocation()
        }
    }

    /**
     * Unlike the success map, this one has no "name" entry, so consumers must not expect that key.
     */
    fun sendDefaultLocation() {
        callback.onCall(
            hashMapOf(
                "lat" to "",
                "lng" to "",
                "city" to "",
                "address" to ""
            )
        )
    }

    fun getLocation() {
        showLog("start getLocation ")
        // A new client is created and a listener registered on every call; the earlier client is
        // stopped and let go first.
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        locationClient = LocationClient(context)
        val option = LocationClientOption()
        option.openGps = true
        option.setIsNeedAddress(true) // 获取地址
        option.setIsNeedLocationDescribe(true) // 获取位置描述
        // One fix is requested, so the listener is expected to fire once per client.
        option.setOnceLocation(true) // 获取一次位置
        option.setIsNeedLocationPoiList(true) // 是否需要获取周边poi
        locationClient?.locOption = option
        locationClient?.registerLocationListener(locationListener)
        locationClient?.start()
    }

    fun startGetLocation(force: Boolean) {
        if (PermissionUtil.hasAllPermissions(context, permissions)) {
            getLocation()
        } else {
            // The dialog appears only if no reminder was recorded or force is true; locationRemind
            // records it before showing, so later unforced calls without permission go straight to
            // the default.
            if (!LoginInfoUtil.hasLocationRemind() || force) {
                LoginInfoUtil.locationRemind()
                // Refusing delivers the default at once, so the caller still gets an answer.
                val cancelLis = View.OnClickListener { sendDefaultLocation() }
                val okLis = View.OnClickListener {
                    // The permission result arrives in JFlutterActivity under its request code; this
                    // handler does not start locating on grant.
                    ActivityCompat.requestPermissions(context, permissions, JFlutterActivity.RC_LOCATION_PERMISSION)
                }
                ConfirmDialog.show(
                    context,
                    "我们需要获取您的位置信息，以便定位到最近的门店，展示对应的门店信息",
                    null,
                    "拒绝",
                    "同意",
                    Gravity.START,
                    canCancelable = false,
                    showClose = false,
                    cancelLis = cancelLis,
                    okLis = okLis
                )
            } else {
                sendDefaultLocation()
            }

        }
    }
}
