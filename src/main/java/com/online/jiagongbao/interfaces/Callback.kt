/*
 * Single-method callback through which a handler delivers a result of type T.
 */
package com.online.jiagongbao.interfaces

interface Callback<T>{
    fun onCall(t: T)
}
