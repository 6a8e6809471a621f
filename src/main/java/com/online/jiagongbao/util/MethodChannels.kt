/*
 * Holds the channel name and the method and event names used between the Flutter pages and native
 * Android code. Each value must match, character for character, the string used on the Dart side.
 * Names marked as events are path-like strings, and the others are plain method identifiers.
 */
package com.online.jiagongbao.util

object MethodChannels {
    /**
     * 接收Flutter页面跳转原生页面请求
     */
    const val METHOD_NAME = "channel_jgb"


    /**
     * 登录
     */
    const val LOGIN = "toLogin"

    /**
     * 扫码
     */
    const val SCAN = "scan"

    /**
     * 支付
     */
    const val PAY = "pay"

    /**
     * 通知
     */
    const val TO_NOTIFICATION = "toNotification"

    /**
     * web
     */
    const val TO_WEB = "gotoAppWebView"

    /**
     * 文件预览(event)
     */
    const val EVENT_FILE_PATH = "/event/filePath"
    /**
     * 文件分享(event)
     */
    const val EVENT_SHARE_FILE_PATH = "/event/shareFile"

    /**
     * 跳转系统浏览器(event)
     */
    const val EVENT_TO_BROWSER = "toBrowser"

    /**
     * 选择图片
     */
    const val CHOOSE_IMAGE = "chooseImage"

    /**
     * 查看原图
     */
    const val PHOTO_PREVIEW = "photoPreview"

    /**
     * 平台分享
     */
    const val PLATFORM_SHARE = "platformShare"

    /**
     * 选择地址
     */
    const val CHOOSE_ADDRESS = "chooseAddress"

    /**
     * 定位
     */
    const val START_LOCATION = "startLocation"

    /**
     * 消除通知
     */
    const val CLEAR_NOTIFICATION = "clearNotification"

}
