/*
 * Bridges Flutter pages to native screens, WeChat pay and share, location and notifications
 * through one method channel, set up when the engine is configured. onMethodCall dispatches each
 * call by name. Calls that only start a screen answer at once through open. Scan, image and
 * address calls store their reply in pendingResults under a request code through openForResult,
 * and onActivityResult takes it out and answers it. Location stores its reply under
 * RC_LOCATION_PERMISSION until the LocationHandler callback answers, and
 * onRequestPermissionsResult tells that handler whether to get the location or send a default one.
 */
package com.online.jiagongbao

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import com.huawei.hms.ml.scan.HmsScan
import com.online.jiagongbao.handler.LocationHandler
import com.online.jiagongbao.interfaces.Callback
import com.online.jiagongbao.model.ShareInfo
import com.online.jiagongbao.preview.ReaderActivity
import com.online.jiagongbao.scan.ScanActivity
import com.online.jiagongbao.ui.activity.ChooseAddressActivity
import com.online.jiagongbao.ui.activity.LoginDispatchActivity
import com.online.jiagongbao.ui.activity.WebActivity
import com.online.jiagongbao.util.BitmapUtil
import com.online.jiagongbao.util.MethodChannels
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * Hosts the Flutter pages and answers their calls on [MethodChannels.METHOD_NAME]. Calls that
 * wait for another screen keep their reply until its result comes back.
 */
class JFlutterActivity : FlutterActivity() {
    companion object {
        /**
         * These codes key pendingResults, and ChooseAddressActivity.RC_ADDRESS_RESULT shares that
         * map, so each code must differ from the others; a second call with the same code replaces
         * the stored reply.
         */
        const val RC_SCAN = 1002
        const val RC_IMAGE = 1003
        const val RC_LOCATION_PERMISSION = 100
    }

    /**
     * Replies waiting for another screen or the location handler, keyed by request code. Every
     * answer removes its entry first, so each stored reply is sent at most once.
     */
    private val pendingResults = mutableMapOf<Int, MethodChannel.Result>()
    /**
     * Kept so that onRequestPermissionsResult can reach the handler made by the latest
     * START_LOCATION call.
     */
    private var locationHandler: LocationHandler? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Every call from Dart on this channel name goes to onMethodCall, which must answer each
        // call through its result once.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, MethodChannels.METHOD_NAME)
            .setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            MethodChannels.LOGIN -> open(result, Intent(this, LoginDispatchActivity::class.java))
            MethodChannels.SCAN -> openForResult(result, Intent(this, ScanActivity::class.java), RC_SCAN)
            // All seven fields come unchecked from the call arguments. The reply is whether the
            // request was handed to WeChat, not whether payment went through.
            MethodChannels.PAY -> {
                val req = PayReq().apply {
                    appId = call.argument("appId")
                    partnerId = call.argument("partnerId")
                    prepayId = call.argument("prepayId")
                    packageValue = call.argument("packageValue")
                    nonceStr = call.argument("nonceStr")
                    timeStamp = call.argument("timeStamp")
                    sign = call.argument("sign")
                }
                result.success(sendToWeChat(req.appId, req))
            }
            // Opens the system notification settings page for this app's own package.
            MethodChannels.TO_NOTIFICATION -> open(
                result, Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
            MethodChannels.TO_WEB -> open(
                result, Intent(this, WebActivity::class.java)
                    .putExtra("title", call.argument<String>("title")).putExtra("url", call.argument<String>("url"))
            )
            MethodChannels.EVENT_FILE_PATH -> open(
                result, Intent(this, ReaderActivity::class.java)
                    .putExtra("filePath", call.argument<String>("filePath")).putExtra("title", call.argument<String>("title"))
            )
            MethodChannels.EVENT_SHARE_FILE_PATH -> {
                // The file must lie under a path that the "<package>.fileprovider" authority
                // exposes, or getUriForFile throws. A missing filePath throws at !! before any
                // reply is sent.
                val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(call.argument<String>("filePath")!!))
                // The MIME type comes from the provider and falls back to any type. The read grant
                // lets the receiving app open the content URI.
                val send = Intent(Intent.ACTION_SEND).setType(contentResolver.getType(uri) ?: "*/*")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                open(result, Intent.createChooser(send, null))
            }
            MethodChannels.EVENT_TO_BROWSER -> open(result, Intent(Intent.ACTION_VIEW, Uri.parse(call.argument("url"))))
            // The picked content URI is later copied to a cache file in onActivityResult, so Dart
            // gets a file path instead of a URI.
            MethodChannels.CHOOSE_IMAGE -> openForResult(result, Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_IMAGE)
            MethodChannels.PHOTO_PREVIEW -> open(
                result, Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(call.argument("url")), "image/*")
            )
            MethodChannels.PLATFORM_SHARE -> {
                val info = ShareInfo(
                    call.argument("des"), call.argument("webUrl"), call.argument("appId"),
                    call.argument("title"), call.argument("graph")
                )
                // The launcher icon is the thumbnail for every shared page, whatever page is
                // shared.
                val thumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                val req = SendMessageToWX.Req().apply {
                    // The current millisecond suffix gives each request its own transaction tag.
                    transaction = "webpage${System.currentTimeMillis()}"
                    message = WXMediaMessage(WXWebpageObject(info.webUrl)).apply {
                        title = info.title
                        description = info.des
                        thumbData = BitmapUtil.bmpToByteArray(thumb, true)
                    }
                    // The target is a WeChat chat session.
                    scene = SendMessageToWX.Req.WXSceneSession
                }
                result.success(sendToWeChat(info.appId, req))
            }
            MethodChannels.CHOOSE_ADDRESS -> openForResult(
                result, Intent(this, ChooseAddressActivity::class.java), ChooseAddressActivity.RC_ADDRESS_RESULT
            )
            // The reply waits until the handler's callback runs. A new handler replaces any
            // earlier one, so only the latest one gets permission results. A missing force
            // argument counts as false.
            MethodChannels.START_LOCATION -> {
                pendingResults[RC_LOCATION_PERMISSION] = result
                locationHandler = LocationHandler(this, object : Callback<Any> {
                    override fun onCall(t: Any) {
                        // The handler may report more than once; the first answer is the reply.
                        pendingResults.remove(RC_LOCATION_PERMISSION)?.success(t)
                    }
                }).apply { startGetLocation(call.argument<Boolean>("force") ?: false) }
            }
            MethodChannels.CLEAR_NOTIFICATION -> {
                NotificationManagerCompat.from(this).cancelAll()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Replies as soon as the screen starts, so Dart learns only that the screen opened, not what
     * happened there.
     */
    private fun open(result: MethodChannel.Result, intent: Intent) {
        startActivity(intent)
        result.success(null)
    }

    private fun openForResult(result: MethodChannel.Result, intent: Intent, requestCode: Int) {
        // The reply is stored before the screen starts, so onActivityResult finds it under the
        // same code.
        pendingResults[requestCode] = result
        startActivityForResult(intent, requestCode)
    }

    private fun sendToWeChat(appId: String?, req: com.tencent.mm.opensdk.modelbase.BaseReq): Boolean {
        // Makes and registers an API object for the given app id on every call. The result is
        // sendReq's report of whether the request was sent.
        val api = WXAPIFactory.createWXAPI(this, appId, true)
        api.registerApp(appId)
        return api.sendReq(req)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When no reply is stored under the code, only super handles the result.
        val result = pendingResults.remove(requestCode) ?: return
        // Cancelling and returning no data both reply null, so Dart sees the same value for either
        // case.
        if (resultCode != Activity.RESULT_OK || data == null) {
            result.success(null)
            return
        }
        when (requestCode) {
            // Scan replies with the code's raw text, or null when the "result" extra is absent.
            RC_SCAN -> result.success(data.getParcelableExtra<HmsScan>("result")?.originalValue)
            ChooseAddressActivity.RC_ADDRESS_RESULT -> result.success(data.getStringExtra("result"))
            // No data URI gives null. Otherwise the reply is the path of the cache copy, or null
            // if the copy could not be opened.
            RC_IMAGE -> result.success(data.data?.let { copyToCache(it) })
        }
    }

    /**
     * Copies a picked image into the cache, so Flutter gets a plain file path.
     */
    private fun copyToCache(uri: Uri): String? {
        // The name carries no file extension, whatever the image type is.
        val file = File(cacheDir, "image_${System.currentTimeMillis()}")
        // When the provider gives no stream, the method returns null before any file is created.
        val input = contentResolver.openInputStream(uri) ?: return null
        // Both streams are closed even when copyTo throws.
        input.use { file.outputStream().use { output -> it.copyTo(output) } }
        return file.path
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_LOCATION_PERMISSION) {
            // A real location needs every requested permission granted. Any denial, or an empty
            // grant array, sends the default location instead.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                locationHandler?.getLocation()
            } else {
                locationHandler?.sendDefaultLocation()
            }
        }
    }
}
