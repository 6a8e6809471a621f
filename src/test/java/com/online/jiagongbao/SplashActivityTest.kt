/*
 * Robolectric tests of the launch screen. On a first launch, with no stored agreement, it must
 * show a consent dialog. Agreeing stores the agreement, opens JFlutterActivity and finishes the
 * splash screen. Once the agreement is stored, no dialog appears and JFlutterActivity opens only
 * after the main looper's clock has moved on. The dialog message carries two clickable agreement
 * links that open WebActivity.
 */
package com.online.jiagongbao

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.online.jiagongbao.ui.activity.SplashActivity
import com.online.jiagongbao.ui.activity.WebActivity
import com.online.jiagongbao.util.LoginInfoUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun reset() = TestSupport.reset()

    private fun consentDialog(): AlertDialog {
        // Idles the main looper before looking up the latest dialog, so work queued during
        // start-up has run.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun firstLaunchShowsConsentAndAgreeOpensFlutter() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = consentDialog()
        assertTrue(dialog.isShowing)
        assertEquals("温馨提示", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work queued by the click before its effects are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LoginInfoUtil.hasAgree())
        assertEquals(JFlutterActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun returningLaunchOpensFlutterAfterDelay() {
        LoginInfoUtil.agree()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing starts during setup; the start is expected within one second of looper time.
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(JFlutterActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLinksOpenWebActivity() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val message = consentDialog().findViewById<TextView>(android.R.id.message)!!
        val text = message.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Exactly two clickable spans, each covering one agreement title together with its
        // brackets.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // The second link is expected to start WebActivity. The started intent is then used to
        // build that screen.
        links[1].onClick(message)
        val intent = shadowOf(splash).nextStartedActivity
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.tv_title).text.toString())
        // The WebView is the second child of the first view under the content root.
        val webView = (web.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as WebView
        assertEquals("https://app.example/h5/private.html", shadowOf(webView).lastLoadedUrl)
        // iv_navi is the AppBar navigation icon, whose back press must finish the web screen.
        web.findViewById<android.view.View>(R.id.iv_navi).performClick()
        assertTrue(web.isFinishing)
    }
}
