// Stand-in for the map SDK's marker animations (map renderer: plain, nothing moves).
package com.baidu.mapapi.animation

import android.graphics.Point

abstract class Animation {
    enum class RepeatMode { RESTART, REVERSE }

    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
        fun onAnimationCancel()
        fun onAnimationRepeat()
    }

    var durationMs = 0L
    var mode = RepeatMode.RESTART
    var repeats = 0
    var listener: AnimationListener? = null

    fun setDuration(duration: Long) {
        durationMs = duration
    }

    fun setRepeatMode(mode: RepeatMode) {
        this.mode = mode
    }

    fun setRepeatCount(count: Int) {
        repeats = count
    }

    fun setAnimationListener(listener: AnimationListener) {
        this.listener = listener
    }
}

class Transformation(vararg val points: Point) : Animation()
