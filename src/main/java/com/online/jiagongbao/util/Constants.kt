/*
 * Module-internal compile-time constants holding two web page URLs.
 */
package com.online.jiagongbao.util

internal const val URL_PRIVACY = "https://app.example/h5/private.html"
internal const val URL_AGREEMENT = "https://app.example/h5/agreement.html"
