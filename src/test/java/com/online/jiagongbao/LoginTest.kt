/*
 * Robolectric tests of the login screens, run against the backend from TestSupport. login opens
 * LoginActivity with each named extra set to true, as the password and staff tests do with "pwd"
 * and "staff". accountLogin fills in account and password, ticks the protocol box and taps login.
 * It returns the next started activity, or null when only a toast appeared. A successful login
 * must open JFlutterActivity as a fresh task, store the login and the user id, and log an alias
 * result naming that user. The last tests drive NormalInterceptor through an OkHttp client whose
 * final interceptor answers in place of a server.
 */
package com.online.jiagongbao

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.findNavController
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.online.jiagongbao.net.NormalInterceptor
import com.online.jiagongbao.ui.activity.LoginActivity
import com.online.jiagongbao.ui.activity.LoginDispatchActivity
import com.online.jiagongbao.util.LoginInfoUtil
import com.online.jiagongbao.widget.LoginTypeLayout
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun reset() = TestSupport.reset()

    private fun login(vararg extras: String): LoginActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        extras.forEach { intent.putExtra(it, true) }
        // Runs the looper once after setup, so work queued during start-up has run before the test
        // acts.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get().also { waitFor { true } }
    }

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** Fills the account page, checks the protocol and logs in; answers the page opened next. */
    private fun LoginActivity.accountLogin(account: String, pwd: String): Intent? {
        type(R.id.et_phone, account)
        type(R.id.et_pwd, pwd)
        click(R.id.iv_protocol)
        click(R.id.iv_login)
        // Stops at whichever comes first, a started screen or a toast, so a refused login does not
        // wait out the ten seconds.
        waitFor { shadowOf(this).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null }
        // Null when the login was refused and nothing was started.
        return shadowOf(this).nextStartedActivity
    }

    private fun assertOpensFlutter(intent: Intent?, userId: String) {
        assertEquals(JFlutterActivity::class.java.name, intent!!.component!!.className)
        // Exactly these two flags, so the login screens are cleared from the task behind the
        // Flutter screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertTrue(LoginInfoUtil.hasLogin())
        assertEquals(userId, LoginInfoUtil.getUserId())
        // The alias result is logged asynchronously, so it is awaited first. The assertion below
        // fails if waitFor ran out of time.
        waitFor { ShadowLog.getLogsForTag("TAG").any { it.msg.contains("onAliasOperatorResult") && it.msg.contains(userId) } }
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg.contains("onAliasOperatorResult") && it.msg.contains(userId) })
    }

    @Test
    fun codeLogin() {
        val activity = login()
        activity.type(R.id.et_phone, "13800000001")
        activity.click(R.id.btn_get_code)
        val button = activity.findViewById<Button>(R.id.btn_get_code)
        // Requesting a code disables the button while its countdown text, which ends in "s", runs.
        waitFor { !button.isEnabled }
        assertTrue(button.text.endsWith("s"))
        // The backend records the code it issued for each phone number, so the test types the code
        // that was actually sent.
        activity.type(R.id.et_code, TestSupport.backend.codes.getValue("13800000001"))
        activity.click(R.id.iv_protocol)
        activity.click(R.id.iv_login)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertOpensFlutter(shadowOf(activity).nextStartedActivity, "1001")
    }

    @Test
    fun badPhoneIsRefusedBeforeAnyRequest() {
        val activity = login()
        // Too short to be a phone number, so a toast refuses it and no dialog appears.
        activity.type(R.id.et_phone, "138000")
        activity.click(R.id.btn_get_code)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun passwordLogin() = assertOpensFlutter(login("pwd").accountLogin("zhangsan", "abc123"), "1001")

    @Test
    fun wrongPasswordShowsServerMessage() {
        // A refused login starts nothing. The server's message shows as a toast, the latest dialog
        // must no longer be showing, and no login is stored.
        assertNull(login("pwd").accountLogin("zhangsan", "wrong"))
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(LoginInfoUtil.hasLogin())
    }

    /**
     * This account holds the sorting role that the staff page requires.
     */
    @Test
    fun staffLoginWithRole() = assertOpensFlutter(login("staff").accountLogin("lisi", "staff123"), "1002")

    @Test
    fun staffLoginWithoutRoleIsRefused() {
        // A valid account without the role is refused with a message, and nothing is stored.
        assertNull(login("staff").accountLogin("zhangsan", "abc123"))
        assertEquals("该账号暂无权限", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginInfoUtil.hasLogin())
    }

    @Test
    fun oneTapLogin() {
        // Sets verifyEnable and simNumber on JVerificationInterface before the dispatch screen is
        // built.
        JVerificationInterface.verifyEnable = true
        JVerificationInterface.simNumber = "13800000002"
        val activity = Robolectric.buildActivity(LoginDispatchActivity::class.java).setup().get()
        // The one-tap page carries exactly one custom view, a LoginTypeLayout, and its quick entry
        // must be hidden.
        val types = JVerificationInterface.uiConfig!!.customViews.single() as LoginTypeLayout
        assertEquals(View.GONE, types.findViewById<View>(R.id.c_tv_login_quick).visibility)
        // Answers the pending one-tap request, after which the login must end as user 1002.
        JVerificationInterface.answer(6000)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertOpensFlutter(shadowOf(activity).nextStartedActivity, "1002")
    }

    @Test
    fun switchingLoginTypes() {
        val activity = login()
        val controller = activity.findNavController(R.id.nav_host_fragment)
        // Each entry switches the destination inside nav_host_fragment, while the quick entry
        // finishes the activity instead.
        activity.click(R.id.c_tv_login_pwd)
        assertEquals(R.id.pwdLoginFragment, controller.currentDestination!!.id)
        activity.click(R.id.c_tv_login_staff)
        assertEquals(R.id.staffLoginFragment, controller.currentDestination!!.id)
        activity.click(R.id.c_tv_login_code)
        assertEquals(R.id.codeLoginFragment, controller.currentDestination!!.id)
        activity.click(R.id.c_tv_login_quick)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingShownPageDoesNotStackIt() {
        val activity = login()
        // Taps the password entry twice before switching to code; the current destination must
        // then be the code page.
        activity.click(R.id.c_tv_login_pwd)
        activity.click(R.id.c_tv_login_pwd)
        activity.click(R.id.c_tv_login_code)
        assertEquals(R.id.codeLoginFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    /** Sends one request through NormalInterceptor to a server answering [answer]; the body as the app reads it. */
    private fun interceptedCall(answer: (Request) -> String): JSONObject {
        // NormalInterceptor runs first. The second interceptor ends the chain with a 200 response
        // whose body comes from answer, so no network is used.
        val client = OkHttpClient.Builder().addInterceptor(NormalInterceptor()).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer(chain.request()).toResponseBody()).build()
        }.build()
        return JSONObject(client.newCall(Request.Builder().url("http://127.0.0.1/x").build()).execute().body!!.string())
    }

    @Test
    fun interceptorAddsHeadersAndRewritesBody() {
        val seen = mutableListOf<Request>()
        assertEquals("[1]", interceptedCall { seen.add(it); """{"code":200,"rows":[1]}""" }.get("data").toString())
        // Saved between the two calls, so only the second request should carry the token header.
        LoginInfoUtil.saveToken("t1")
        // With code 500, the data key is expected to be absent from the body the app reads.
        assertFalse(interceptedCall { seen.add(it); """{"code":500,"data":[2]}""" }.has("data"))
        // The header values expected on the first request. The token header name is used exactly
        // as it is spelled here.
        assertEquals(listOf("1.1.4", "Android", "1"), listOf("appVersion", "platform", "appPlatform").map { seen[0].header(it) })
        assertNull(seen[0].header("X-Access-ToKen"))
        assertEquals("t1", seen[1].header("X-Access-ToKen"))
    }

    @Test
    fun invalidTokenAnswerClearsToken() {
        LoginInfoUtil.saveToken("t1")
        // A 401 answer must clear the saved token, so hasLogin reports false afterwards.
        interceptedCall { """{"code":401,"message":"token失效"}""" }
        assertFalse(LoginInfoUtil.hasLogin())
    }
}
