package com.online.jiagongbao

import android.content.SharedPreferences
import backend.BackendServer
import com.online.jiagongbao.util.LoginInfoUtil

/**
 * State that outlives one test in the sandbox: LoginInfoUtil keeps the preferences of the first
 * application, FileProvider the first data folder, and Api its first base URL, so one backend
 * serves every test.
 */
object TestSupport {
    /**
     * Started once on port 0, so the system picks a free port. The base URL is published as a
     * system property.
     */
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("api.baseUrl", it.baseUrl) }
    }

    fun reset() {
        // Touches the lazy value so the server and the property exist before anything reads them.
        backend
        com.baidu.location.LocationClient.fix = null
        cn.jiguang.verifysdk.api.JVerificationInterface.verifyEnable = false
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // These are the backing-field names Kotlin gives lazy delegates. commit, not apply, so the
        // clear is finished before the test runs.
        for (name in listOf("loginInfo\$delegate", "agreeInfoSp\$delegate")) {
            val field = LoginInfoUtil::class.java.getDeclaredField(name).apply { isAccessible = true }
            ((field.get(LoginInfoUtil) as Lazy<*>).value as SharedPreferences?)?.edit()?.clear()?.commit()
        }
    }
}

/**
 * Runs the main looper, its clock too, until the condition holds (requests answer on other threads).
 */
fun waitFor(condition: () -> Boolean) {
    // A 10 s cap: waitFor returns even if the condition never holds, and the callers assert
    // afterwards.
    val end = System.currentTimeMillis() + 10000
    do {
        // Advances the looper clock by 50 ms per round so delayed posts fire. The sleep gives
        // background threads time to answer.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(10)
    } while (!condition() && System.currentTimeMillis() < end)
}
