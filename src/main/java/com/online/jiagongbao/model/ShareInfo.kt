package com.online.jiagongbao.model

/**
 * @Description 分享信息
 */
data class ShareInfo(
    var des: String?,
    var webUrl: String?,
    var appId: String?,
    var title: String?,
    var graph: String?
)
