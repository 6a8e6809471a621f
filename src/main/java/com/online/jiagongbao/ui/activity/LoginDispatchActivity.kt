/*
 * Decides how the user logs in: if the one-tap carrier login SDK reports it can run, it builds and
 * opens the SDK's own authorization page; otherwise it hands off to LoginActivity. The page is
 * styled through a JVerifyUIConfig that embeds a LoginTypeLayout row of other login options and
 * the agreement and privacy links. That config must be set before loginAuth opens the page. On a
 * successful callback the token is exchanged through the login API, the result goes to
 * LoginInfoUtil, and the app restarts into JFlutterActivity on a fresh task.
 */
package com.online.jiagongbao.ui.activity

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import com.online.jiagongbao.JFlutterActivity
import com.online.jiagongbao.base.BaseActivity
import com.online.jiagongbao.net.Api
import com.online.jiagongbao.net.EasyObserver
import com.online.jiagongbao.net.LoginInfo
import com.online.jiagongbao.net.RetrofitHelper
import com.online.jiagongbao.util.LoginInfoUtil
import com.online.jiagongbao.util.URL_AGREEMENT
import com.online.jiagongbao.util.URL_PRIVACY
import com.online.jiagongbao.util.showLog
import com.online.jiagongbao.widget.LoginTypeLayout
import org.json.JSONObject

class LoginDispatchActivity : BaseActivity() {
    override fun init() {
        // The custom page is built only when the SDK reports one-tap login is usable; otherwise
        // the user goes straight to LoginActivity and this activity finishes, so it does not stay
        // in the back stack.
        if (JVerificationInterface.checkVerifyEnable(this)) {
            configVerifyUi()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * Returns a bare View because, on the one-tap path, the visible screen is the SDK's
     * authorization page rather than this activity's layout.
     */
    override fun setView() = View(this)

    private fun configVerifyUi() {
        // This row of alternative login entries is placed inside the SDK page as a custom view.
        // The code, password and staff entries each open LoginActivity, using the boolean extras
        // "pwd" or "staff" to pick the mode, without finishing this activity.
        val typesLayout = LoginTypeLayout(this)
        typesLayout.setupTypeClickListener(object : LoginTypeLayout.OnLoginTypeClickListener {
            override fun onQuickClick() {

            }

            override fun onCodeClick() {
                startActivity(Intent(this@LoginDispatchActivity, LoginActivity::class.java))
            }

            override fun onPwdClick() {
                startActivity(Intent(this@LoginDispatchActivity, LoginActivity::class.java).putExtra("pwd", true))
            }

            override fun onStaffLoginClick() {
                startActivity(Intent(this@LoginDispatchActivity, LoginActivity::class.java).putExtra("staff", true))
            }

        })
        typesLayout.showQuickLogin(false)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        // Sets a 30dp bottom margin, converted to pixels and truncated by toInt; at a display
        // density of 3.0 that is 90 px.
        layoutParams.setMargins(
            0, 0, 0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30F,
                typesLayout.resources.displayMetrics
            ).toInt()
        )
        typesLayout.layoutParams = layoutParams

        // Each PrivacyBean carries a displayed name, the URL it links to and a separator string,
        // and the list is passed in this order to setPrivacyNameAndUrlBeanList.
        val priBeans = mutableListOf<PrivacyBean>()
        priBeans.add(PrivacyBean("《用户协议》", URL_AGREEMENT, "以及"))
        priBeans.add(PrivacyBean("《隐私政策》", URL_PRIVACY, "、"))

        // The built configuration includes typesLayout through addCustomView, so the
        // bottom-aligned layout params set above decide where that row sits on the SDK page.
        val builder = JVerifyUIConfig.Builder().setStatusBarTransparent(true)
            .setAuthBGImgPath("sp_login_bg")
            .setNavColor(Color.TRANSPARENT)
            .setNavText("").setNavReturnImgPath("")
            .setLogoHidden(true)
            .setSloganBottomOffsetY(410).setSloganOffsetY(-1)
            .setSloganTextColor(Color.parseColor("#999999")).setSloganTextSize(12)
            .setNumberColor(Color.parseColor("#333333")).setNumberTextBold(true)
            .setNumberFieldOffsetBottomY(366).setNumFieldOffsetY(-1).setNumberSize(26)
            .setPrivacyMarginB(236)
            .setPrivacyTextCenterGravity(false)
            .setLogBtnImgPath("sp_quick_login").setLogBtnTextBold(true)
            .setLogBtnHeight(48).setLogBtnTextSize(16).setLogBtnBottomOffsetY(288)
            .setLogBtnOffsetY(-1)
            .setCheckedImgPath("ic_checkbox_checked").setUncheckedImgPath("ic_checkbox_unchecked")
            .setPrivacyText("我已阅读并同意嘉供保", "")
            .enableHintToast(true, null)
            .setPrivacyMarginL(45).setPrivacyMarginR(45)
            .setPrivacyNameAndUrlBeanList(priBeans)
            .setPrivacyTextSize(11).setPrivacyNavColor(Color.parseColor("#333333"))
            .setPrivacyCheckboxSize(14)
            .addCustomView(typesLayout, false, null)
            .build()
        // Must run before loginAuth so that the authorization page opened by that call uses this
        // configuration.
        JVerificationInterface.setCustomUIWithConfig(builder)



        // Callback codes: 6000 gives a token in content that is sent as the username with loginType 1;
        // 6002 does nothing; any other code falls back to LoginActivity.
        JVerificationInterface.loginAuth(
            this, false, { code: Int, content: String?, operator: String?, jsonObject: JSONObject? ->
                when (code) {
                    // The callback parameters are all nullable; a null content becomes an empty
                    // username rather than stopping the request.
                    6000 -> RetrofitHelper.create(Api.get().login(mapOf(
                        "loginType" to 1,
                        "username" to content.orEmpty(),
                    ))).subscribe(object:EasyObserver<LoginInfo>(){
                        override fun onResultSuccess(data: LoginInfo?) {
                            // Login info is handled before the Flutter screen starts. CLEAR_TASK
                            // together with NEW_TASK removes this activity and everything else in
                            // the task, so back cannot return to the login flow.
                            LoginInfoUtil.handleLoginInfo(this@LoginDispatchActivity,data)
                                startActivity(
                                    Intent(this@LoginDispatchActivity, JFlutterActivity::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                        }

                    })
                    6002 -> {
                    }
                    else -> {
                        // Dismissing the SDK page and also finishing this activity leaves
                        // LoginActivity as the only login screen on show.
                        startActivity(Intent(this, LoginActivity::class.java))
                        JVerificationInterface.dismissLoginAuthActivity()
                        finish()
                    }
                }

                // Logged for every callback code, including 6000, whose login result arrives
                // separately in the observer.
                showLog("verify:$code,$content,$operator,$jsonObject")
            }, object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String?) {
                    // An event with cmd 1 also finishes this activity; every event, including that
                    // one, is logged.
                    if (cmd == 1) {
                        finish()
                    }
                    showLog("onEvent:$cmd,$msg")
                }
            })
    }
}
