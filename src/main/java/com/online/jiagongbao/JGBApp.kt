/*
 * Keeps a static reference to the running application. When the user has already agreed, it starts
 * push, crash reporting, phone verification, and the Baidu map and location SDKs as the process
 * starts.
 */
package com.online.jiagongbao

import android.app.Application
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.online.jiagongbao.util.LoginInfoUtil
import com.online.jiagongbao.util.showLog
import com.tencent.bugly.crashreport.CrashReport

class JGBApp : Application() {
    companion object {
        /**
         * Set in onCreate, so it is null until the application object has been created.
         */
        var application: JGBApp? = null
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // SplashActivity sets the SDKs up only on the launch where the user agrees; on later
        // launches they start here.
        if (LoginInfoUtil.hasAgree()) {
            JPushInterface.setDebugMode(true)
            JPushInterface.init(this)
            CrashReport.initCrashReport(this)
            JVerificationInterface.setDebugMode(true)
            // The init result code and message go only to the log, so a failed init does not stop
            // the app.
            JVerificationInterface.init(this) { code, msg -> showLog("verify init:$code,$msg") }
            SDKInitializer.setAgreePrivacy(this, true)
            SDKInitializer.initialize(this)
            // Map coordinates use GCJ02, set right after the map SDK is initialized.
            SDKInitializer.setCoordType(CoordType.GCJ02)
            LocationClient.setAgreePrivacy(true)
        }
    }
}
