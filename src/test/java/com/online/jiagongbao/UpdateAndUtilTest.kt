/*
 * Robolectric tests for the version-update download and a few helper utilities. A loopback
 * HttpServer serves a 200,000-byte body slowly, so the download lasts long enough for progress
 * notifications to appear. update() starts VersionUpdateUtil.updateApp and then drives the main
 * looper itself, collecting notification texts until an install activity starts, a toast appears
 * or ten seconds pass. TestSupport.reset runs before each test and the server is stopped after
 * each one.
 */
package com.online.jiagongbao

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import com.online.jiagongbao.receiver.JGBCommonService
import com.online.jiagongbao.receiver.JGBReceiver
import com.online.jiagongbao.ui.activity.SplashActivity
import com.online.jiagongbao.util.MetaDataUtil
import com.online.jiagongbao.util.SpannableData
import com.online.jiagongbao.util.ToastUtil
import com.online.jiagongbao.util.VerificationUtil
import com.online.jiagongbao.util.VersionUpdateUtil
import com.online.jiagongbao.util.formatSpannable
import com.online.jiagongbao.util.toast
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UpdateAndUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private val apk = ByteArray(200_000) { it.toByte() }
    /**
     * Port 0 lets the system pick a free port, which update() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            // The full length is declared first, then ten 20,000-byte chunks are flushed 30 ms
            // apart, about 300 ms in total, so the client sees the body arrive in parts.
            exchange.responseBody.use { out -> apk.asList().chunked(20_000).forEach { out.write(it.toByteArray()); out.flush(); Thread.sleep(30) } }
        }
        start()
    }
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun reset() = TestSupport.reset()

    @After
    fun stop() = server.stop(0)

    /** Runs the update, one main-thread task at a time; answers the notification texts seen. */
    private fun update(path: String): List<String> {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        VersionUpdateUtil.updateApp(app, "http://127.0.0.1:${server.address.port}$path")
        val texts = mutableListOf<String>()
        val end = System.currentTimeMillis() + 10000
        // peekNextStartedActivity does not consume the intent, so the test can still take it
        // afterwards with nextStartedActivity.
        while (shadowOf(app).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            // Every live notification is read on each pass; distinct() at the end keeps first-seen
            // order, so texts.first() is the earliest text.
            notifications.allNotifications.forEach { texts.add(it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()) }
            // Running a single task between reads catches progress texts before a later task
            // replaces them; when the looper is idle, the 5 ms sleep gives the download thread
            // time to post more work.
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(5)
        }
        return texts.distinct()
    }

    @Test
    fun updateShowsProgressThenInstalls() {
        val texts = update("/app.apk")
        assertEquals("正在下载中", texts.first())
        assertTrue(texts.toString(), texts.any { it.startsWith("下载进度：") })
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        val name = install.data!!.lastPathSegment!!
        assertTrue(apk.contentEquals(File(app.filesDir, "apks/$name").readBytes()))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun failedDownloadToasts() {
        // No context matches this path, so the JDK server answers 404 and the test expects a
        // failure toast.
        update("/missing.apk")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败"))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun toastFromWorkerThreadReturnsAndShows() {
        // The 2-second joins and the isAlive check show that both calls return off the main
        // thread; the toasts appear only after the main looper idles, giving a count of 2.
        val workers = listOf({ ToastUtil.showToast("下载失败：断开") }, { toast("手机未安装应用市场") }).map { Thread(it).apply { start() } }
        workers.forEach { it.join(2000) }
        assertFalse(workers.any { it.isAlive })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun metaDataFallsBackToDefault() {
        assertEquals("无", MetaDataUtil.getServiceMetaData(app, "channel", JGBCommonService::class.java, "无"))
        assertEquals("无", MetaDataUtil.getReceiverMetaData(app, "channel", JGBReceiver::class.java, "无"))
        assertEquals("无", MetaDataUtil.getActivityMetaData(app, "channel", SplashActivity::class.java, "无"))
    }

    @Test
    fun verificationRulesAndSpanRanges() {
        // Eleven digits pass and ten fail; six digits pass as a code, while null, five digits and
        // a single space fail.
        assertTrue(VerificationUtil.isCorrectPhone("13800000001"))
        assertFalse(VerificationUtil.isCorrectPhone("1380000000"))
        assertTrue(VerificationUtil.isCorrectCode("123456"))
        assertFalse(VerificationUtil.isCorrectCode(null) || VerificationUtil.isCorrectCode("12345"))
        assertFalse(VerificationUtil.isCorrectPwd(" "))
        val red = ForegroundColorSpan(0xffff0000.toInt())
        val line = UnderlineSpan()
        // The same red span is in both pieces; a Spanned holds one span object only once, so
        // setting it again moves it to 2..5.
        val text = formatSpannable(SpannableData("ab", listOf(red)), SpannableData("cde", listOf<CharacterStyle>(line, red))) as Spanned
        assertEquals("abcde", text.toString())
        assertEquals(listOf(2, 5), listOf(text.getSpanStart(line), text.getSpanEnd(line)))
        assertEquals(listOf(2, 5), listOf(text.getSpanStart(red), text.getSpanEnd(red)))
        // This equals "" only if the empty call returns a String, because String.equals rejects
        // other CharSequence types.
        assertEquals("", formatSpannable())
    }
}
