/*
 * Login form checks by length only: 11-character phone, exactly 6-character non-null code,
 * non-blank password.
 */
package com.online.jiagongbao.util

object VerificationUtil {
    fun isCorrectPhone(tel: String): Boolean {
        return tel.length == 11
    }

    fun isCorrectCode(code: String?): Boolean {
        return code != null && code.length == 6
    }

    fun isCorrectPwd(pwd: String): Boolean {
        return pwd.isNotBlank()
    }
}
