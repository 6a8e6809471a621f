/*
 * Every field is nullable, so keys missing from the reply stay null.
 */
package com.online.jiagongbao.net

data class LoginInfo(
        val token: String?,
        val userId: String?,
        val role: List<String>?,
        val first: List<String>?
)
