// Stand-in for the carrier one-tap sign-in SDK (a sign-in service, not rebuilt here).
// Whether one-tap is available, the SIM's number and the carrier's answer come from the run;
// it keeps the UI config and the listeners handed to it; init and preLogin answer at once.
package cn.jiguang.verifysdk.api

import android.content.Context
import android.view.View
import android.widget.Toast
import org.json.JSONObject

object JVerificationInterface {
    /** Set by the run: whether the carrier offers one-tap sign-in on this device. */
    var verifyEnable = false
    /** Set by the run: the SIM's number; the carrier's token names it. */
    var simNumber = ""
    var uiConfig: JVerifyUIConfig? = null
    var verifyListener: VerifyListener? = null
    var authPageEventListener: AuthPageEventListener? = null
    var authPageShown = false

    fun setDebugMode(debug: Boolean) {}

    fun init(context: Context, callback: RequestCallback<String>) = callback.onResult(8000, "init success")

    fun checkVerifyEnable(context: Context) = verifyEnable

    fun preLogin(context: Context, timeout: Int, listener: PreLoginListener) =
        if (verifyEnable) listener.onResult(7000, "preLogin success", null)
        else listener.onResult(7001, "preLogin failed", null)

    fun setCustomUIWithConfig(config: JVerifyUIConfig) {
        uiConfig = config
    }

    /**
     * This only keeps the listeners and sets authPageShown, where the real SDK opens the carrier's
     * sign-in page. Nothing answers until the run calls answer.
     */
    fun loginAuth(context: Context, autoFinish: Boolean, listener: VerifyListener, eventListener: AuthPageEventListener) {
        verifyListener = listener
        authPageEventListener = eventListener
        authPageShown = true
    }

    fun dismissLoginAuthActivity() {
        authPageShown = false
    }

    /** The carrier's answer, as the run gives it: 6000 hands on a token for the SIM's number. */
    fun answer(code: Int, message: String? = null) =
        verifyListener?.onResult(code, if (code == 6000) "sim:$simNumber" else message, "CM", null)

    /** An event of the auth page, as the run gives it (1: the page closed). */
    fun pageEvent(cmd: Int) = authPageEventListener?.onEvent(cmd, "")
}

fun interface VerifyListener {
    fun onResult(code: Int, content: String?, operator: String?, operatorReturn: JSONObject?)
}

fun interface PreLoginListener {
    fun onResult(code: Int, content: String?, operatorReturn: JSONObject?)
}

fun interface RequestCallback<T> {
    fun onResult(code: Int, msg: T)
}

abstract class AuthPageEventListener {
    abstract fun onEvent(cmd: Int, msg: String?)
}

class PrivacyBean(val name: String, val url: String, val separator: String)

class JVerifyUIConfig private constructor(val values: Map<String, Any?>, val customViews: List<View>) {
    class Builder {
        private val values = mutableMapOf<String, Any?>()
        private val customViews = mutableListOf<View>()
        private fun put(key: String, value: Any?) = apply { values[key] = value }
        fun setStatusBarTransparent(v: Boolean) = put("statusBarTransparent", v)
        fun setAuthBGImgPath(v: String) = put("authBGImgPath", v)
        fun setNavColor(v: Int) = put("navColor", v)
        fun setNavText(v: String) = put("navText", v)
        fun setNavReturnImgPath(v: String) = put("navReturnImgPath", v)
        fun setLogoHidden(v: Boolean) = put("logoHidden", v)
        fun setSloganBottomOffsetY(v: Int) = put("sloganBottomOffsetY", v)
        fun setSloganOffsetY(v: Int) = put("sloganOffsetY", v)
        fun setSloganTextColor(v: Int) = put("sloganTextColor", v)
        fun setSloganTextSize(v: Int) = put("sloganTextSize", v)
        fun setNumberColor(v: Int) = put("numberColor", v)
        fun setNumberTextBold(v: Boolean) = put("numberTextBold", v)
        fun setNumberFieldOffsetBottomY(v: Int) = put("numberFieldOffsetBottomY", v)
        fun setNumFieldOffsetY(v: Int) = put("numFieldOffsetY", v)
        fun setNumberSize(v: Int) = put("numberSize", v)
        fun setPrivacyMarginB(v: Int) = put("privacyMarginB", v)
        fun setPrivacyTextCenterGravity(v: Boolean) = put("privacyTextCenterGravity", v)
        fun setLogBtnImgPath(v: String) = put("logBtnImgPath", v)
        fun setLogBtnTextBold(v: Boolean) = put("logBtnTextBold", v)
        fun setLogBtnHeight(v: Int) = put("logBtnHeight", v)
        fun setLogBtnTextSize(v: Int) = put("logBtnTextSize", v)
        fun setLogBtnBottomOffsetY(v: Int) = put("logBtnBottomOffsetY", v)
        fun setLogBtnOffsetY(v: Int) = put("logBtnOffsetY", v)
        fun setCheckedImgPath(v: String) = put("checkedImgPath", v)
        fun setUncheckedImgPath(v: String) = put("uncheckedImgPath", v)
        fun setPrivacyText(begin: String, end: String) = put("privacyText", listOf(begin, end))
        fun enableHintToast(enable: Boolean, toast: Toast?) = put("hintToast", enable)
        fun setPrivacyMarginL(v: Int) = put("privacyMarginL", v)
        fun setPrivacyMarginR(v: Int) = put("privacyMarginR", v)
        fun setPrivacyNameAndUrlBeanList(v: List<PrivacyBean>) = put("privacyNameAndUrlBeanList", v)
        fun setPrivacyTextSize(v: Int) = put("privacyTextSize", v)
        fun setPrivacyNavColor(v: Int) = put("privacyNavColor", v)
        fun setPrivacyCheckboxSize(v: Int) = put("privacyCheckboxSize", v)
        fun addCustomView(view: View, finishFlag: Boolean, listener: Any?) = apply { customViews.add(view) }
        fun build() = JVerifyUIConfig(values, customViews)
    }
}
