/*
 * Runs the launch flow: it gets privacy consent on first run, starts the app's services and then
 * moves to JFlutterActivity. Until agreement is stored, a non-cancellable dialog with spannable
 * links to the agreement and privacy pages in WebActivity blocks startup, and refusing it exits
 * the process. Right after agreement, toMain(true) initialises push, crash reporting, one-tap
 * verification and the Baidu map and location SDKs, then proceeds at once. On later launches it
 * only sets the push alias and waits one second. Both paths end in toFlutter, which runs a one-tap
 * pre-login and then starts JFlutterActivity whatever the pre-login result.
 */
package com.online.jiagongbao.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.online.jiagongbao.JFlutterActivity
import com.online.jiagongbao.JGBApp
import com.online.jiagongbao.base.BaseActivity
import com.online.jiagongbao.databinding.ActivitySplashBinding
import com.online.jiagongbao.dialog.ConfirmDialog
import com.online.jiagongbao.util.LoginInfoUtil
import com.online.jiagongbao.util.SpannableData
import com.online.jiagongbao.util.URL_AGREEMENT
import com.online.jiagongbao.util.URL_PRIVACY
import com.online.jiagongbao.util.formatSpannable
import com.online.jiagongbao.util.showLog
import com.tencent.bugly.crashreport.CrashReport
import kotlin.system.exitProcess

class SplashActivity : BaseActivity() {
    /**
     * Set from the inflated layout inside setView.
     */
    private lateinit var binding: ActivitySplashBinding
    override fun needInjectARouter() = false
    override fun init() {
        handleAgreeDialog()
    }

    override fun setView(): View = ActivitySplashBinding.inflate(layoutInflater).run {
        binding = this
        root
    }

    private fun handleAgreeDialog() {
        // Until the user agrees, none of the SDKs in toMain are started. The negative button ends
        // the whole process with exitProcess(0), and the positive one records agreement before
        // continuing with needInitSDK true.
        if (!LoginInfoUtil.hasAgree()) {
            ConfirmDialog.show(
                activity = this,
                msg = msgContent,
                title = "温馨提示", negative = "拒绝", positive = "同意",
                negativeAlign = Gravity.START, isCancel = false, returnKey = true,
                msgCentered = false, negativeClick = {
                    exitProcess(0)
                }) {
                // Agreement is stored first so the next launch takes the else branch and skips the
                // dialog.
                LoginInfoUtil.agree()
                toMain(true)
            }
        } else {
            toMain(false)
        }
    }

    /**
     * A getter, so the spannable and its click handlers are rebuilt on each read, and it is read
     * only when the dialog is shown. Every piece uses AbsoluteSizeSpan(14, true), a size in
     * density-independent units, and the pieces go to formatSpannable in reading order.
     */
    private val msgContent: CharSequence
        get() = formatSpannable(
            SpannableData(
                "请您务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各条款，" +
                        "包括但不限于:我们需要收集你的设备序列号、AndroidID、硬件序列号等信息。\n",
                mutableListOf<CharacterStyle>(AbsoluteSizeSpan(14, true))
            ),
            SpannableData("请阅读", mutableListOf<CharacterStyle>(AbsoluteSizeSpan(14, true))),
            SpannableData(
                "《用户协议》",
                mutableListOf<CharacterStyle>(AbsoluteSizeSpan(14, true),
                    ForegroundColorSpan(Color.parseColor("#6633cc")), object :
                        ClickableSpan() {
                        // Opens WebActivity with the "title" and "url" extras that WebActivity
                        // reads back.
                        override fun onClick(widget: View) {
                            startActivity(Intent(this@SplashActivity, WebActivity::class.java).apply {
                                putExtra("title", "用户协议")
                                putExtra("url", URL_AGREEMENT)
                            })
                        }

                        // Overrides ClickableSpan's default link drawing so the link keeps the
                        // same purple colour and has no underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#6633cc")
                            ds.isUnderlineText = false
                        }
                    })),
            SpannableData("和", mutableListOf<CharacterStyle>(AbsoluteSizeSpan(14, true))),
            SpannableData(
                "《隐私政策》",
                mutableListOf<CharacterStyle>(AbsoluteSizeSpan(14, true),
                    ForegroundColorSpan(Color.parseColor("#6633cc")), object :
                        ClickableSpan() {
                        // Same as the agreement link, but with the privacy title and URL_PRIVACY.
                        override fun onClick(widget: View) {
                            startActivity(Intent(this@SplashActivity, WebActivity::class.java).apply {
                                putExtra("title", "隐私政策")
                                putExtra("url", URL_PRIVACY)
                            })
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#6633cc")
                            ds.isUnderlineText = false
                        }
                    })),
            SpannableData(
                "来了解详情信息。如你同意，请点击\"同意\"开始接受我们的服务",
                mutableListOf<CharacterStyle>(AbsoluteSizeSpan(14, true))
            )
        )

    private fun toMain(needInitSDK: Boolean) {
        // True only on the launch where the user has just agreed. SDK initialisation therefore
        // happens after consent, and toFlutter then runs without the one-second delay.
        if (needInitSDK) {
            JPushInterface.setDebugMode(true)
            JPushInterface.init(this)
            CrashReport.initCrashReport(applicationContext)
            // The push alias is set to the stored user id only when that id is non-empty, so a
            // user with no stored id gets no alias.
            LoginInfoUtil.getUserId().run {
                if (this.isNotEmpty()) {
                    showLog("current userId:$this")
                    JPushInterface.setAlias(this@SplashActivity, 0, this)
                }
            }
            JVerificationInterface.setDebugMode(true)
            // The init result is only logged; toFlutter is called without waiting for this
            // callback.
            JVerificationInterface.init(this) { code, msg ->
                Log.e("TAG", "onCreate: " + code + "," + msg)
            }
            // Consent flags are set before SDKInitializer.initialize; this branch runs only once
            // the user has accepted the dialog.
            SDKInitializer.setAgreePrivacy(JGBApp.application, true)
            SDKInitializer.initialize(JGBApp.application)
            SDKInitializer.setCoordType(CoordType.GCJ02)
            LocationClient.setAgreePrivacy(true)
            toFlutter()
        } else {
            LoginInfoUtil.getUserId().run {
                if (this.isNotEmpty()) {
                    showLog("current userId:$this")
                    JPushInterface.setAlias(this@SplashActivity, 0, this)
                }
            }
            // On later launches the splash stays for 1000 ms before moving on. myLooper()!!
            // requires the calling thread to have a Looper and throws otherwise.
            Handler(Looper.myLooper()!!).postDelayed({ toFlutter() }, 1000)
        }

    }

    private fun toFlutter() {
        // Pre-login is given a 3000 ms timeout. Whatever code the callback receives, failures
        // included, the app moves to JFlutterActivity and closes the splash, so startup goes on
        // even when one-tap login is unavailable.
        JVerificationInterface.preLogin(
            this,
            3000
        ) { code, message, _ ->
            showLog("preLogin:$code-$message")
            startActivity(
                Intent(
                    this@SplashActivity,
                    JFlutterActivity::class.java
                )
            )
            finish()
        }
    }
}
