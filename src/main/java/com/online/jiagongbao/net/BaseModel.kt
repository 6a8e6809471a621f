/*
 * Generic reply envelope; EasyObserver compares code with REQUEST_SUCCESS and hands result on.
 */
package com.online.jiagongbao.net

data class BaseModel<T>(

        val code: Int,
        val message: String?,
        val result: T?,
        val success: Boolean?
)
