/*
 * Embeds an HMS scan-kit camera view that returns the first code it reads to the caller. onCreate
 * builds the view with a centered square bounding box and adds it to the layout container. Each
 * later lifecycle step is forwarded to the view. An accepted result goes into the result intent
 * under "result" with RESULT_OK, and the activity then finishes. backClick and toggleLight handle
 * the back and torch buttons.
 */
package com.online.jiagongbao.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.online.jiagongbao.base.BaseActivity
import com.online.jiagongbao.databinding.ActivityScanBinding
import io.reactivex.disposables.Disposable

class ScanActivity : BaseActivity() {

    private lateinit var binding: ActivityScanBinding

    private lateinit var remoteView: RemoteView

    private var scanBitmap : Bitmap? = null

    private var disposable : Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scale = resources.displayMetrics.density
        val dm = resources.displayMetrics
        val width = dm.widthPixels

        val height = dm.heightPixels
        // 240dp square scan frame centered on screen
        val scanFrameSize = (240 * scale).toInt()
        // The box is centered on the screen. For example, a 1080x1920 screen at density 3.0 gives
        // a 720 px frame, spanning left 180, right 900, top 600 and bottom 1320.
        val rect = Rect().apply {
            left = width / 2 - scanFrameSize / 2
            right = width / 2 + scanFrameSize / 2
            top = height / 2 - scanFrameSize / 2
            bottom = height / 2 + scanFrameSize / 2
        }
        // Continuous scanning is switched off, and every code type in HmsScan.ALL_SCAN_TYPE is
        // accepted.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setFormat(HmsScan.ALL_SCAN_TYPE).setContinuouslyScan(false).build()
        // Empty result arrays, a null first entry and an empty originalValue are all ignored, so
        // the activity stays open. Only the first entry is returned.
        remoteView.setOnResultCallback { result ->
            if(!result.isNullOrEmpty() && result[0] != null && !TextUtils.isEmpty(result[0].originalValue)) {
                remoteView.pauseContinuouslyScan()

                val intent = Intent()
                intent.putExtra("result", result[0])
                this.setResult(Activity.RESULT_OK, intent)

                finish()
            }
        }
        // The saved state is passed on here, so the view gets onCreate before the onStart and
        // onResume forwards below. binding must already be inflated by setView when the view is
        // added.
        remoteView.onCreate(savedInstanceState)
        binding.layoutContent.addView(remoteView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView.onDestroy()

        disposable?.dispose()
        scanBitmap?.recycle()
        scanBitmap = null
    }

    override fun init() {
    }

    override fun setView(): View {
        binding = ActivityScanBinding.inflate(layoutInflater)
        return binding.root
    }

    fun backClick(view: View) {
        finish()
    }

    fun toggleLight(view: View) {
        remoteView.switchLight()
        // The icon's selected state is read back from the view after switching, so it follows the
        // reported light status rather than a local toggle.
        binding.ivLight.isSelected = remoteView.lightStatus
    }

}
