/*
 * Robolectric tests of the method channel that JFlutterActivity serves to Dart. call builds a
 * MethodCall from a method name and argument pairs, sends it on MethodChannels.METHOD_NAME through
 * the engine's messenger, and runs the looper once; a Reply records what the handler answered.
 * Calls that open another screen are checked through the shadow activity. opened takes the next
 * plain start, and answer delivers RESULT_OK with data to the screen started for result. A call
 * that waits on such a screen gets its reply value only at that point.
 */
package com.online.jiagongbao

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.huawei.hms.ml.scan.HmsScan
import com.online.jiagongbao.preview.ReaderActivity
import com.online.jiagongbao.scan.ScanActivity
import com.online.jiagongbao.ui.activity.ChooseAddressActivity
import com.online.jiagongbao.ui.activity.LoginDispatchActivity
import com.online.jiagongbao.ui.activity.WebActivity
import com.online.jiagongbao.util.MethodChannels
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FlutterBridgeTest {
    /** The Dart side's view of one call: the reply, or "notImplemented". */
    class Reply : MethodChannel.Result {
        /**
         * Starts as "no reply" so a test can tell an unanswered call from a null success.
         */
        var value: Any? = "no reply"
        override fun success(result: Any?) { value = result }
        /**
         * Errors are folded into a string holding their code, so assertions compare them like any
         * other reply.
         */
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = "error $errorCode" }
        override fun notImplemented() { value = "notImplemented" }
    }

    private lateinit var activity: JFlutterActivity

    @Before
    fun launch() {
        TestSupport.reset()
        activity = Robolectric.buildActivity(JFlutterActivity::class.java).setup().get()
    }

    private fun call(method: String, vararg args: Pair<String, Any?>) = Reply().also {
        activity.flutterEngine!!.dartExecutor.binaryMessenger.send(MethodChannels.METHOD_NAME, MethodCall(method, mapOf(*args)), it)
        // waitFor { true } still idles the main looper once, because its loop body runs before the
        // condition is checked.
        waitFor { true }
    }

    private fun opened(): Intent = shadowOf(activity).nextStartedActivity

    /** Answers the screen the call opened with [data], as that screen would. */
    private fun answer(data: Intent) {
        // Consumes the intent the call started for result and delivers RESULT_OK with the given
        // data for it, as that screen finishing would.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun scanRepliesDecodedText() {
        val reply = call(MethodChannels.SCAN)
        // The scan call must hold its reply until the scanner returns a result.
        assertEquals("no reply", reply.value)
        // The HmsScan under "result" is expected to be replied as its text.
        answer(Intent().putExtra("result", HmsScan("hello")))
        assertEquals("hello", reply.value)
    }

    @Test
    fun chooseAddressRepliesJson() {
        val reply = call(MethodChannels.CHOOSE_ADDRESS)
        // Peeks rather than takes, so answer can still consume the same started intent.
        assertEquals(ChooseAddressActivity::class.java.name, shadowOf(activity).peekNextStartedActivityForResult().intent.component!!.className)
        // The address JSON string is expected back unchanged.
        answer(Intent().putExtra("result", """{"city":"杭州市"}"""))
        assertEquals("""{"city":"杭州市"}""", reply.value)
    }

    @Test
    fun startLocationAsksPermissionThenRepliesFix() {
        LocationClient.fix = BDLocation(30.28, 120.13, "杭州市", "文三路 478 号")
        // With force true, the call first shows a dialog. Clicking its positive button must lead
        // to a permission request with request code 100.
        val reply = call(MethodChannels.START_LOCATION, "force" to true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(100, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        // The grant is fed back by hand, since the shadow only records the request; 0 is
        // PERMISSION_GRANTED for both permissions.
        activity.onRequestPermissionsResult(100, permissions, intArrayOf(0, 0))
        waitFor { reply.value != "no reply" }
        // The reply is a map of strings. The fix holds no POI, so name is an empty string.
        assertEquals(mapOf("lat" to "30.28", "lng" to "120.13", "city" to "杭州市", "address" to "文三路 478 号", "name" to ""), reply.value)
    }

    @Test
    fun gotoAppWebViewOpensWebActivity() {
        // Calls that start a plain screen carry their arguments over as intent extras with the
        // same names.
        call(MethodChannels.TO_WEB, "title" to "帮助", "url" to "https://app.example/help")
        val intent = opened()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("帮助", "https://app.example/help"), listOf(intent.getStringExtra("title"), intent.getStringExtra("url")))
    }

    @Test
    fun filePathOpensReader() {
        call(MethodChannels.EVENT_FILE_PATH, "filePath" to "/data/a.pdf", "title" to "合同")
        val intent = opened()
        assertEquals(ReaderActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("/data/a.pdf", "合同"), listOf(intent.getStringExtra("filePath"), intent.getStringExtra("title")))
    }

    @Test
    fun toLoginOpensLoginDispatch() {
        call(MethodChannels.LOGIN)
        assertEquals(LoginDispatchActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun otherCalls() {
        // Payment and sharing are expected to answer false in this environment.
        assertEquals(false, call(MethodChannels.PAY, "appId" to "wx1", "partnerId" to "p", "prepayId" to "pp",
            "packageValue" to "Sign=WXPay", "nonceStr" to "n", "timeStamp" to "1", "sign" to "s").value)
        assertEquals(false, call(MethodChannels.PLATFORM_SHARE, "des" to "d", "webUrl" to "https://app.example",
            "appId" to "wx1", "title" to "t", "graph" to null).value)
        // Expected to open the app's notification settings page.
        call(MethodChannels.TO_NOTIFICATION)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened().action)
        // The file sits in the app's files folder, so the FileProvider can map it. The URI below
        // is built from the provider authority and the files path.
        val file = File(activity.filesDir, "a.pdf").apply { writeText("%PDF") }
        call(MethodChannels.EVENT_SHARE_FILE_PATH, "filePath" to file.path)
        // The started intent wraps the send intent under EXTRA_INTENT, the layout a chooser uses.
        val send = opened().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.online.jiagongbao.fileprovider/files/a.pdf", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        call(MethodChannels.EVENT_TO_BROWSER, "url" to "https://app.example/")
        assertEquals(Uri.parse("https://app.example/"), opened().data)
        call(MethodChannels.PHOTO_PREVIEW, "url" to "https://app.example/p.png")
        assertEquals("image/*", opened().type)
        val image = call(MethodChannels.CHOOSE_IMAGE)
        // The chosen image comes back as a file URI. The reply must be a file path whose contents
        // read back as the chosen file's.
        answer(Intent().setData(Uri.fromFile(file)))
        assertEquals("%PDF", File(image.value as String).readText())
        val manager = activity.getSystemService(NotificationManager::class.java)
        // Posts one notification on channel "1", so the clear call has something to remove.
        manager.notify(1, NotificationCompat.Builder(activity, "1").setSmallIcon(R.mipmap.ic_launcher).build())
        call(MethodChannels.CLEAR_NOTIFICATION)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        // A method name the handler does not know must be answered with notImplemented.
        assertEquals("notImplemented", call("unknown").value)
    }
}
