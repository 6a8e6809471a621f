package com.online.jiagongbao.net

/**
 * Value of the code field that counts as a successful response.
 */
const val REQUEST_SUCCESS =200

/**
 * 令牌失效
 */
const val REQUEST_TOKEN_INVALID =401
