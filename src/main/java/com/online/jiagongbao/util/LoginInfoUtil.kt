/*
 * Reads and writes login and consent state in two SharedPreferences files. Both files are opened
 * lazily from the application instance. Token, user id, staff flag and first-activity data live in
 * the file used by Flutter's shared_preferences plugin, so Dart code can read the same values.
 * Consent and location-reminder flags live in a separate file. When a file can't be opened,
 * getters return their defaults, and savers return false.
 */
package com.online.jiagongbao.util

import android.content.Context
import android.content.SharedPreferences

import cn.jpush.android.api.JPushInterface

import com.online.jiagongbao.JGBApp
import com.online.jiagongbao.net.LoginInfo

/**
 * @Description 登录信息
 */
object LoginInfoUtil {

    /**
     * Flutter's shared_preferences plugin stores its values in this file and prefixes each key
     * with "flutter.", which is why the keys below carry that prefix.
     */
    private const val KEY_LOGIN_INFO = "FlutterSharedPreferences"
    private const val KEY_AGREE_INFO = "agreeInfoSp"

    private const val KEY_USERID = "flutter.userId"
    private const val KEY_TOKEN = "flutter.token"
    private const val KEY_IS_STAFF = "flutter.isStaff"
    private const val KEY_AGREE = "flutter.agree"
    private const val KEY_FIRST = "flutter.activityFirst"
    /**
     * This key has no "flutter." prefix and is used only with agreeInfoSp.
     */
    private const val KEY_LOCATION_REMIND = "locationRemind"

    /**
     * If JGBApp.application is still null on first access, lazy caches that null. The property
     * then stays null for the life of the process.
     */
    private val loginInfo: SharedPreferences? by lazy {
        JGBApp.application?.getSharedPreferences(
            KEY_LOGIN_INFO, Context.MODE_PRIVATE
        )
    }

    private val agreeInfoSp: SharedPreferences? by lazy {
        JGBApp.application?.getSharedPreferences(
            KEY_AGREE_INFO, Context.MODE_PRIVATE
        )
    }

    fun getUserId(): String {
        return loginInfo?.getString(KEY_USERID, "") ?: ""
    }

    fun saveUserId(userId: String): Boolean {
        // commit writes synchronously and returns whether the write succeeded. The same holds for
        // every save method here.
        return loginInfo?.edit()?.putString(KEY_USERID, userId)?.commit() ?: false
    }

    /**
     * This returns null only when the preferences file is unavailable. A missing key gives "".
     */
    fun getToken(): String? {
        return loginInfo?.getString(KEY_TOKEN, "")
    }

    fun saveIsStaff(isStaff: String): Boolean {
        return loginInfo?.edit()?.putString(KEY_IS_STAFF, isStaff)?.commit() ?: false
    }

    fun hasLogin(): Boolean {
        // Login is judged by the token alone, so clearToken is enough to log out without touching
        // the user id.
        return !getToken().isNullOrEmpty()
    }

    fun saveToken(token: String): Boolean {
        return loginInfo?.edit()?.putString(KEY_TOKEN, token)?.commit() ?: false
    }

    fun clearToken(): Boolean {
        return loginInfo?.edit()?.remove(KEY_TOKEN)?.commit() ?: false
    }

    fun saveActivityFirst(first: String): Boolean {
        return loginInfo?.edit()?.putString(KEY_FIRST, first)?.commit() ?: false
    }

    /**
     * A null info stores empty strings for token and user id, so hasLogin turns false. For first,
     * a list such as ["a","b"] is stored as "a,b", and a null list as "". The JPush alias is set
     * with sequence 0.
     */
    fun handleLoginInfo(context: Context, info: LoginInfo?) {
        showLog(info)
        //保存token
        saveToken(info?.token ?: "")
        //保存userId
        saveUserId(info?.userId ?: "")
        //保存第一次
        saveActivityFirst(info?.first.orEmpty().joinToString(","))
        //保存JPush
        JPushInterface.setAlias(context, 0, info?.userId ?: "")
    }

    fun hasAgree(): Boolean {
        return agreeInfoSp?.getBoolean(KEY_AGREE, false) ?: false
    }

    fun agree(): Boolean {
        // There is no method that resets this flag to false. Once set, it stays until the file is
        // cleared.
        return agreeInfoSp?.edit()?.putBoolean(KEY_AGREE, true)?.commit() ?: false
    }

    fun hasLocationRemind(): Boolean {
        return agreeInfoSp?.getBoolean(KEY_LOCATION_REMIND, false) ?: false
    }

    fun locationRemind(): Boolean {
        return agreeInfoSp?.edit()?.putBoolean(KEY_LOCATION_REMIND, true)?.commit() ?: false
    }

}
