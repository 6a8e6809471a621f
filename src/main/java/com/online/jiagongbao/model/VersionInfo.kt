/*
 * All seven version fields are nullable, so readers must expect any of them to be missing.
 */
package com.online.jiagongbao.model

data class VersionInfo (
    var content: String?,
    var createtime: Int?,
    var id: Int?,
    var number: String?,
    var require: String?,
    var url: String?,
    var version: String?
)
