// Stand-in for the map SDK's renderer (not rebuilt here): a plain view that keeps the map's
// status, projects coordinates linearly around its centre and keeps the overlays added to it.
package com.baidu.mapapi.map

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.model.LatLng

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = BaiduMap(this)

    fun showZoomControls(show: Boolean) {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}

class BaiduMap internal constructor(private val view: MapView) {
    interface OnMapStatusChangeListener {
        fun onMapStatusChangeStart(status: MapStatus?)
        fun onMapStatusChangeStart(status: MapStatus?, reason: Int)
        fun onMapStatusChange(status: MapStatus?)
        fun onMapStatusChangeFinish(status: MapStatus?)
    }

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    var isMyLocationEnabled = false
    var mapStatus = MapStatus(LatLng(39.915, 116.404), 12f)
        private set
    val projection = Projection(view, this)
    val overlays = mutableListOf<Overlay>()
    private var statusListener: OnMapStatusChangeListener? = null

    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback) {
        view.post { callback.onMapLoaded() }
    }

    fun setOnMapStatusChangeListener(listener: OnMapStatusChangeListener) {
        statusListener = listener
    }

    /**
     * Unlike the SDK, which animates over time, the status changes at once, and the start, change
     * and finish callbacks all run within this call.
     */
    fun animateMapStatus(update: MapStatusUpdate) {
        statusListener?.onMapStatusChangeStart(mapStatus, 3)
        mapStatus = update.status
        statusListener?.onMapStatusChange(mapStatus)
        statusListener?.onMapStatusChangeFinish(mapStatus)
    }

    fun addOverlay(options: OverlayOptions): Overlay = options.create().also { overlays.add(it) }
}

class Projection internal constructor(private val view: MapView, private val map: BaiduMap) {
    /**
     * This is a flat linear projection, unlike the SDK's Mercator one. At zoom 12 a degree is
     * 256·4096/360 ≈ 2913 px, so a point 0.01° east of the centre lands about 29 px to its right.
     */
    fun toScreenLocation(latLng: LatLng): Point {
        val status = map.mapStatus
        val pixelsPerDegree = 256 * Math.pow(2.0, status.zoom.toDouble()) / 360
        return Point(
            view.width / 2 + ((latLng.longitude - status.target.longitude) * pixelsPerDegree).toInt(),
            view.height / 2 - ((latLng.latitude - status.target.latitude) * pixelsPerDegree).toInt()
        )
    }
}

class MapStatus(val target: LatLng, val zoom: Float) {
    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 12f
        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun build() = MapStatus(target, zoom)
    }
}

class MapStatusUpdate(val status: MapStatus)

object MapStatusUpdateFactory {
    fun newMapStatus(status: MapStatus) = MapStatusUpdate(status)
}

class BitmapDescriptor(val resourceId: Int)

object BitmapDescriptorFactory {
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)
}

abstract class OverlayOptions {
    internal abstract fun create(): Overlay
}

open class Overlay

class MarkerOptions : OverlayOptions() {
    private var position: LatLng? = null
    private var icon: BitmapDescriptor? = null
    private var perspective = false
    private var screenPosition: Point? = null
    fun position(position: LatLng) = apply { this.position = position }
    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }
    fun perspective(perspective: Boolean) = apply { this.perspective = perspective }
    fun fixedScreenPosition(point: Point?) = apply { screenPosition = point }
    override fun create() = Marker(position, icon, screenPosition)
}

class Marker(val position: LatLng?, val icon: BitmapDescriptor?, val screenPosition: Point?) : Overlay() {
    private var animation: Animation? = null

    fun setAnimation(animation: Animation?) {
        this.animation = animation
    }

    /**
     * Unlike the SDK, nothing moves and duration and repeats are ignored; the listener hears start
     * and end immediately.
     */
    fun startAnimation() {
        animation?.listener?.run {
            onAnimationStart()
            onAnimationEnd()
        }
    }
}
